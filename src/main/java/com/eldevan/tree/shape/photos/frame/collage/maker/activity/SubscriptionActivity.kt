/*
 * Shows the subscription offer for weekly, monthly and yearly plans on top of
 * BaseSubscriptionActivity, which supplies the price LiveData and the purchase calls. onCreate
 * inflates the layout, wires the clicks, then observes two price feeds. Formatted price strings go
 * straight to the plan labels, and raw amounts feed the savings and per-period figures. Tapping a
 * plan card highlights it and records its key in selectedPlanKey, which the subscribe button
 * reads. A completed purchase sets EditorState.isDirty, leaves the screen and stores a subscribed
 * flag in preferences.
 */
package com.eldevan.tree.shape.photos.frame.collage.maker.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.eldevan.tree.shape.photos.frame.collage.maker.R
import com.valrero.vision.subscription.ui.BaseSubscriptionActivity

import app.resource.ids.ViewIds
import com.eldevan.tree.shape.photos.frame.collage.maker.utils.PreferenceUtils
import app.session.EditorState
import collage.family.tree.shape.photo.frame.maker.common.utils.setOnClickAction
import collage.family.tree.shape.photo.frame.maker.common.utils.startActivityWithBundle

class SubscriptionActivity:BaseSubscriptionActivity() {

    /**
     * Written from the formatted price map in bindPlanPrices, and null until that feed first
     * delivers.
     */
    private var weekPlanPrice: String?=null
    private var monthPlanPrice: String?=null
    private var yearPlanPrice: String? = null
    /**
     * Starts on the monthly key, so pressing subscribe before tapping any card takes the monthly
     * branch.
     */
    var selectedPlanKey:String = "subscribe_monthly_treecollage"

