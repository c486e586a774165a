/*
 * Shows a splash screen with a 6-second progress bar, then opens HomeActivity, showing an app-open
 * ad first unless the stored "subscribed" flag is true. Either the ad manager reporting a loaded
 * ad or a runnable posted 8 seconds after onCreate triggers the next step. Both check the flag and
 * call loadOpenAppAd or scheduleHomeNavigation. loadOpenAppAd cancels the pending runnable before
 * showing the ad, and a dismiss, failure or error result leads to scheduleHomeNavigation, which
 * opens Home 100 ms later and finishes this activity. onPurchaseResult writes the flag those
 * checks read.
 */
package com.eldevan.tree.shape.photos.frame.collage.maker.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.facebook.appevents.AppEventsLogger
import com.eldevan.tree.shape.photos.frame.collage.maker.R
import com.eldevan.tree.shape.photos.frame.collage.maker.TreePhotoCollageMakerApplication
import com.eldevan.tree.shape.photos.frame.collage.maker.animation.ProgressAnimation
import com.eldevan.tree.shape.photos.frame.collage.maker.helper.AppOpenManager
import app.prefs.PrefsManager
import com.eldevan.tree.shape.photos.frame.collage.maker.utils.PreferenceUtils
import com.inapp.purchase.billing.helper.android.lib.core.PurchaseHelper
import com.subscription.billing.core.prefs.keys.SubscriptionKeys
import java.math.BigDecimal
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Currency

class SplashScreenActivity : SplashBaseActivity() {

    /**
     * The handler and runnable are kept as fields so that loadOpenAppAd can cancel the 8-second
     * fallback posted in onCreate.
     */
    var handler: Handler? = null
    var runnable: Runnable? = null
    var appOpenManager: AppOpenManager? = null
    lateinit var logger: AppEventsLogger

    override fun setupData() {}

    override fun onPurchaseResult(success: Boolean, type: Int, sku: String, orderId: String) {
        // This is the flag the runnable and the ad-loaded listener read to decide between showing
        // an ad and going straight home.
        PreferenceUtils.setBoolean(this, "subscribed", success)
        Log.e(TAG, "registerPurchases: ${isPurchaseRegistered()}")
        if (type == 1) {
            try {
                // Returns early when the purchase flag reads true, and a missing key also reads
                // true because of the default. Only a stored false goes on to set the flag and log
                // the purchase, so later calls do not log it again.
                if (purchasePreferences().getBoolean(SubscriptionKeys.purchaseKey(), true)) return
                purchasePreferences().saveBoolean(true)
                try {
                    val map = skuPrices().value as HashMap<String, Long>
                    val price2 = map[sku]
                    // This is Long division, so the fraction is dropped: a map value of 4990000
                    // gives 4. If the sku has no price, the !! throws and the inner catch skips
                    // logging.
                    val valueToSum = price2!! / 1000000
                    val valueCurrency = priceCurrency().value as String?
                    val currency2 = Currency.getInstance(valueCurrency ?: "INR")
                    val params = Bundle()
                    params.putString("PaymentState", "Payment Received")
                    params.putString("type", sku)
                    logger.logPurchase(BigDecimal.valueOf(valueToSum), currency2, params)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
        }
    }

    override fun setupViews() {}

    @SuppressLint("PackageManagerGetSignatures")
    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_splash_screen)
        PurchaseHelper().init(this, this)
        appOpenManager = AppOpenManager(applicationContext as TreePhotoCollageMakerApplication)
        handler = Handler()

        runnable = Runnable {
            if (!isFinishing) {
                Log.d(TAG, "NextActivity: 8")
                if (!PreferenceUtils.getBoolean(this, "subscribed")) {
                    loadAdForActivity(this)
                } else {
                    scheduleHomeForActivity(this)
                }
            }
        }

        PrefsManager(this)
        val mProgressBar = findViewById<ProgressBar>(R.id.progress_bar_1)
        // Animates the bar from 0 to 100 over 6000 ms, which is shorter than the 8000 ms fallback,
        // so the bar can sit full for up to 2 seconds.
        val animation = ProgressAnimation(mProgressBar, 0f, 100f)
        animation.duration = 6000
        mProgressBar.startAnimation(animation)
        window.setBackgroundDrawable(resources.getDrawable(R.drawable.splash_wi))
        findViewById<LinearLayout>(R.id.llIcon).visibility = View.VISIBLE
        mProgressBar.visibility = View.VISIBLE
        handler = Handler()
        runnable = Runnable {
            if (!isFinishing) {
                Log.d(TAG, "NextActivity: 8")
                if (!PreferenceUtils.getBoolean(this, "subscribed")) {
                    loadAdForActivity(this)
                } else {
                    scheduleHomeForActivity(this)
                }
            }
        }
        // Log the SHA key hash of each signing certificate
        val info: PackageInfo
        try {
            info = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
            for (signature in info.signatures!!) {
                // Creates a new digest for each signature so that one certificate's bytes never
                // mix into another's hash.
                val md = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                val digest = md.digest()
                Log.d("KeyHash:", Base64.encodeToString(digest, Base64.DEFAULT))
            }
        } catch (e: PackageManager.NameNotFoundException) {
        } catch (e: NoSuchAlgorithmException) {
        }
        // Move on after 8 seconds even if no ad-loaded callback arrives
        handler!!.postDelayed(runnable!!, 8000)

        // If an ad loads before the 8-second fallback, this starts the next step early. On the ad
        // path, loadOpenAppAd then removes the pending fallback.
        appOpenManager!!.setOnOpenAppAdLoadedListener(object :
            AppOpenManager.OnAppOpenAdLoadedListener {

            override fun onAdLoaded() {
                Log.d(TAG, "NextActivity: 12")
                if (!PreferenceUtils.getBoolean(this@SplashScreenActivity, "subscribed")) {
                    loadAdForActivity(this@SplashScreenActivity)
                } else {
                    scheduleHomeForActivity(this@SplashScreenActivity)
                }
            }
        })
    }

