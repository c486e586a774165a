package app.subscription.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import f.a0.a.f_2;
import f.y.b1.b;
import f.y.b1.c;
import f.y.f0;
import f.y.t0;
import f.y.x0;

import app.subscription.model.Subscription;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * This reads and writes the subscriptions table.
 */
public final class SubscriptionDaoImpl implements SubscriptionSource {
  public final RoomDatabase __db;
  
  public final f0<Subscription> __insertionAdapterOfSubscription;
  
  public final x0 __preparedStmtOfClearSubscriptions;
  
  public SubscriptionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubscription = new f0<Subscription>(__db) {
        @Override
        public String d() {
          // A primaryKey of 0 is bound as NULL, so 0 is never stored as a key. With OR REPLACE,
          // any other key overwrites the row that already has it.
          return "INSERT OR REPLACE INTO `subscriptions` (`primaryKey`,`subscriptionStatusJson`,`subAlreadyOwned`,`isLocalPurchase`,`sku`,`purchaseToken`,`isEntitlementActive`,`willRenew`,`activeUntilMillisec`,`isFreeTrial`,`isGracePeriod`,`isAccountHold`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
        }
        
        @Override
        public void g(f_2 statement, Subscription subscription) {
          // Bind indexes start at 1 and follow the column list in the INSERT above. Reordering one
          // means reordering the other.
          statement.c0(1, subscription.getPrimaryKey());
          // A null string is bound with E0 instead of being passed to A.
          if (subscription.getSubscriptionStatusJson() == null) {
            statement.E0(2);
          } else {
            statement.A(2, subscription.getSubscriptionStatusJson());
          } 
          // Booleans are stored as 1 or 0.
          statement.c0(3, (long) (subscription.getSubAlreadyOwned() ? 1 : 0));
          statement.c0(4, (long) (subscription.isLocalPurchase() ? 1 : 0));
          if (subscription.getSku() == null) {
            statement.E0(5);
          } else {
            statement.A(5, subscription.getSku());
          } 
          if (subscription.getPurchaseToken() == null) {
            statement.E0(6);
          } else {
            statement.A(6, subscription.getPurchaseToken());
          } 
          statement.c0(7, (long) (subscription.isEntitlementActive() ? 1 : 0));
          statement.c0(8, (long) (subscription.getWillRenew() ? 1 : 0));
          statement.c0(9, subscription.getActiveUntilMillisec());
          statement.c0(10, (long) (subscription.isFreeTrial() ? 1 : 0));
          statement.c0(11, (long) (subscription.isGracePeriod() ? 1 : 0));
          statement.c0(12, (long) (subscription.isAccountHold() ? 1 : 0));
        }
      };
    this.__preparedStmtOfClearSubscriptions = new x0(__db) {
        @Override
        public String d() {
          return "DELETE FROM subscriptions";
        }
      };
  }
  
  @Override
  public void setSubscriptions(List<Subscription> paramList) {
    // C() runs only if h() returns without throwing. g() runs on both paths.
    this.__db.b();
    this.__db.c();
    try {
      this.__insertionAdapterOfSubscription.h(paramList);
      this.__db.C();
      return;
    } finally {
      this.__db.g();
    } 
  }
  
  @Override
  public void clearSubscriptions() {
    this.__db.b();
    // The statement is taken before c() and returned through f() in the finally, so it goes back
    // on every path.
    f_2 statement = this.__preparedStmtOfClearSubscriptions.a();
    this.__db.c();
    try {
      statement.H();
      this.__db.C();
      return;
    } finally {
      this.__db.g();
      this.__preparedStmtOfClearSubscriptions.f(statement);
    } 
  }
  
  @Override
  public LiveData<List<Subscription>> getSubscriptions() {
    final t0 _statement = t0.e("SELECT * FROM subscriptions", 0);
    return this.__db.j().e(new String[] { "subscriptions" }, false, new Callable<List<Subscription>>() {
          // Releases the pooled query once this callable is collected.
          @Override
          public void finalize() {
            _statement.j();
          }
          
          @Override
          public List<Subscription> call() throws Exception {
            Cursor cursor = c.c(SubscriptionDaoImpl.this.__db, _statement, false, null);
            try {
              // Indexes are looked up by column name once, so the reads do not depend on the
              // column order of SELECT *.
              int primaryKeyIndex = b.e(cursor, "primaryKey");
              int subscriptionStatusJsonIndex = b.e(cursor, "subscriptionStatusJson");
              int subAlreadyOwnedIndex = b.e(cursor, "subAlreadyOwned");
              int isLocalPurchaseIndex = b.e(cursor, "isLocalPurchase");
              int skuIndex = b.e(cursor, "sku");
              int purchaseTokenIndex = b.e(cursor, "purchaseToken");
              int isEntitlementActiveIndex = b.e(cursor, "isEntitlementActive");
              int willRenewIndex = b.e(cursor, "willRenew");
              int activeUntilMillisecIndex = b.e(cursor, "activeUntilMillisec");
              int isFreeTrialIndex = b.e(cursor, "isFreeTrial");
              int isGracePeriodIndex = b.e(cursor, "isGracePeriod");
              int isAccountHoldIndex = b.e(cursor, "isAccountHold");
              // The list is presized to the row count.
              ArrayList<Subscription> arrayList = new ArrayList<>(cursor.getCount());
              while (cursor.moveToNext()) {
                Subscription subscription = new Subscription();
                subscription.setPrimaryKey(cursor.getInt(primaryKeyIndex));
                subscription.setSubscriptionStatusJson(cursor.getString(subscriptionStatusJsonIndex));
                // Any nonzero stored value reads as true, which matches the 1/0 written on insert.
                subscription.setSubAlreadyOwned(cursor.getInt(subAlreadyOwnedIndex) != 0);
                subscription.setLocalPurchase(cursor.getInt(isLocalPurchaseIndex) != 0);
                subscription.setSku(cursor.getString(skuIndex));
                subscription.setPurchaseToken(cursor.getString(purchaseTokenIndex));
                subscription.setEntitlementActive(cursor.getInt(isEntitlementActiveIndex) != 0);
                subscription.setWillRenew(cursor.getInt(willRenewIndex) != 0);
                // This is read as a long, matching the long bound at index 9.
                subscription.setActiveUntilMillisec(cursor.getLong(activeUntilMillisecIndex));
                subscription.setFreeTrial(cursor.getInt(isFreeTrialIndex) != 0);
                subscription.setGracePeriod(cursor.getInt(isGracePeriodIndex) != 0);
                subscription.setAccountHold(cursor.getInt(isAccountHoldIndex) != 0);
                arrayList.add(subscription);
              } 
              return arrayList;
            } finally {
              // The cursor is closed even if reading a column throws.
              cursor.close();
            } 
          }
        });
  }
}