    /**
     * The preference write comes after onBackPressed returns, so the method still runs to its end
     * after the back handling.
     */
    override fun onPurchaseCompleted(orderId: String, purchaseData: String) {
        // called when a purchase is completed successfully

        EditorState.isDirty = true

        onBackPressed()

        PreferenceUtils.putBoolean(this@SubscriptionActivity, "subscribed", true)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            val decorView = window.decorView
            // Clears only the light-status-bar bit with and/inv and keeps every other flag. A
            // failure here is ignored so the layout is still set.
            decorView.systemUiVisibility = decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        } catch (_: Exception) {}
        // The layout is set before the click wiring and the observers, since both look up views by
        // id.
        setContentView(R.layout.premiumscreen_new)
        setupClickListeners()
        // Both feeds are observed with this activity as lifecycle owner, so updates reach the
        // views only while it is started and stop once it is destroyed.
        pricesLiveData.observe(this) { priceMap ->
            bindPlanPrices(priceMap)
        }
        priceAmountsLiveData.observe(this) { priceAmount ->
            updatePriceSavings(priceAmount)
        }
    }

    /**
     * Divides raw amounts by 1,000,000, then compares each plan with its cost at the weekly rate:
     * four weeks for a month and 48 weeks for a year. Example: weekly 2,990,000 gives 2.99 and
     * four weeks 11.96. Monthly 7.99 then gives (11.96 - 7.99) * 100 / 11.96 = 33.2, shown as 33
     * %. Forty-eight weeks is 143.52, so yearly 39.99 gives 72 %. The yearly label shows the
     * per-month amount, 39.99 / 12 = 3.33.
     */
    @SuppressLint("SetTextI18n")
    private fun updatePriceSavings(priceAmount: Map<String, Long>) {

        val oneWeek =
            ((priceAmount["subscribe_weekly_treecollage"])?.div(1000000.0))
        val twelveMonth = (priceAmount["subscribe_yearly_treecollage"])?.div(
            1000000.0
        )
        val oneMonth =
            ((priceAmount["subscribe_monthly_treecollage"])?.div(1000000.0))

        // All three keys must be in the map, since the !! on these lines throws for a missing
        // weekly, monthly or yearly amount.
        val OneWeekTo4Week = oneWeek!! * 4
        val OneWeekTo12Month = oneWeek * 48

        // toInt truncates toward zero, and a plan dearer than its weekly equivalent gives a
        // negative percentage.
        val monthSavePer : Int = (((OneWeekTo4Week!! - oneMonth!!) * 100) / OneWeekTo4Week).toInt()
        val yearSavePer : Int = (((OneWeekTo12Month!! - twelveMonth!!) * 100) / OneWeekTo12Month).toInt()

        findViewById<TextView>(ViewIds.txtInrPerMonth).text = "Save\n${monthSavePer} %"
        findViewById<TextView>(ViewIds.txtInrPerMonthYear).text = "Save\n${yearSavePer} %"
        findViewById<TextView>(ViewIds.per1WeekPrice).text = "${currencyCodeLiveData.value} ${"%.2f".format(oneWeek * 1)}"
        findViewById<TextView>(ViewIds.per1MonthPrice).text = "${currencyCodeLiveData.value} ${"%.2f".format(oneMonth)}"
        findViewById<TextView>(ViewIds.per12MonthPrice).text = "${currencyCodeLiveData.value} ${"%.2f".format(twelveMonth!!/12)}"
    }

    /**
     * Puts the formatted strings on the three price labels as they are. A key missing from the map
     * sets null text, which leaves that label empty.
     */
    @SuppressLint("SetTextI18n")
    private fun bindPlanPrices(priceMap: Map<String, String?>) {
        findViewById<TextView>(ViewIds.txtWeekPrize).text =
            priceMap["subscribe_weekly_treecollage"]
        findViewById<TextView>(ViewIds.txtMonthPrize).text =
            priceMap["subscribe_monthly_treecollage"]
        findViewById<TextView>(ViewIds.txtYearPrize).text =
            priceMap["subscribe_yearly_treecollage"]

        Log.d(
            "SubscriptionActivity",
            "bindAction: " + priceMap["subscribe_monthly_treecollage"]
        )

        Log.d(
            "SubscriptionActivity",
            "bindAction: " + priceMap["subscribe_yearly_treecollage"]
        )

        weekPlanPrice = priceMap["subscribe_weekly_treecollage"]
        monthPlanPrice = priceMap["subscribe_monthly_treecollage"]
        yearPlanPrice = priceMap["subscribe_yearly_treecollage"]


        Log.e("SubscriptionActivity", "bindAction:asasasasas ")
        Log.d("SubscriptionActivity", "OneMonthPlan: $monthPlanPrice")

        val setPlanPrice = weekPlanPrice
        val setPlanPriceyearly = yearPlanPrice

        Log.e("SubscriptionActivity", "setPlanPrice1: $monthPlanPrice")
        Log.e("SubscriptionActivity", "setPlanPrice1: $setPlanPrice")
        Log.e("SubscriptionActivity", "setPlanPrice1: $setPlanPriceyearly")
    }

    /**
     * Each plan card click repaints all three cards, giving the tapped one the pink ring and the
     * others the gray ring, and toggles the two save badges. The yearly card shows iv_save_ and
     * txtInrPerMonthYear, the monthly card shows iv_save_sixMonth and txtInrPerMonth, and the
     * weekly card hides all four.
     */
    private fun setupClickListeners() {
        setOnClickAction(findViewById<ImageView>(ViewIds.imgBackPremium1)){
            onBackPressed()
        }


        setOnClickAction(findViewById<TextView>(ViewIds.txtTearmsCondition)) {
            startActivityWithBundle(this, TermsConditionActivity::class.java)
        }

        setOnClickAction(findViewById<TextView>(ViewIds.txtPrivacyPolicy)) {
            startActivityWithBundle(this, PrivacyPolicyActivity::class.java)
        }


        setOnClickAction(findViewById<ConstraintLayout>(ViewIds.cl_1_year)) {
            findViewById<ConstraintLayout>(ViewIds.cl_1_year).setBackgroundResource(R.drawable.premium_round_pink_ring)
            findViewById<ConstraintLayout>(ViewIds.cl_1_month).setBackgroundResource(R.drawable.right_blank_gray_ring)
            findViewById<ConstraintLayout>(ViewIds.cl_1_week).setBackgroundResource(R.drawable.right_blank_gray_ring)

            findViewById<ImageView>(ViewIds.iv_save_).visibility = View.VISIBLE
            findViewById<TextView>(ViewIds.txtInrPerMonthYear).visibility = View.VISIBLE
            findViewById<ImageView>(ViewIds.iv_save_sixMonth).visibility = View.INVISIBLE
            findViewById<TextView>(ViewIds.txtInrPerMonth).visibility = View.INVISIBLE

            selectedPlanKey = "subscribe_yearly_treecollage"

        }

        setOnClickAction(findViewById<ConstraintLayout>(ViewIds.cl_1_month)) {
            findViewById<ConstraintLayout>(ViewIds.cl_1_month).setBackgroundResource(R.drawable.premium_round_pink_ring)
            findViewById<ConstraintLayout>(ViewIds.cl_1_year).setBackgroundResource(R.drawable.right_blank_gray_ring)
            findViewById<ConstraintLayout>(ViewIds.cl_1_week).setBackgroundResource(R.drawable.right_blank_gray_ring)

            findViewById<ImageView>(ViewIds.iv_save_).visibility = View.INVISIBLE
            findViewById<TextView>(ViewIds.txtInrPerMonthYear).visibility = View.INVISIBLE
            findViewById<ImageView>(ViewIds.iv_save_sixMonth).visibility = View.VISIBLE
            findViewById<TextView>(ViewIds.txtInrPerMonth).visibility = View.VISIBLE

            selectedPlanKey = "subscribe_monthly_treecollage"

        }

        setOnClickAction(findViewById<ConstraintLayout>(ViewIds.cl_1_week)) {

            selectedPlanKey = "subscribe_weekly_treecollage"

            findViewById<ConstraintLayout>(ViewIds.cl_1_week).setBackgroundResource(R.drawable.premium_round_pink_ring)
            findViewById<ConstraintLayout>(ViewIds.cl_1_month).setBackgroundResource(R.drawable.right_blank_gray_ring)
            findViewById<ConstraintLayout>(ViewIds.cl_1_year).setBackgroundResource(R.drawable.right_blank_gray_ring)

            findViewById<ImageView>(ViewIds.iv_save_).visibility = View.INVISIBLE
            findViewById<TextView>(ViewIds.txtInrPerMonthYear).visibility = View.INVISIBLE
            findViewById<ImageView>(ViewIds.iv_save_sixMonth).visibility = View.INVISIBLE
            findViewById<TextView>(ViewIds.txtInrPerMonth).visibility = View.INVISIBLE
        }

        // Dispatches on selectedPlanKey, and a key matching none of the three does nothing.
        setOnClickAction(findViewById<ImageView>(ViewIds.btnSubscribe1)) {

            if (selectedPlanKey == "subscribe_weekly_treecollage")
            {
                queryProductDetails()
            }
            else if(selectedPlanKey == "subscribe_monthly_treecollage")
            {
                queryPurchases()
            }
            else if(selectedPlanKey == "subscribe_yearly_treecollage")
            {
                acknowledgePendingPurchases()
            }

        }

    }

}
