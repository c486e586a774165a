/*
 * Room data access for IdEntity rows, keyed by id and grouped by a uid column that getIdsByUid
 * filters on. Inserts and delete-all run as suspending writes inside a transaction. The lookup is
 * a one-shot suspending read that is cancelled along with its coroutine. The constructor prepares
 * the insert adapter and the shared statements, and the anonymous Callables reach them through the
 * static accessors. resetSequence rewinds the table's autoincrement counter, so calling it after
 * deleteAllSuspend makes new ids start from 1 again.
 */
package app.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import app.db.entity.IdEntity;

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

public final class IdDao implements IdQueries {
  /**
   * All statements, queries and transactions in this class use this database.
   */
  public final RoomDatabase database;
  /**
   * Turns one IdEntity into the seven placeholders of the insert in createQuery.
   */
  public final EntityInsertionAdapter<IdEntity> insertionAdapter;
  public final SharedSQLiteStatement deleteAllStatement;
  public final SharedSQLiteStatement resetSequenceStatement;

  public IdDao(RoomDatabase database) {
    this.database = database;
    insertionAdapter = new EntityInsertionAdapter<IdEntity>(database) {
      @Override
      public void bind(SupportSQLiteStatement statement, IdEntity entity) {
        // Placeholder order must match the column list in createQuery: 1 id, 2 uid, 3 name, 4
        // category_id, 5 category_name, 6 google, 7 facebook.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getUid());
        // Text columns get an explicit bindNull when the getter returns null, and the int columns
        // are always bound as numbers.
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        statement.bindLong(4, entity.getCategoryId());
        if (entity.getCategoryName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCategoryName());
        }
        if (entity.getGoogle() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getGoogle());
        }
        if (entity.getFacebook() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getFacebook());
        }
      }

      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL instead of an id of 0, so an entity built with id 0 gets its id
        // assigned by SQLite. Here uid is an ordinary column, so several rows may share one uid.
        return "INSERT OR ABORT INTO `IdEntity` (`id`,`uid`,`name`,`category_id`,`category_name`,`google`,`facebook`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }
    };
    // The delete and update adapters are built but not kept.
    new EntityDeletionOrUpdateAdapter<IdEntity>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `IdEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, IdEntity entity) {
        // Deletion matches on id alone, so the other fields of the entity are ignored.
        statement.bindLong(1, entity.getId());
      }
    };
    new EntityDeletionOrUpdateAdapter<IdEntity>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `IdEntity` SET `id` = ?,`uid` = ?,`name` = ?,`category_id` = ?,`category_name` = ?,`google` = ?,`facebook` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, IdEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getUid());
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        statement.bindLong(4, entity.getCategoryId());
        if (entity.getCategoryName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCategoryName());
        }
        if (entity.getGoogle() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getGoogle());
        }
        if (entity.getFacebook() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getFacebook());
        }
        // id is bound twice: slot 1 sets the new value and slot 8 selects the row by its current
        // id.
        statement.bindLong(8, entity.getId());
      }
    };
    deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Clears the whole table but keeps the autoincrement counter, which resetSequence handles.
        return "DELETE FROM IdEntity";
      }
    };
    resetSequenceStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Sets this table's counter to 0, so the next assigned id is 1; it updates nothing if
        // SQLite has no counter row for the table yet.
        return "UPDATE SQLITE_SEQUENCE SET seq = 0 WHERE name = 'IdEntity'";
      }
    };
  }

  /**
   * These static accessors give the anonymous Callables access to the enclosing instance's fields.
   */
  public static RoomDatabase getDatabase(IdDao dao) {
    return dao.database;
  }

  public static EntityInsertionAdapter getInsertionAdapter(IdDao dao) {
    return dao.insertionAdapter;
  }

  public static SharedSQLiteStatement getDeleteAllStatement(IdDao dao) {
    return dao.deleteAllStatement;
  }

  /**
   * The empty list means no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void resetSequence() {
    // Blocking write on the caller's thread; the assertion throws if the call is made inside a
    // suspending transaction.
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
    // With the true flag, Room runs the callable as a transactional write off the caller's thread.
    // The statement is released in finally even when the delete throws.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        SupportSQLiteStatement statement = IdDao.getDeleteAllStatement(IdDao.this).acquire();
        IdDao.getDatabase(IdDao.this).beginTransaction();
        try {
          statement.executeUpdateDelete();
          IdDao.getDatabase(IdDao.this).setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          IdDao.getDatabase(IdDao.this).endTransaction();
          IdDao.getDeleteAllStatement(IdDao.this).release(statement);
        }
      }
    }, continuation);
  }

  @Override
  public Object getIdsByUid(int uid, kotlin.coroutines.Continuation<? super List<IdEntity>> continuation) {
    // The single placeholder receives the uid. For example, getIdsByUid(7) returns every row whose
    // uid is 7, or an empty list when there is none.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM IdEntity WHERE uid = ?", 1);
    query.bindLong(1, uid);
    // When the calling coroutine is cancelled, this signal lets Room cancel the running SQLite
    // query.
    CancellationSignal signal = DBUtil.createCancellationSignal();
    // false: this read does not open a transaction.
    return CoroutinesRoom.execute(database, false, signal, new Callable<List<IdEntity>>() {
      @Override
      public List<IdEntity> call() throws Exception {
        Cursor cursor = DBUtil.query(IdDao.getDatabase(IdDao.this), query, false, null);
        List<IdEntity> list;
        try {
          // Each column position is resolved by name before the loop, and a missing column throws
          // before any row is read.
          int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
          int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
          int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
          int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
          int categoryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_name");
          int googleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "google");
          int facebookIndex = CursorUtil.getColumnIndexOrThrow(cursor, "facebook");
          list = new ArrayList<>(cursor.getCount());
          while (cursor.moveToNext()) {
            // Integer columns are read with getInt without a null check, so a NULL in those
            // columns comes back as 0.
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
          // The query is handed back to Room's pool once the rows are read, so this callable
          // serves a single run.
          query.release();
        }
        return list;
      }
    }, continuation);
  }

  @Override
  public Object insertAll(IdEntity[] entities, kotlin.coroutines.Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        IdDao.getDatabase(IdDao.this).beginTransaction();
        try {
          // Inserts run in array order in one transaction. An abort on any row throws before
          // setTransactionSuccessful, so the whole batch is rolled back.
          IdDao.getInsertionAdapter(IdDao.this).insert(entities);
          IdDao.getDatabase(IdDao.this).setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          IdDao.getDatabase(IdDao.this).endTransaction();
        }
      }
    }, continuation);
  }
}
