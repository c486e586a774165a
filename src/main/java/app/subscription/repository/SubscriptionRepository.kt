/*
 * Merges two LiveData sources into one subscription list: local lists are republished as they
 * arrive, and billing purchases are matched to the current list by SKU, with any changed list
 * written back through updateSubscriptions. A locked companion keeps one shared instance.
 */
package app.subscription.repository

import android.util.Log
import androidx.lifecycle.MediatorLiveData
import app.subscription.model.Subscription
import app.subscription.model.SubscriptionDataSource
import com.android.billingclient.api.Purchase
import com.valrero.vision.subscription.billing.BillingClientLifecycle

class SubscriptionRepository(val localDataSource: SubscriptionDataSource, val lifecycle: BillingClientLifecycle) {
    /**
     * Observers read this; its value is what onPurchasesChanged edits, so it must hold a list
     * before purchases can be applied.
     */
    private val subscriptions: MediatorLiveData<List<Subscription>?> = MediatorLiveData()
    private val subscribedCategories: MediatorLiveData<List<String>> = MediatorLiveData()


    fun getSubscriptions(): MediatorLiveData<List<Subscription>?> {
        return subscriptions
    }

    init {
        subscriptions.addSource(
            localDataSource.getSubscriptions()
        ) { subscriptions: List<Subscription>? -> onSubscriptionsChanged(subscriptions) }
        subscriptions.addSource(lifecycle.purchases
        ) { purchases: List<Purchase>? -> onPurchasesChanged(purchases) }
    }

    /**
     * Called when a new subscription list is emitted from the local data source.
     * Posts it to [subscriptions].
     */
    private fun onSubscriptionsChanged(subscriptions: List<Subscription>?) {
        Log.d("Repository", "Subscriptions updated: " + subscriptions?.size)
        // postValue hands the list to the main thread for delivery later rather than setting it
        // immediately.
        this.subscriptions.postValue(subscriptions)
    }

    private fun onPurchasesChanged(purchases: List<Purchase>?) {
        val subscriptionList = subscriptions.value
        if (subscriptionList != null && applyPurchases(subscriptionList, purchases)) {
            localDataSource.updateSubscriptions(subscriptionList)
        }
    }

    /**
     * Mutates the given Subscription objects in place. Example: an unpurchased item with SKU a and
     * a purchase for a with token t becomes purchased with token t and the method returns true;
     * with null purchases, every purchased item flips to unpurchased but keeps its old token.
     */
    fun applyPurchases(subscriptionList: List<Subscription>, purchases: List<Purchase>?): Boolean {
        var listChanged = false
        for (subscription in subscriptionList) {
            // Match the purchase to the subscription using the subscription SKU; the last
            // matching purchase provides the purchase token.
            var token = subscription.purchaseToken
            var hasPurchase = false
            if (purchases != null) {
                for (purchase in purchases) {
                    if (subscription.sku == purchase.sku) {
                        token = purchase.purchaseToken
                        hasPurchase = true
                    }
                }
            }
            // Only change the state if it differs from the purchase state.
            if (subscription.isPurchased != hasPurchase) {
                // The token is written only on a flip, so an already purchased item whose purchase
                // carries a new token keeps its old one.
                subscription.isPurchased = hasPurchase
                subscription.purchaseToken = token
                listChanged = true
            }
        }
        return listChanged
    }

    companion object {

        @Volatile
        private var INSTANCE: SubscriptionRepository? = null

        /**
         * Returns null until the argument-taking overload has created the instance.
         */
        fun getInstance(): SubscriptionRepository? {
            return INSTANCE
        }

        private fun setInstance(value: SubscriptionRepository) {
            INSTANCE = value
        }

        /**
         *  Returns the single repository instance, creating it on first use.
         */
        fun getInstance(
                localDataSource: SubscriptionDataSource,
                billingClientLifecycle: BillingClientLifecycle
        ): SubscriptionRepository? {
            var instance =
                    getInstance()

            // The unlocked check lets later calls skip synchronization; the re-check inside the
            // lock stops two threads from both constructing. Arguments are ignored once an
            // instance exists.
            if (instance == null) {
                synchronized(this) {
                    instance =
                            getInstance()
                    if (instance == null) {
                        val subscriptionRepository: SubscriptionRepository =
                                SubscriptionRepository(localDataSource, billingClientLifecycle)
                        instance = subscriptionRepository
                        setInstance(subscriptionRepository)
                    }
                }
            }
            return instance
        }
    }

}
