/*
 * Creates the billing connection object in onCreate, and on first access builds the subscription
 * repository from the Room database's DAO, a set of executors and that billing object.
 */
package com.valrero.vision.subscription

import android.app.Application
import app.subscription.executor.AppExecutors
import app.subscription.model.SubscriptionDataSource
import app.subscription.repository.SubscriptionRepository
import com.valrero.vision.subscription.billing.BillingClientLifecycle
import com.valrero.vision.subscription.db.AppDatabase

/** The application base that owns the billing connection and the subscription store. */
open class AppSubscription : Application() {

    lateinit var billingClientLifecycle: BillingClientLifecycle

    /**
     * Reading repository before onCreate has run throws, because billingClientLifecycle is still
     * uninitialized then.
     */
    val repository: SubscriptionRepository by lazy {
        SubscriptionRepository.getInstance(
            SubscriptionDataSource(AppDatabase.getDatabase(this).getSubscriptionDao(), AppExecutors()),
            billingClientLifecycle
        )!!
    }

    override fun onCreate() {
        super.onCreate()
        billingClientLifecycle = BillingClientLifecycle(this)
    }
}
