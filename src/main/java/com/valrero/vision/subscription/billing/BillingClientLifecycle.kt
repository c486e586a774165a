/*
 * Wraps a Play BillingClient whose lifetime follows an observed lifecycle. create builds the
 * client and starts connecting, and once setup reports OK, querySkuDetails and queryPurchases fill
 * the two LiveData fields that screens observe. Purchases from queries and from finished purchase
 * flows both pass through processPurchases, which publishes the list and acknowledges those that
 * are bought but not yet acknowledged. Methods that touch the lateinit client throw if create has
 * not run.
 */
package com.valrero.vision.subscription.billing

import android.app.Activity
import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams

/**
 * The application's Play Billing connection (AppSubscription owns it), for the screens whose
 * lifecycle it observes: connects on create, then publishes the SkuDetails of the three plans and
 * the owned subscriptions; ends the connection on destroy.
 */
class BillingClientLifecycle(private val app: Application) : LifecycleObserver,
    PurchasesUpdatedListener, BillingClientStateListener {

    /** The owned subscriptions, after each query and each finished purchase flow. */
    val purchases = MutableLiveData<List<Purchase>>()

    /** The SkuDetails of the plans, by SKU. */
    val skusWithSkuDetails = MutableLiveData<Map<String, SkuDetails>>()

    private lateinit var billingClient: BillingClient

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun create() {
        billingClient = BillingClient.newBuilder(app)
            .setListener(this)
            .enablePendingPurchases()
            .build()
        // The outcome of connecting arrives in onBillingSetupFinished on this same object.
        if (!billingClient.isReady) {
            billingClient.startConnection(this)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        if (billingClient.isReady) {
            billingClient.endConnection()
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            querySkuDetails()
            queryPurchases()
        }
    }

    override fun onBillingServiceDisconnected() {}

    fun querySkuDetails() {
        val params = SkuDetailsParams.newBuilder()
            .setType(BillingClient.SkuType.SUBS)
            .setSkusList(SKUS)
            .build()
        billingClient.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // postValue is used because the callback need not run on the main thread. A null
                // list posts an empty map, and keying by SKU lets each plan be looked up by its
                // product ID.
                skusWithSkuDetails.postValue(skuDetailsList.orEmpty().associateBy { it.sku })
            }
        }
    }

    fun queryPurchases() {
        // This queryPurchases call returns its result at once from the client rather than through
        // a callback.
        processPurchases(billingClient.queryPurchases(BillingClient.SkuType.SUBS).purchasesList)
    }

    /** A cancelled or failed flow changes nothing. */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchasesList: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            processPurchases(purchasesList)
        }
    }

    private fun processPurchases(purchasesList: List<Purchase>?) {
        // The whole list is published, pending purchases included, before any acknowledgement is
        // sent.
        purchases.postValue(purchasesList.orEmpty())
        for (purchase in purchasesList.orEmpty()) {
            // PENDING purchases are skipped here and are handled when a later update or query
            // reports them as PURCHASED.
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
                acknowledgePurchase(purchase.purchaseToken)
            }
        }
    }

    fun acknowledgePurchase(purchaseToken: String) {
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build()
        billingClient.acknowledgePurchase(params) { }
    }

    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): Int {
        // Returns a response code in both cases, so a caller sees SERVICE_DISCONNECTED before
        // setup has finished instead of an exception.
        if (!billingClient.isReady) return BillingClient.BillingResponseCode.SERVICE_DISCONNECTED
        return billingClient.launchBillingFlow(activity, params).responseCode
    }

    companion object {
        /**
         * SubSplashBaseActivity keys its cached prices by these same strings.
         */
        val SKUS = listOf(
            "subscribe_weekly_treecollage",
            "subscribe_monthly_treecollage",
            "subscribe_yearly_treecollage"
        )
    }
}
