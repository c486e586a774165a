/*
 * Supplies Room with the open helper, the invalidation tracker and the DAO for AppDatabase.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates, drops and opens the single
 * subscriptions table and records the identity hash, then builds the helper through the configured
 * factory. clearAllTables empties the table in a transaction, and getSubscriptionDao hands out one
 * lazily built SubscriptionDaoImpl.
 */
package com.valrero.vision.subscription.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.subscription.dao.SubscriptionDaoImpl;
import app.subscription.dao.SubscriptionSource;

import java.util.HashMap;

/**
 * The implementation Room looks up for AppDatabase (by the name AppDatabase_Impl): version 1, the
 * one table `subscriptions` in the columns SubscriptionDaoImpl binds.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * volatile, so the unsynchronized first check in getSubscriptionDao sees a DAO that another
   * thread has fully built.
   */
  private volatile SubscriptionSource _subscriptionDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // This is schema version 1, and the two strings after the delegate are the identity hashes
    // compared with the stored one on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `subscriptions` (`primaryKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `subscriptionStatusJson` TEXT, `subAlreadyOwned` INTEGER NOT NULL, `isLocalPurchase` INTEGER NOT NULL, `sku` TEXT, `purchaseToken` TEXT, `isEntitlementActive` INTEGER NOT NULL, `willRenew` INTEGER NOT NULL, `activeUntilMillisec` INTEGER NOT NULL, `isFreeTrial` INTEGER NOT NULL, `isGracePeriod` INTEGER NOT NULL, `isAccountHold` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room reads this stored hash back when opening and compares it with the identity hash
        // passed below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'subscriptions-v1')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `subscriptions`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeping the opened database and starting the tracker here is what lets this instance run
        // queries and report table changes.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "subscriptions-v1", "subscriptions-v1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only the subscriptions table is tracked, with no shadow tables or views.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), "subscriptions");
  }

  @Override
  public void clearAllTables() {
    // This must run off the main thread, and the delete runs in a transaction, so a failure leaves
    // the rows in place.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `subscriptions`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public SubscriptionSource getSubscriptionDao() {
    if (_subscriptionDao != null) {
      return _subscriptionDao;
    }
    synchronized (this) {
      if (_subscriptionDao == null) {
        _subscriptionDao = new SubscriptionDaoImpl(this);
      }
      return _subscriptionDao;
    }
  }
}
