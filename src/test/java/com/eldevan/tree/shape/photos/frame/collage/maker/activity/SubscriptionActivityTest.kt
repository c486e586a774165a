/*
 * Robolectric tests of the subscription screen. They cover plan prices and savings, the ring round
 * the chosen plan, the billing flow Subscribe asks for, the terms and privacy pages, and the
 * "subscribed" preference once billing has answered. Each test opens a fresh activity through
 * open(). Its extra main-looper idle lets the callbacks BillingClient posts arrive before any
 * assertion.
 */
package com.eldevan.tree.shape.photos.frame.collage.maker.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.subscription.prefs.SubscriptionPreferences
import com.android.billingclient.api.BillingClient
import com.eldevan.tree.shape.photos.frame.collage.maker.R
import com.eldevan.tree.shape.photos.frame.collage.maker.utils.PreferenceUtils
import com.valrero.vision.subscription.viewmodel.SubscriptionViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SubscriptionActivityTest {

    private fun open() = Robolectric.buildActivity(SubscriptionActivity::class.java).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    private fun SubscriptionActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun planSwitchShowsPricesSavingsAndRing() {
        val activity = open()
        // The expected savings fit a month costing four weekly prices and a year forty-eight, cut
        // to a whole percent. For example, 1 − 250/(4 × 100) = 37.5 % shows as 37 %, and 1 −
        // 1550/(48 × 100) ≈ 67.7 % shows as the 67 % checked on the yearly label below.
        assertEquals(listOf("₹100.00", "₹250.00", "₹1,550.00", "Save\n37 %", "INR 100.00"),
            listOf(R.id.txtWeekPrize, R.id.txtMonthPrize, R.id.txtYearPrize, R.id.txtInrPerMonth, R.id.per1WeekPrice).map { activity.text(it) })
        activity.findViewById<View>(R.id.cl_1_year).performClick()
        assertEquals(R.drawable.premium_round_pink_ring, shadowOf(activity.findViewById<View>(R.id.cl_1_year).background).createdFromResId)
        assertEquals(R.drawable.right_blank_gray_ring, shadowOf(activity.findViewById<View>(R.id.cl_1_month).background).createdFromResId)
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE), listOf(R.id.txtInrPerMonthYear, R.id.txtInrPerMonth).map { activity.findViewById<View>(it).visibility })
        assertEquals("Save\n67 %", activity.text(R.id.txtInrPerMonthYear))
    }

    @Test
    fun subscribeLaunchesTheSelectedPlanAndStaysUnsubscribedWhenUnpaid() {
        val activity = open()
        activity.findViewById<View>(R.id.cl_1_week).performClick()
        activity.findViewById<View>(R.id.btnSubscribe1).performClick()
        // Idling runs the USER_CANCELED answer that BillingClient posts for every flow, so the
        // checks see the screen after the user backed out.
        shadowOf(Looper.getMainLooper()).idle()
        // BillingClient ignores the flow's parameters, so the chosen SKU is read from the view
        // model's billingFlowEvent rather than from billing.
        val flow = ViewModelProvider(activity).get(SubscriptionViewModel::class.java).billingFlowEvent.value
        assertEquals("subscribe_weekly_treecollage", flow!!.skuDetails.sku)
        assertFalse(PreferenceUtils.getBoolean(activity, "subscribed"))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun termsAndPrivacyOpen() {
        val server = CatalogueServer.start()
        val activity = open()
        activity.findViewById<View>(R.id.txtTearmsCondition).performClick()
        // The terms screen is built from the intent the subscription screen started, so it gets
        // the extras the app sent.
        val terms = Robolectric.buildActivity(TermsConditionActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        terms.findViewById<View>(R.id.btnShare).performClick()
        val send = shadowOf(terms).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=${terms.packageName}"))
        activity.findViewById<View>(R.id.txtPrivacyPolicy).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        val policy = Robolectric.buildActivity(PrivacyPolicyActivity::class.java, intent).setup().get()
        assertEquals("$server/policy", shadowOf(policy.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    /** An owned subscription that billing reports makes the user a subscriber and closes the screen. */
    @Test
    fun ownedSubscriptionSubscribes() {
        // Recorded before open() so the purchase query made when the screen opens already lists
        // it.
        BillingClient.recordPurchaseForTest("subscribe_monthly_treecollage")
        try {
            val activity = open()
            assertTrue(PreferenceUtils.getBoolean(activity, "subscribed") && activity.isFinishing)
        } finally {
            // BillingClient keeps recorded purchases in a static list, so without clearing it
            // later tests in the same run could see this subscription.
            BillingClient.clearPurchasesForTest()
        }
    }

    /** A weekly price under one currency unit gave a division by zero. */
    @Test
    fun savingsOfPricesUnderOneUnit() {
        SubscriptionPreferences(RuntimeEnvironment.getApplication()).run {
            // Prices are in micros, millionths of a unit: 990000 is 0.99, 2990000 is 2.99 and
            // 19990000 is 19.99, all in USD.
            saveExpiry(990000); saveLong(2990000); saveDuration(19990000); saveCode("USD")
        }
        val activity = open()
        // With a 0.99 week, 1 − 2.99/(4 × 0.99) ≈ 24.5 % shows as 24 %, and 1 − 19.99/(48 × 0.99)
        // ≈ 57.9 % shows as 57 %. The monthly figure 19.99/12 ≈ 1.666 rounds to 1.67.
        assertEquals(listOf("Save\n24 %", "Save\n57 %", "USD 0.99", "USD 1.67"),
            listOf(R.id.txtInrPerMonth, R.id.txtInrPerMonthYear, R.id.per1WeekPrice, R.id.per12MonthPrice).map { activity.text(it) })
    }
}