    private fun loadAdForActivity(activity: SplashScreenActivity) {
        activity.loadOpenAppAd()
    }

    private fun scheduleHomeForActivity(activity: SplashScreenActivity) {
        activity.scheduleHomeNavigation()
    }

    /**
     * Left empty, so the back button does nothing while the splash is showing.
     */
    public override fun onBackPressed() {}

    fun loadOpenAppAd() {
        if (handler != null) {
            // Cancels the 8-second fallback so it cannot start a second ad or navigation after
            // this path has begun.
            handler!!.removeCallbacks(runnable!!)
        }
        if (isFinishing) return
        // Dismiss, failure and error all lead home. Any other callback type leaves the splash
        // waiting for a later callback.
        appOpenManager!!.showAdIfAvailable { callBackType ->
            when (callBackType) {
                AppOpenManager.CallBackType.DISMISS -> {
                    Log.d(TAG, "loadOpenAppAd: DISMISS")
                    scheduleHomeForActivity(this@SplashScreenActivity)
                }
                AppOpenManager.CallBackType.FAILED -> {
                    Log.d(TAG, "loadOpenAppAd: FAILED")
                    scheduleHomeForActivity(this@SplashScreenActivity)
                }
                AppOpenManager.CallBackType.ERROR -> {
                    Log.d(TAG, "loadOpenAppAd: ERROR")
                    scheduleHomeForActivity(this@SplashScreenActivity)
                }
                else -> {}
            }
        }
    }
    /**
     * This is shared by the subscribed path and every ad outcome, and it returns at once if the
     * activity is already finishing.
     */
    fun scheduleHomeNavigation() {
        if (isFinishing) return
        // Posts to the main looper, so HomeActivity starts on the main thread whichever thread
        // calls this.
        // Checked again when the delay ends, so a second path scheduled within the 100 ms does
        // not start Home twice.
        Handler(Looper.getMainLooper()).postDelayed({
            if (!isFinishing) openHomeActivity(this@SplashScreenActivity)
        }, 100)
    }

    private fun openHomeActivity(activity: SplashScreenActivity) {
        activity.startActivity(Intent(activity.context, HomeActivity::class.java))
        // Finishing the splash removes it from the back stack, so pressing back in Home does not
        // return here, and later isFinishing checks stop repeat navigation.
        activity.finish()
    }
}
