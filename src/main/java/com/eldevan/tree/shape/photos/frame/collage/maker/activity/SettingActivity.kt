/*
 * Settings screen that ties rows and icons to sharing, rating, more apps, the subscription screen
 * and a gift icon that shows an interstitial ad. The "subscribed" preference is read in onStart
 * and again in onResume, and switches the screen between a pro state and a free state that
 * requests banner and interstitial ads. The ad load callbacks keep the interstitialAd field and
 * the visibility of the gift icon in step. PlayStoreVersionTask reads a version string from the
 * store page in the background and compares it with the versionName filled in by onCreate.
 * onCreate must run first because every ad callback dereferences giftFrameView.
 */
package com.eldevan.tree.shape.photos.frame.collage.maker.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.auto.wallpaper.live.background.changer.customdilaog.RateDialogFragment
import com.eldevan.tree.shape.photos.frame.collage.maker.R
import com.solvetor.animation.maker.video.effect.myadslibrary.ui.MoreAppActivityNew

import app.network.ConnectivityUtils
import com.solvetor.animation.maker.video.effect.myadslibrary.common.config.AdsConfig
import com.eldevan.tree.shape.photos.frame.collage.maker.ads.AdManager
import com.eldevan.tree.shape.photos.frame.collage.maker.utils.PreferenceUtils
import app.photo.storage.SocialShare

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import org.jsoup.Jsoup

class SettingActivity : AppCompatActivity() {

    /**
     * Stays null if the package lookup fails, and null never equals a non-empty scraped version,
     * so an update would then be reported.
     */
    private var versionName : String? = null
    /**
     * Set in onCreate and dereferenced with !! in every ad callback, so those callbacks rely on
     * onCreate having run.
     */
    private var giftFrameView: LottieAnimationView? = null

    /**
     * Null while no ad is loaded, after a load fails, or after a shown ad is dismissed.
     */
    var interstitialAd: InterstitialAd? = null


    fun onBackClick(view: View) {
        onBackPressed()
    }

    fun onShareClick(view: View) {
        shareApp()
    }

    fun onRateClick(view: View) {
        val dialogFragment = RateDialogFragment(packageName)
        dialogFragment.show(supportFragmentManager, "dialog")
    }

    fun onMoreAppsClick(view: View) {
        startActivity(Intent(this, MoreAppActivityNew::class.java))
    }

    fun onSubscribeClick(view: View) {
        startActivity(Intent(this, SubscriptionActivity::class.java))
    }

    fun onGiftFrameClick(view: View) {
        // A null ad covers pending, failed and already-used loads alike, and all of them get the
        // same connectivity message.
        if (interstitialAd != null) {
            // The callbacks are attached before show is called on the same instance, so every outcome
            // of show reaches them.
            setInterstitialCallback()
            interstitialAd!!.show(this)
        } else {
            Toast.makeText(this, "Check Your Internet Connection", Toast.LENGTH_SHORT).show()
        }
    }

    fun onShareIconClick(view: View) {
        shareApp()
    }

