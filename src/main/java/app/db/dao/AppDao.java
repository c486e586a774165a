package app.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import app.db.entity.AppEntity;

import f.a0.a.f_2;
import f.y.e0;
import f.y.f0;
import f.y.t0;
import f.y.x0;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import m.j_2;

public final class AppDao implements AppQueries {
  public final RoomDatabase database;
  public final f0<AppEntity> insertionAdapter;
  public final x0 deleteAllStatement;
  public final x0 resetSequenceStatement;

  public AppDao(RoomDatabase database) {
    this.database = database;
    insertionAdapter = new f0<AppEntity>(database) {
      @Override
      public void g(f_2 statement, AppEntity entity) {
        statement.c0(1, entity.getPosition());
        if (entity.getName() == null) {
          statement.E0(2);
        } else {
          statement.A(2, entity.getName());
        }
        if (entity.getAppLink() == null) {
          statement.E0(3);
        } else {
          statement.A(3, entity.getAppLink());
        }
        if (entity.getImage() == null) {
          statement.E0(4);
        } else {
          statement.A(4, entity.getImage());
        }
        statement.c0(5, (long) (entity.isTrending() ? 1 : 0));
        statement.c0(6, entity.getUid());
      }

      @Override
      public String d() {
        return "INSERT OR ABORT INTO `AppEntity` (`position`,`name`,`app_link`,`image`,`is_trending`,`uid`) VALUES (?,?,?,?,?,nullif(?, 0))";
      }
    };
    // The delete and update adapters are built but not kept.
    new e0<AppEntity>(database) {
      @Override
      public String d() {
        return "DELETE FROM `AppEntity` WHERE `uid` = ?";
      }
    };
    new e0<AppEntity>(database) {
      @Override
      public String d() {
        return "UPDATE OR ABORT `AppEntity` SET `position` = ?,`name` = ?,`app_link` = ?,`image` = ?,`is_trending` = ?,`uid` = ? WHERE `uid` = ?";
      }
    };
    deleteAllStatement = new x0(database) {
      @Override
      public String d() {
        return "DELETE  FROM AppEntity";
      }
    };
    resetSequenceStatement = new x0(database) {
      @Override
      public String d() {
        return "UPDATE SQLITE_SEQUENCE SET seq = 0 WHERE name = 'AppEntity'";
      }
    };
  }

  public static RoomDatabase getDatabase(AppDao dao) {
    return dao.database;
  }

  public static f0 getInsertionAdapter(AppDao dao) {
    return dao.insertionAdapter;
  }

  public static x0 getDeleteAllStatement(AppDao dao) {
    return dao.deleteAllStatement;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void resetSequence() {
    database.b();
    f_2 statement = resetSequenceStatement.a();
    database.c();
    try {
      statement.H();
      database.C();
    } finally {
      database.g();
      resetSequenceStatement.f(statement);
    }
  }

  @Override
  public Object deleteAllSuspend(m.m.c<? super j_2> continuation) {
    return CoroutinesRoom.b(database, true, new Callable<j_2>() {
      @Override
      public j_2 call() throws Exception {
        f_2 statement = AppDao.getDeleteAllStatement(AppDao.this).a();
        AppDao.getDatabase(AppDao.this).c();
        try {
          statement.H();
          AppDao.getDatabase(AppDao.this).C();
          return j_2.a;
        } finally {
          AppDao.getDatabase(AppDao.this).g();
          AppDao.getDeleteAllStatement(AppDao.this).f(statement);
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<AppEntity>> observeAll() {
    t0 query = t0.e("SELECT * FROM AppEntity", 0);
    return database.j().e(new String[]{"AppEntity"}, false, new Callable<List<AppEntity>>() {
      @Override
      public List<AppEntity> call() throws Exception {
        Cursor cursor = f.y.b1.c.c(AppDao.getDatabase(AppDao.this), query, false, null);
        List<AppEntity> list;
        try {
          int positionIndex = f.y.b1.b.e(cursor, "position");
          int nameIndex = f.y.b1.b.e(cursor, "name");
          int appLinkIndex = f.y.b1.b.e(cursor, "app_link");
          int imageIndex = f.y.b1.b.e(cursor, "image");
          int trendingIndex = f.y.b1.b.e(cursor, "is_trending");
          int uidIndex = f.y.b1.b.e(cursor, "uid");
          list = new ArrayList<>(cursor.getCount());
          while (cursor.moveToNext()) {
            int position = cursor.getInt(positionIndex);
            String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
            String appLink = cursor.isNull(appLinkIndex) ? null : cursor.getString(appLinkIndex);
            String image = cursor.isNull(imageIndex) ? null : cursor.getString(imageIndex);
            boolean trending = cursor.getInt(trendingIndex) != 0;
            int uid = cursor.getInt(uidIndex);
            list.add(new AppEntity(position, name, appLink, image, trending, uid));
          }
        } finally {
          cursor.close();
        }
        return list;
      }

      // The query is released only once this callable is collected.
      @Override
      public void finalize() {
        query.j();
      }
    });
  }

  @Override
  public Object insertAll(AppEntity[] entities, m.m.c<? super j_2> continuation) {
    return CoroutinesRoom.b(database, true, new Callable<j_2>() {
      @Override
      public j_2 call() throws Exception {
        AppDao.getDatabase(AppDao.this).c();
        try {
          AppDao.getInsertionAdapter(AppDao.this).j(entities);
          AppDao.getDatabase(AppDao.this).C();
          return j_2.a;
        } finally {
          AppDao.getDatabase(AppDao.this).g();
        }
      }
    }, continuation);
  }
}
