/*
 * Opens a billing connection for one check and then closes it. Once setup reports OK, it queries
 * owned subscriptions, ends the connection and calls the listener exactly once. If setup does not
 * report OK, or the service disconnects, the listener is never called.
 */
package com.inapp.purchase.billing.helper.android.lib.core

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

/** Asks billing once whether the user owns a subscription and reports it to the listener. */
class PurchaseHelper {

    interface OnPurchaseResultListener {
        /** type is the purchase state (1 = purchased); no owned subscription gives (false, 0, "", ""). */
        fun onPurchaseResult(success: Boolean, type: Int, sku: String, orderId: String)
    }

    fun init(activity: Activity, listener: OnPurchaseResultListener) {
        val billingClient = BillingClient.newBuilder(activity)
            .setListener { _, _ -> }
            .enablePendingPurchases()
            .build()
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) return
                val owned = billingClient.queryPurchases(BillingClient.SkuType.SUBS).purchasesList.orEmpty()
                    .firstOrNull { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                // The connection ends before the callback, so the listener never runs on an open
                // connection.
                billingClient.endConnection()
                if (owned != null) {
                    listener.onPurchaseResult(true, owned.purchaseState, owned.sku, owned.orderId)
                } else {
                    listener.onPurchaseResult(false, 0, "", "")
                }
            }

            override fun onBillingServiceDisconnected() {}
        })
    }
}
