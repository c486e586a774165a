package com.valrero.vision.subscription.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.subscription.event.SingleLiveEvent
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails
import com.valrero.vision.subscription.AppSubscription

/** The subscription screen's billing state: the plans' SkuDetails and the flow to launch. */
class SubscriptionViewModel(application: Application) : AndroidViewModel(application) {

    private val app = application as AppSubscription

    /** Each posted value is launched once by the observing activity. */
    val billingFlowEvent = SingleLiveEvent<BillingFlowParams?>()

    val skuDetails: LiveData<Map<String, SkuDetails>> = app.billingClientLifecycle.skusWithSkuDetails

    val subscriptions = app.repository.getSubscriptions()

    // The Subscribe button calls these three for the weekly, monthly and yearly plan.
    fun queryProductDetails() = buy("subscribe_weekly_treecollage")

    fun queryPurchases() = buy("subscribe_monthly_treecollage")

    fun acknowledgePendingPurchases() = buy("subscribe_yearly_treecollage")

    /** Without the plan's SkuDetails from billing there is nothing to buy. */
    private fun buy(sku: String) {
        val details = skuDetails.value?.get(sku) ?: return
        billingFlowEvent.value = BillingFlowParams.newBuilder().setSkuDetails(details).build()
    }
}
