/*
 * Stores and reads subscription records in a Room table named subscriptions. The constructor
 * builds two statement helpers once: an insert-or-replace adapter that binds each Subscription
 * field to a parameter, and a shared delete-all statement. Each write method runs in its own
 * transaction. getSubscriptions returns LiveData whose query reruns when Room's invalidation
 * tracker reports the table changed, so a commit from either write method refreshes observers.
 * Booleans are stored as 1 or 0 and read back as true for any non-zero value.
 */
package app.subscription.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.subscription.model.Subscription;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SubscriptionDaoImpl implements SubscriptionSource {
  /**
   * Every helper and query below is tied to this database instance.
   */
  public final RoomDatabase __db;
  
  /**
   * Created once and reused for every setSubscriptions call.
   */
  public final EntityInsertionAdapter<Subscription> __insertionAdapterOfSubscription;
  
  /**
   * Pooled delete statement; clearSubscriptions takes it with acquire() and returns it with
   * release().
   */
  public final SharedSQLiteStatement __preparedStmtOfClearSubscriptions;
  
  public SubscriptionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubscription = new EntityInsertionAdapter<Subscription>(__db) {
        @Override
        public String createQuery() {
          // nullif(?, 0) sends a primaryKey of 0 as NULL rather than as 0. OR REPLACE removes any
          // existing row that conflicts on a key or unique column before inserting, so re-saving a
          // record overwrites it instead of failing.
          return "INSERT OR REPLACE INTO `subscriptions` (`primaryKey`,`subscriptionStatusJson`,`subAlreadyOwned`,`isLocalPurchase`,`sku`,`purchaseToken`,`isEntitlementActive`,`willRenew`,`activeUntilMillisec`,`isFreeTrial`,`isGracePeriod`,`isAccountHold`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
        }
        
        @Override
        public void bind(SupportSQLiteStatement statement, Subscription subscription) {
          // Parameter numbers 1 to 12 must follow the column order in the INSERT text; moving a
          // column there means renumbering every bind below.
          statement.bindLong(1, subscription.getPrimaryKey());
          // A null string is bound with bindNull instead of being passed to bindString.
          if (subscription.getSubscriptionStatusJson() == null) {
            statement.bindNull(2);
          } else {
            statement.bindString(2, subscription.getSubscriptionStatusJson());
          } 
          // A boolean is stored as a long: true binds 1, false binds 0.
          statement.bindLong(3, (long) (subscription.getSubAlreadyOwned() ? 1 : 0));
          statement.bindLong(4, (long) (subscription.isLocalPurchase() ? 1 : 0));
          if (subscription.getSku() == null) {
            statement.bindNull(5);
          } else {
            statement.bindString(5, subscription.getSku());
          } 
          if (subscription.getPurchaseToken() == null) {
            statement.bindNull(6);
          } else {
            statement.bindString(6, subscription.getPurchaseToken());
          } 
          statement.bindLong(7, (long) (subscription.isEntitlementActive() ? 1 : 0));
          statement.bindLong(8, (long) (subscription.getWillRenew() ? 1 : 0));
          // Bound as a long unchanged; the read side uses getLong, so no precision is lost.
          statement.bindLong(9, subscription.getActiveUntilMillisec());
          statement.bindLong(10, (long) (subscription.isFreeTrial() ? 1 : 0));
          statement.bindLong(11, (long) (subscription.isGracePeriod() ? 1 : 0));
          statement.bindLong(12, (long) (subscription.isAccountHold() ? 1 : 0));
        }
      };
    this.__preparedStmtOfClearSubscriptions = new SharedSQLiteStatement(__db) {
        @Override
        public String createQuery() {
          return "DELETE FROM subscriptions";
        }
      };
  }
  
  @Override
  public void setSubscriptions(List<Subscription> paramList) {
    // setTransactionSuccessful() runs only if insert() returns without throwing. endTransaction() runs on both paths.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // All rows go in under one transaction, so a throw on any row leaves none of the list
      // committed. An empty list commits with nothing inserted.
      this.__insertionAdapterOfSubscription.insert(paramList);
      this.__db.setTransactionSuccessful();
      return;
    } finally {
      this.__db.endTransaction();
    } 
  }
  
  @Override
  public void clearSubscriptions() {
    this.__db.assertNotSuspendingTransaction();
    // The statement is taken before beginTransaction() and returned through release() in the finally, so it goes back
    // on every path.
    SupportSQLiteStatement statement = this.__preparedStmtOfClearSubscriptions.acquire();
    this.__db.beginTransaction();
    try {
      // Has no WHERE clause, so it deletes every row.
      statement.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
      return;
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfClearSubscriptions.release(statement);
    } 
  }
  
  @Override
  public LiveData<List<Subscription>> getSubscriptions() {
    // Takes no arguments, hence 0 bind slots. The query object is shared by every rerun of call()
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM subscriptions", 0);
    // false means the query runs outside a transaction. The table name list tells the tracker
    // which table's changes should trigger a rerun.
    return this.__db.getInvalidationTracker().createLiveData(new String[] { "subscriptions" }, false, new Callable<List<Subscription>>() {
          // Releases the pooled query once this callable is collected.
          @Override
          public void finalize() {
            _statement.release();
          }
          
          @Override
          public List<Subscription> call() throws Exception {
            // The two trailing arguments ask for no copied cursor and no cancellation signal.
            Cursor cursor = DBUtil.query(SubscriptionDaoImpl.this.__db, _statement, false, null);
            try {
              // Columns are looked up by name on each run, so column order in the table does not
              // matter. A missing column throws instead of reading the wrong data.
              int primaryKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primaryKey");
              int subscriptionStatusJsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subscriptionStatusJson");
              int subAlreadyOwnedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subAlreadyOwned");
              int isLocalPurchaseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isLocalPurchase");
              int skuIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sku");
              int purchaseTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "purchaseToken");
              int isEntitlementActiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isEntitlementActive");
              int willRenewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "willRenew");
              int activeUntilMillisecIndex = CursorUtil.getColumnIndexOrThrow(cursor, "activeUntilMillisec");
              int isFreeTrialIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFreeTrial");
              int isGracePeriodIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isGracePeriod");
              int isAccountHoldIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isAccountHold");
              // Sized from the row count, so filling it never needs a resize. An empty table
              // returns an empty list, not null.
              ArrayList<Subscription> arrayList = new ArrayList<>(cursor.getCount());
              while (cursor.moveToNext()) {
                Subscription subscription = new Subscription();
                subscription.setPrimaryKey(cursor.getInt(primaryKeyIndex));
                // A NULL column reads back as null, matching the bindNull path on insert.
                subscription.setSubscriptionStatusJson(cursor.getString(subscriptionStatusJsonIndex));
                subscription.setSubAlreadyOwned(cursor.getInt(subAlreadyOwnedIndex) != 0);
                subscription.setLocalPurchase(cursor.getInt(isLocalPurchaseIndex) != 0);
                subscription.setSku(cursor.getString(skuIndex));
                subscription.setPurchaseToken(cursor.getString(purchaseTokenIndex));
                subscription.setEntitlementActive(cursor.getInt(isEntitlementActiveIndex) != 0);
                subscription.setWillRenew(cursor.getInt(willRenewIndex) != 0);
                subscription.setActiveUntilMillisec(cursor.getLong(activeUntilMillisecIndex));
                subscription.setFreeTrial(cursor.getInt(isFreeTrialIndex) != 0);
                subscription.setGracePeriod(cursor.getInt(isGracePeriodIndex) != 0);
                subscription.setAccountHold(cursor.getInt(isAccountHoldIndex) != 0);
                arrayList.add(subscription);
              } 
              return arrayList;
            } finally {
              // Closing in finally frees the cursor even when a getter or setter throws.
              cursor.close();
            } 
          }
        });
  }
}
