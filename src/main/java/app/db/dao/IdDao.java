package app.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import app.db.entity.IdEntity;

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

public final class IdDao implements IdQueries {
  public final RoomDatabase database;
  public final f0<IdEntity> insertionAdapter;
  public final x0 deleteAllStatement;
  public final x0 resetSequenceStatement;

  public IdDao(RoomDatabase database) {
    this.database = database;
    insertionAdapter = new f0<IdEntity>(database) {
      @Override
      public void g(f_2 statement, IdEntity entity) {
        statement.c0(1, entity.getId());
        statement.c0(2, entity.getUid());
        if (entity.getName() == null) {
          statement.E0(3);
        } else {
          statement.A(3, entity.getName());
        }
        statement.c0(4, entity.getCategoryId());
        if (entity.getCategoryName() == null) {
          statement.E0(5);
        } else {
          statement.A(5, entity.getCategoryName());
        }
        if (entity.getGoogle() == null) {
          statement.E0(6);
        } else {
          statement.A(6, entity.getGoogle());
        }
        if (entity.getFacebook() == null) {
          statement.E0(7);
        } else {
          statement.A(7, entity.getFacebook());
        }
      }

      @Override
      public String d() {
        return "INSERT OR ABORT INTO `IdEntity` (`id`,`uid`,`name`,`category_id`,`category_name`,`google`,`facebook`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }
    };
    // The delete and update adapters are built but not kept.
    new e0<IdEntity>(database) {
      @Override
      public String d() {
        return "DELETE FROM `IdEntity` WHERE `id` = ?";
      }
    };
    new e0<IdEntity>(database) {
      @Override
      public String d() {
        return "UPDATE OR ABORT `IdEntity` SET `id` = ?,`uid` = ?,`name` = ?,`category_id` = ?,`category_name` = ?,`google` = ?,`facebook` = ? WHERE `id` = ?";
      }
    };
    deleteAllStatement = new x0(database) {
      @Override
      public String d() {
        return "DELETE FROM IdEntity";
      }
    };
    resetSequenceStatement = new x0(database) {
      @Override
      public String d() {
        return "UPDATE SQLITE_SEQUENCE SET seq = 0 WHERE name = 'IdEntity'";
      }
    };
  }

  public static RoomDatabase getDatabase(IdDao dao) {
    return dao.database;
  }

  public static f0 getInsertionAdapter(IdDao dao) {
    return dao.insertionAdapter;
  }

  public static x0 getDeleteAllStatement(IdDao dao) {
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
        f_2 statement = IdDao.getDeleteAllStatement(IdDao.this).a();
        IdDao.getDatabase(IdDao.this).c();
        try {
          statement.H();
          IdDao.getDatabase(IdDao.this).C();
          return j_2.a;
        } finally {
          IdDao.getDatabase(IdDao.this).g();
          IdDao.getDeleteAllStatement(IdDao.this).f(statement);
        }
      }
    }, continuation);
  }

  @Override
  public Object getIdsByUid(int uid, m.m.c<? super List<IdEntity>> continuation) {
    t0 query = t0.e("SELECT * FROM IdEntity WHERE uid = ?", 1);
    query.c0(1, uid);
    CancellationSignal signal = f.y.b1.c.a();
    return CoroutinesRoom.a(database, false, signal, new Callable<List<IdEntity>>() {
      @Override
      public List<IdEntity> call() throws Exception {
        Cursor cursor = f.y.b1.c.c(IdDao.getDatabase(IdDao.this), query, false, null);
        List<IdEntity> list;
        try {
          int idIndex = f.y.b1.b.e(cursor, "id");
          int uidIndex = f.y.b1.b.e(cursor, "uid");
          int nameIndex = f.y.b1.b.e(cursor, "name");
          int categoryIdIndex = f.y.b1.b.e(cursor, "category_id");
          int categoryNameIndex = f.y.b1.b.e(cursor, "category_name");
          int googleIndex = f.y.b1.b.e(cursor, "google");
          int facebookIndex = f.y.b1.b.e(cursor, "facebook");
          list = new ArrayList<>(cursor.getCount());
          while (cursor.moveToNext()) {
            int id = cursor.getInt(idIndex);
            int rowUid = cursor.getInt(uidIndex);
            String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
            int categoryId = cursor.getInt(categoryIdIndex);
            String categoryName = cursor.isNull(categoryNameIndex) ? null : cursor.getString(categoryNameIndex);
            String google = cursor.isNull(googleIndex) ? null : cursor.getString(googleIndex);
            String facebook = cursor.isNull(facebookIndex) ? null : cursor.getString(facebookIndex);
            list.add(new IdEntity(id, rowUid, name, categoryId, categoryName, google, facebook));
          }
        } finally {
          cursor.close();
          query.j();
        }
        return list;
      }
    }, continuation);
  }

  @Override
  public Object insertAll(IdEntity[] entities, m.m.c<? super j_2> continuation) {
    return CoroutinesRoom.b(database, true, new Callable<j_2>() {
      @Override
      public j_2 call() throws Exception {
        IdDao.getDatabase(IdDao.this).c();
        try {
          IdDao.getInsertionAdapter(IdDao.this).j(entities);
          IdDao.getDatabase(IdDao.this).C();
          return j_2.a;
        } finally {
          IdDao.getDatabase(IdDao.this).g();
        }
      }
    }, continuation);
  }
}
