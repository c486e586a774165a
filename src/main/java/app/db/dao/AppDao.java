/*
 * Room data access for AppEntity rows. Bulk insert and delete-all run as suspending writes inside
 * a transaction, and observeAll returns LiveData that re-queries whenever the table changes.
 * resetSequence rewinds the table's autoincrement counter. The constructor prepares the insert
 * adapter and the shared statements on the given database, and the anonymous Callables reach them
 * again through the static accessors. Shared statements are acquired, run in a transaction and
 * released in finally, so the pooled statement goes back even when execution throws.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import app.db.entity.AppEntity;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class AppDao implements AppQueries {
  /**
   * Every statement and query is built against this database, and transactions are begun and ended
   * on it.
   */
  public final RoomDatabase database;
  /**
   * Turns one AppEntity into the six placeholders of the insert in createQuery.
   */
  public final EntityInsertionAdapter<AppEntity> insertionAdapter;
  public final SharedSQLiteStatement deleteAllStatement;
  /**
   * Rewinds SQLite's AUTOINCREMENT counter for this table, which deleting rows does not do.
   */
  public final SharedSQLiteStatement resetSequenceStatement;

  public AppDao(RoomDatabase database) {
    this.database = database;
    insertionAdapter = new EntityInsertionAdapter<AppEntity>(database) {
      @Override
      public void bind(SupportSQLiteStatement statement, AppEntity entity) {
        // Placeholder numbers must follow the column list in createQuery: 1 position, 2 name, 3
        // app_link, 4 image, 5 is_trending, 6 uid.
        statement.bindLong(1, entity.getPosition());
        // Nullable text columns need an explicit bindNull because bindString is never handed a
        // null here.
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getAppLink() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAppLink());
        }
        if (entity.getImage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getImage());
        }
        // The boolean is stored as an integer, true as 1 and false as 0; observeAll reads any
        // nonzero value back as true.
        statement.bindLong(5, (long) (entity.isTrending() ? 1 : 0));
        statement.bindLong(6, entity.getUid());
      }

      @Override
      public String createQuery() {
        // With OR ABORT, a clash on a constraint fails the statement, and inside insertAll that
        // rolls back the whole batch. nullif(?, 0) stores NULL instead of a uid of 0, so an entity
        // built with uid 0 gets its key from SQLite.
        return "INSERT OR ABORT INTO `AppEntity` (`position`,`name`,`app_link`,`image`,`is_trending`,`uid`) VALUES (?,?,?,?,?,nullif(?, 0))";
      }
    };
    // The delete and update adapters are built but not kept.
    new EntityDeletionOrUpdateAdapter<AppEntity>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `AppEntity` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AppEntity entity) {
        statement.bindLong(1, entity.getUid());
      }
    };
    new EntityDeletionOrUpdateAdapter<AppEntity>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `AppEntity` SET `position` = ?,`name` = ?,`app_link` = ?,`image` = ?,`is_trending` = ?,`uid` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AppEntity entity) {
        statement.bindLong(1, entity.getPosition());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getAppLink() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAppLink());
        }
        if (entity.getImage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getImage());
        }
        statement.bindLong(5, entity.isTrending() ? 1 : 0);
        statement.bindLong(6, entity.getUid());
        // uid is bound twice: slot 6 sets the new value and slot 7 picks the row by its current
        // uid.
        statement.bindLong(7, entity.getUid());
      }
    };
    deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Removes every row but leaves the autoincrement counter where it was.
        return "DELETE  FROM AppEntity";
      }
    };
    resetSequenceStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Run after a delete-all, this makes the next generated uid 1 again; if the table has no
        // SQLITE_SEQUENCE row yet, no row is updated.
        return "UPDATE SQLITE_SEQUENCE SET seq = 0 WHERE name = 'AppEntity'";
      }
    };
  }

  /**
   * These static accessors let the anonymous Callables reach the fields of the enclosing instance.
   */
  public static RoomDatabase getDatabase(AppDao dao) {
    return dao.database;
  }

  public static EntityInsertionAdapter getInsertionAdapter(AppDao dao) {
    return dao.insertionAdapter;
  }

  public static SharedSQLiteStatement getDeleteAllStatement(AppDao dao) {
    return dao.deleteAllStatement;
  }

  /**
   * The empty list means these queries need no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void resetSequence() {
    // Runs synchronously on the caller's thread; the assertion throws if the call is made from
    // inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    SupportSQLiteStatement statement = resetSequenceStatement.acquire();
    database.beginTransaction();
    try {
      statement.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      resetSequenceStatement.release(statement);
    }
  }

  @Override
  public Object deleteAllSuspend(kotlin.coroutines.Continuation<? super Unit> continuation) {
    // Passing true makes Room run the callable as a transactional write off the caller's thread.
    // The Object result is either Unit or the coroutine suspension marker.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        SupportSQLiteStatement statement = AppDao.getDeleteAllStatement(AppDao.this).acquire();
        AppDao.getDatabase(AppDao.this).beginTransaction();
        try {
          statement.executeUpdateDelete();
          AppDao.getDatabase(AppDao.this).setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          AppDao.getDatabase(AppDao.this).endTransaction();
          AppDao.getDeleteAllStatement(AppDao.this).release(statement);
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<AppEntity>> observeAll() {
    // The query has no bind arguments, so the count is 0.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM AppEntity", 0);
    // The LiveData re-runs call each time AppEntity is invalidated while it is observed, so every
    // emission is a fresh full list.
    return database.getInvalidationTracker().createLiveData(new String[]{"AppEntity"}, false, new Callable<List<AppEntity>>() {
      @Override
      public List<AppEntity> call() throws Exception {
        Cursor cursor = DBUtil.query(AppDao.getDatabase(AppDao.this), query, false, null);
        List<AppEntity> list;
        try {
          // Column positions are looked up by name once per run, and a missing column throws.
          int positionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "position");
          int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
          int appLinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_link");
          int imageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image");
          int trendingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_trending");
          int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
          // The list is pre-sized to the row count, so an empty table yields an empty list, not
          // null.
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
        query.release();
      }
    });
  }

  @Override
  public Object insertAll(AppEntity[] entities, kotlin.coroutines.Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        AppDao.getDatabase(AppDao.this).beginTransaction();
        try {
          // The adapter binds and runs the entities in array order on one reused statement. If any
          // row aborts, the exception skips setTransactionSuccessful, so endTransaction rolls back
          // the rows already inserted.
          AppDao.getInsertionAdapter(AppDao.this).insert(entities);
          AppDao.getDatabase(AppDao.this).setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          AppDao.getDatabase(AppDao.this).endTransaction();
        }
      }
    }, continuation);
  }
}