    /**
     * Sends a store link through the system chooser; any exception while launching is dropped and
     * the screen stays as it is.
     */
    fun shareApp() {
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_SUBJECT, "Tree Photo College Maker")
            intent.putExtra(
                Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=$packageName\n\n"
            )
            startActivity(Intent.createChooser(intent, "choose one"))

        } catch (e: java.lang.Exception) {
        }
    }

     fun setInterstitialCallback(){
        // Does nothing when no ad is held, so calling it early is harmless.
        interstitialAd?.let { ad ->
            ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    Log.d("Ads123", "Ad was dismissed.")
                    // An interstitial can be shown only once, so the reference is dropped and a
                    // new one is requested, but only for non-subscribers.
                    interstitialAd = null
                    giftFrameView!!.visibility = View.INVISIBLE
                    if (!PreferenceUtils.getBoolean(this@SettingActivity, "subscribed", false)) {
                        loadInterstitialAd()
                    }

                }

                // Unlike dismissal, this path requests a new ad without checking the subscribed
                // flag.
                override fun onAdFailedToShowFullScreenContent(adError: com.google.android.gms.ads.AdError) {
                    Log.d("Ads123", "Ad failed to show.")
                    giftFrameView!!.visibility = View.INVISIBLE
                    loadInterstitialAd()
                }

                override fun onAdShowedFullScreenContent() {
                    Log.d("Ads123", "Ad showed fullscreen content.")
                    giftFrameView!!.visibility = View.INVISIBLE
                }
            }
        }


    }

    /**
     * The banner callback reports 0 to hide the ad card and 1 to show it; any other value leaves
     * the card unchanged.
     */
    fun loadBannerAd() {
        if (!PreferenceUtils.getBoolean(this@SettingActivity, "subscribed", false)) {
            val adContainer = findViewById<FrameLayout>(R.id.fl_adplaceholderSetting)
            AdManager.loadBanner(this, adContainer) { state ->
                when (state) {
                    0 -> findViewById<CardView>(R.id.adsLayoutSetting).visibility = View.GONE
                    1 -> findViewById<CardView>(R.id.adsLayoutSetting).visibility = View.VISIBLE
                }
            }
        } else {
            try {
                findViewById<CardView>(R.id.adsLayoutSetting).visibility = View.GONE
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Fills versionName before the version task can compare against it; onCreate calls it ahead of
     * any task launch.
     */
    fun loadVersionName(){
        try {
            val pInfo: PackageInfo =
                packageManager.getPackageInfo(packageName, 0)
            versionName = pInfo.versionName

        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * The gift icon and the share icon are bound separately in onCreate.
     */
    fun bindClickListeners(){
        findViewById<ImageButton>(R.id.iv_back).setOnClickListener{ onBackClick(it) }
        findViewById<ConstraintLayout>(R.id.clShare).setOnClickListener{ onShareClick(it) }
        findViewById<ConstraintLayout>(R.id.clRateUs).setOnClickListener{ onRateClick(it) }
        findViewById<ConstraintLayout>(R.id.clMoreApp).setOnClickListener{ onMoreAppsClick(it) }
        findViewById<ConstraintLayout>(R.id.clCheckPro).setOnClickListener{ onSubscribeClick(it) }

    }

    /**
     * giftFrameView is looked up before any ad can be requested (that starts in onResume), which
     * keeps the !! in the ad callbacks from failing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        SocialShare.setLightStatusBar(this)
        giftFrameView = findViewById(R.id.imgGiftFrame)
        loadVersionName()
        bindClickListeners()
        giftFrameView!!.setOnClickListener{ onGiftFrameClick(it) }
        findViewById<ImageView>(R.id.iv_Share).setOnClickListener{ onShareIconClick(it) }

    }


    /**
     * Runs each time the screen returns to the front, for example after SubscriptionActivity, so a
     * new purchase shows up here.
     */
    override fun onResume() {
        super.onResume()
        PreferenceUtils.getBoolean(this, "subscribed", false)
        loadBannerAd()
        // onResume runs after onStart, so its "You are a PRO user" replaces onStart's "You Are a
        // Pro User" text.
        if(PreferenceUtils.getBoolean(this, "subscribed", false)){
            try {
                findViewById<TextView>(R.id.mTVSubscribe).text = "You are a PRO user"
                findViewById<ConstraintLayout>(R.id.clCheckPro).isEnabled  = false
                findViewById<LottieAnimationView>(R.id.uptodates).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.mIVSubsriptionArrow).visibility = View.GONE
                findViewById<TextView>(R.id.textView132)?.visibility = View.INVISIBLE
                findViewById<TextView>(R.id.textView143)?.visibility = View.INVISIBLE
                findViewById<TextView>(R.id.textView15)?.visibility = View.INVISIBLE
                // Subscribers never see the gift icon, even if an ad loaded earlier.
                giftFrameView!!.visibility = View.GONE
                findViewById<ImageView>(R.id.iv_Share).visibility = View.VISIBLE

            }catch (e:Exception){}

        }
        else{
            // Each resume starts a new request, and a successful load replaces any ad already
            // held.
            loadInterstitialAd()
            // Replaces the "SUBSCRIPTION" text set in onStart.
            findViewById<TextView>(R.id.mTVSubscribe).text = "Upgrade To"
        }
        // onStart also starts this task when online, so one normal start runs the version check
        // twice.
        if(ConnectivityUtils.isNetworkAvailable(this)){
            PlayStoreVersionTask().execute()
        }


    }



    /**
     * Sets the first version and subscription text; onResume then overwrites parts of it.
     */
    override fun onStart() {
        super.onStart()
        //Check Update Version
        if (ConnectivityUtils.isNetworkAvailable(this)){
            PlayStoreVersionTask().execute()
        }else{
            // Only onStart shows this message; onResume leaves it when offline.
            findViewById<TextView>(R.id.textView11).text = "No Internet Connection"
        }
        //Check Subscription
        if (PreferenceUtils.getBoolean(this, "subscribed", false)) {
            try {
                findViewById<TextView>(R.id.mTVSubscribe).text = "You Are a Pro User"
                findViewById<ConstraintLayout>(R.id.clCheckPro).isEnabled = false
                findViewById<LottieAnimationView>(R.id.uptodates).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.mIVSubsriptionArrow).visibility = View.GONE
                findViewById<TextView>(R.id.textView132)?.visibility = View.INVISIBLE
                findViewById<TextView>(R.id.textView143)?.visibility = View.INVISIBLE
                findViewById<TextView>(R.id.textView15)?.visibility = View.INVISIBLE
            } catch (e: Exception) {
            }
        } else {
            findViewById<TextView>(R.id.mTVSubscribe).text = "SUBSCRIPTION"
        }

    }

    /**
     * Results arrive on callbacks; the field and the gift icon change only there, not on return.
     */
    private fun loadInterstitialAd() {

        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(this,
            AdsConfig().getInterstitialAdId(),
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: com.google.android.gms.ads.LoadAdError) {
                    Log.d("Ads123", adError.message)
                    interstitialAd = null
                    giftFrameView!!.visibility = View.INVISIBLE
                    // Starts another request right away, with no delay between attempts.
                    loadInterstitialAd()

                }

                override fun onAdLoaded(ad: InterstitialAd) {
                    Log.d("Ads123", "Ad was loaded.")
                    // The dismissal and show callbacks are attached only in onGiftFrameClick, just
                    // before show.
                    interstitialAd = ad
                    // The gift icon is visible exactly while a loaded, unshown ad is held.
                    giftFrameView!!.visibility = View.VISIBLE

                }

            })
    }


    /**
     * An inner class holds a reference to the activity, which the lint suppression lets through.
     */
    @SuppressLint("StaticFieldLeak")
    inner class  PlayStoreVersionTask : AsyncTask<Unit, String, String>(){
        /**
         * Any failure returns null: network errors, a missing element, or fewer than eight matches
         * for the selector, which makes get(7) throw. onPostExecute then leaves the row as it is.
         */
        override fun doInBackground(vararg units: Unit?): String? {
            var newVersion: String? = null
            try {
                val connection =  Jsoup.connect(
                    (System.getProperty("catalogue.server") ?: "https://play.google.com") + "/store/apps/details?id=$packageName&hl=it"
                )
                // Jsoup timeouts are in milliseconds, so this allows 30 seconds.
                connection.timeout(30000)
                connection.userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                connection.referrer("http://www.google.com")
                newVersion = connection.get()
                    .select(".hAyfc .htlgb")
                    .get(7)
                    .ownText()
            } catch (e: Exception) {
            }
            return newVersion
        }

        /**
         * This runs on the main thread, so it can touch views. A null result is a failed check and
         * changes nothing; an empty one means up to date. Otherwise the versions must match as
         * exact strings, so "1.0" against "1.0.0" reports an update.
         */
        override fun onPostExecute(newVersion: String?) {
            super.onPostExecute(newVersion)
            // Returning here keeps a failed fetch from being shown as "already updated".
            if (newVersion == null) return
            if(newVersion ==null || newVersion.length == 0){
                findViewById<LottieAnimationView>(R.id.uptodate).visibility = View.VISIBLE
                findViewById<TextView>(R.id.textView11).text = "Your app is already updated."
            }else if (versionName != newVersion) {
                findViewById<ImageView>(R.id.checkForUpdate).visibility = View.VISIBLE
                findViewById<TextView>(R.id.textView11).text = "Newer update available"
                // The row opens the store only after an update is found; otherwise tapping it does
                // nothing.
                findViewById<ConstraintLayout>(R.id.clCheckForUpdate).setOnClickListener{ openPlayStore(it) }

            } else {
                findViewById<LottieAnimationView>(R.id.uptodate).visibility = View.VISIBLE
                findViewById<TextView>(R.id.textView11).text = "Your app is already updated."
            }
            Log.d("update", "Current version $versionName" +"playstore version $newVersion")
         }
             /**
              * Uses the market: scheme; if no app handles it, the exception is dropped and nothing
              * opens.
              */
             fun openPlayStore(view : View){
                 try {
                     startActivity(
                         Intent(
                             Intent.ACTION_VIEW,
                             Uri.parse("market://details?id=$packageName")
                         )
                     )
                 } catch (anfe: java.lang.Exception) {

                 }
            }
        }
     }
