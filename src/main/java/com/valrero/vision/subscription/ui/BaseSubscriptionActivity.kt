/*
 * Base activity for subscription screens that shows cached prices before the store answers and
 * turns store purchases into a stored enabled flag. onCreate fills the price, micro-amount and
 * trial maps from preferences, using fixed defaults, and publishes them through LiveData. It then
 * attaches the application's BillingClientLifecycle to this lifecycle. After that, purchase
 * updates flow into registerPurchases, billing-flow events launch the store sheet, and product
 * details are written back to preferences, while subclasses implement onPurchaseCompleted and
 * trigger queries through the view-model delegates.
 */
package com.valrero.vision.subscription.ui

import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.Purchase
import com.valrero.vision.subscription.AppSubscription
import com.valrero.vision.subscription.billing.BillingClientLifecycle
import com.valrero.vision.subscription.prefs.SubscriptionKeys
import app.subscription.prefs.SubscriptionPreferences
import com.valrero.vision.subscription.viewmodel.SubscriptionViewModel

abstract class BaseSubscriptionActivity : AppCompatActivity() {

    /**
     * Public and lateinit, set in onCreate, so subclasses may use it only after calling
     * super.onCreate.
     */
    lateinit var subscriptionManager: SubscriptionPreferences
    private lateinit var billingClientLifecycle: BillingClientLifecycle
    private val viewModel: SubscriptionViewModel by viewModels()

    /**
     * The LiveData fields below receive these same map objects, so a later put into a map changes
     * what observers read without a new emission.
     */
    private val skuPrices = HashMap<String, String>()
    val skuPriceAmounts = HashMap<String, Long>()
    val skuFreeTrialPeriods = HashMap<String, String>()

    val pricesLiveData = MutableLiveData<HashMap<String, String>>()
    val priceAmountsLiveData = MutableLiveData<HashMap<String, Long>>()
    val freeTrialPeriodsLiveData = MutableLiveData<HashMap<String, String>>()
    val currencyCodeLiveData = MutableLiveData<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subscriptionManager = SubscriptionPreferences(this)
        // Defaults apply only when no stored price exists; the keys are the product IDs that the
        // skuDetails observer also matches.
        skuPrices["subscribe_weekly_treecollage"] =
            subscriptionManager.getString(
                SubscriptionKeys.weeklyPriceKey,
                "\u20b9100.00"
            )
        skuPrices["subscribe_monthly_treecollage"] =
            subscriptionManager.getString(
                SubscriptionKeys.monthlyPriceKey,
                "\u20b9250.00"
            )
        skuPrices["subscribe_yearly_treecollage"] =
            subscriptionManager.getString(
                SubscriptionKeys.yearlyPriceKey,
                "\u20b91,550.00"
            )

        // Amounts are in micros, millionths of a currency unit: 100000000 is 100.00, which matches
        // the weekly default string, and 1550000000 is 1,550.00.
        skuPriceAmounts["subscribe_weekly_treecollage"] =
            subscriptionManager.getLong(
                SubscriptionKeys.weeklyPriceAmountKey,
                100000000L
            )
        skuPriceAmounts["subscribe_monthly_treecollage"] =
            subscriptionManager.getLong(
                SubscriptionKeys.monthlyPriceAmountKey,
                250000000L
            )
        skuPriceAmounts["subscribe_yearly_treecollage"] =
            subscriptionManager.getLong(
                SubscriptionKeys.yearlyPriceAmountKey,
                1550000000L
            )

        // P3D is an ISO 8601 period of three days, used as the trial length for each product until
        // a stored value exists.
        skuFreeTrialPeriods["subscribe_monthly_treecollage"] =
            subscriptionManager.getString(
                SubscriptionKeys.monthlyTrialKey,
                "P3D"
            )
        skuFreeTrialPeriods["subscribe_yearly_treecollage"] =
            subscriptionManager.getString(
                SubscriptionKeys.yearlyTrialKey,
                "P3D"
            )
        skuFreeTrialPeriods["subscribe_weekly_treecollage"] =
            subscriptionManager.getString(
                SubscriptionKeys.weeklyTrialKey,
                "P3D"
            )

