/*
 * Base class for splash screens. onCreate opens the subscription preferences and seeds two
 * LiveData values from stored values with fixed defaults: the three plans' price amounts keyed by
 * SKU, and the currency code. Subclasses read these and the enabled flag after onCreate, and must
 * implement the purchase result callback.
 */
package com.valrero.vision.subscription.ui

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.subscription.prefs.SubscriptionPreferences
import com.inapp.purchase.billing.helper.android.lib.core.PurchaseHelper
import com.valrero.vision.subscription.prefs.SubscriptionKeys

/**
 * The splash twin of BaseSubscriptionActivity: the same subscription preferences and cached plan
 * prices, and the purchase result that PurchaseHelper reports to it.
 */
abstract class SubSplashBaseActivity : AppCompatActivity(), PurchaseHelper.OnPurchaseResultListener {

    val TAG: String = javaClass.simpleName
    val context: Context get() = this

    /**
     * Because this is lateinit, isPurchaseRegistered and purchasePreferences throw before onCreate
     * has run.
     */
    private lateinit var subscriptionManager: SubscriptionPreferences
    private val priceAmountsLiveData = MutableLiveData<HashMap<String, Long>>()
    private val currencyCodeLiveData = MutableLiveData<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subscriptionManager = SubscriptionPreferences(this)
        // The amounts are in micros, so the weekly default 100000000 reads as 100 units of
        // currency, monthly as 250 and yearly as 1550.
        priceAmountsLiveData.value = hashMapOf(
            "subscribe_weekly_treecollage" to subscriptionManager.getLong(SubscriptionKeys.weeklyPriceAmountKey, 100000000L),
            "subscribe_monthly_treecollage" to subscriptionManager.getLong(SubscriptionKeys.monthlyPriceAmountKey, 250000000L),
            "subscribe_yearly_treecollage" to subscriptionManager.getLong(SubscriptionKeys.yearlyPriceAmountKey, 1550000000L)
        )
        // Set with value on the main thread, so an observer attached afterwards gets the currency
        // at once.
        currencyCodeLiveData.value = subscriptionManager.getString(SubscriptionKeys.currencyCodeKey, "INR")
    }

    /** The entitlement that BaseSubscriptionActivity stores from the billing purchases. */
    fun isPurchaseRegistered(): Boolean = subscriptionManager.getBoolean(SubscriptionKeys.enabledFlagKey, false)

    fun purchasePreferences(): SubscriptionPreferences = subscriptionManager

    /** The plans' prices in micros, by SKU. */
    fun skuPrices(): LiveData<HashMap<String, Long>> = priceAmountsLiveData

    fun priceCurrency(): LiveData<String> = currencyCodeLiveData

    abstract override fun onPurchaseResult(success: Boolean, type: Int, sku: String, orderId: String)
}