        // setValue must run on the main thread, which onCreate does; the INR default matches the
        // rupee default prices.
        currencyCodeLiveData.setValue(
            subscriptionManager.getString(
                SubscriptionKeys.currencyCodeKey,
                "INR"
            )
        )
        pricesLiveData.setValue(skuPrices)
        priceAmountsLiveData.setValue(skuPriceAmounts)
        freeTrialPeriodsLiveData.setValue(skuFreeTrialPeriods)

        // The cast throws ClassCastException unless the application is an AppSubscription;
        // registering the observer lets the billing object follow this activity's lifecycle
        // events.
        billingClientLifecycle = (application as AppSubscription).billingClientLifecycle
        lifecycle.addObserver(billingClientLifecycle)


        // Because this activity is the owner, updates arrive only while it is at least started.
        billingClientLifecycle.purchases.observe(this) { purchases ->
            registerPurchases(purchases)
        }

        // A null event carries no parameters and is ignored.
        viewModel.billingFlowEvent.observe(this) { params ->
            params?.let {
                billingClientLifecycle.launchBillingFlow(this, it)
            }
        }


        // Each emission rewrites the stored values for every matched product. Currency code is
        // saved once per product, so the last matched entry wins, and unknown IDs are skipped.
        viewModel.skuDetails.observe(this) { skuDetailsList ->
            for ((_, sku) in skuDetailsList.entries) {
                if (sku.sku == "subscribe_monthly_treecollage") {
                    val price = sku.price
                    subscriptionManager.saveMonthlyPrice(
                        price
                    )
                    subscriptionManager.saveLong(
                        sku.priceAmountMicros
                    )
                    val trial = sku.freeTrialPeriod
                    subscriptionManager.saveIntroTrial(
                        trial
                    )
                    val currencyCode = sku.priceCurrencyCode
                    subscriptionManager.saveCode(
                        currencyCode
                    )
                } else if (sku.sku == "subscribe_yearly_treecollage") {
                    val price = sku.price
                    subscriptionManager.saveLifetimePrice(
                        price
                    )
                    subscriptionManager.saveDuration(
                        sku.priceAmountMicros
                    )
                    val trial = sku.freeTrialPeriod
                    subscriptionManager.saveTrialDuration(
                        trial
                    )
                    val currencyCode = sku.priceCurrencyCode
                    subscriptionManager.saveCode(
                        currencyCode
                    )
                } else if (sku.sku == "subscribe_weekly_treecollage") {
                    val price = sku.price
                    subscriptionManager.saveYearlyPrice(
                        price
                    )
                    subscriptionManager.saveExpiry(
                        sku.priceAmountMicros
                    )
                    val trial = sku.freeTrialPeriod
                    subscriptionManager.saveTrialPeriod(
                        trial
                    )
                    val currencyCode = sku.priceCurrencyCode
                    subscriptionManager.saveCode(
                        currencyCode
                    )
                }
            }
        }

    }

    fun queryPurchases() {
        viewModel.queryPurchases()
    }

    fun queryProductDetails() {
        viewModel.queryProductDetails()
    }

    fun acknowledgePendingPurchases() {
        viewModel.acknowledgePendingPurchases()
    }

    /**
     * A null input, or a list with no PURCHASED entry, clears the flag, and PENDING purchases do
     * not count. For example, [PENDING, PURCHASED] filters down to one purchase, so the flag is
     * set and that purchase is reported.
     */
    fun registerPurchases(newPurchases: List<Purchase>?) {
        newPurchases?.let {
            Log.d(
                "SubscriptionActivity", "registerPurchases: " + it.size
            )
            val purchased = it.filter { purchase ->
                purchase.purchaseState == Purchase.PurchaseState.PURCHASED
            }
            if (purchased.isNotEmpty()) {
                subscriptionManager.saveFlagEnabled(true)
                // Only the first purchased entry is reported, even when several are owned.
                onPurchaseCompleted(purchased[0].orderId, purchased[0].sku)
            } else {
                subscriptionManager.saveFlagEnabled(false)
            }
        } ?: subscriptionManager.saveFlagEnabled(false)
    }

    /**
     * registerPurchases calls this after saving the flag as true, passing the order ID and product
     * of the first purchased entry.
     */
    abstract fun onPurchaseCompleted(orderId: String, sku: String)
}
