package com.eldevan.tree.shape.photos.frame.collage.maker.helper

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log

import com.eldevan.tree.shape.photos.frame.collage.maker.TreePhotoCollageMakerApplication

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback
import com.solvetor.animation.maker.video.effect.myadslibrary.common.config.AdsConfig

import java.util.Date

/** Loads and shows app open ads.  */
class AppOpenManager(private var application: TreePhotoCollageMakerApplication?) : LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private val tag = "AppOpenManager"
    /** Keep track of the time an app open ad is loaded to ensure you don't show an expired ad.  */
    private var loadTime: Long = 0

    /** Request a new ad if one isn't already loaded.  */
    fun fetchAd() {
        Log.d(tag, "fetchAd: " + isAdAvailable)
        // A held ad younger than four hours blocks a new request, so repeated calls load at most
        // one ad.
        if (isAdAvailable) {
            return
        }

        // A new callback replaces the field on every fetch that gets past the check above.
        loadCallback =
            object : AppOpenAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                }
                override fun onAdLoaded(ad: AppOpenAd) {
                    super.onAdLoaded(ad)
                    appOpenAd = ad
                    // The load time in epoch milliseconds is the start of the four-hour window
                    // checked by isAdAvailable.
                    loadTime = Date().time
                    Log.d(tag, "onAppOpenAdLoaded: $loadTime")
                    onOpenAppAdLoaded?.onAdLoaded()
                }

            }
        val request = createAdRequest()
        AppOpenAd.load(
            application, adUnitId, request, 1,
            loadCallback
        )
        Log.d("ADS", "fetchAd: $adUnitId")
    }

    fun createAdRequest(): AdRequest = AdRequest.Builder().build()

    /**
     * Utility method to check if ad was loaded more than n hours ago.
     */
    private fun wasLoadTimeWithinHours(numHours: Long): Boolean {
        val dateDifference: Long = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        // Four hours is 3,600,000 × 4 = 14,400,000 ms. The comparison is strict, so an ad exactly
        // four hours old no longer counts.
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    /** Check if ad exists and can be shown.  */
    private val isAdAvailable: Boolean
        get() =
            appOpenAd != null && wasLoadTimeWithinHours(4)

    private var loadCallback: AppOpenAdLoadCallback? = null
    private var currentActivity: Activity? = null
    private var adUnitId=AdsConfig().getAppOpenAdId()
    private var isShowingAd = false

    /**
     * Property initializers and init blocks run in declaration order, so adUnitId must stay
     * declared above this block because fetchAd reads it.
     */
    init {
        application?.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        fetchAd()
    }

    private var onOpenAppAdLoaded: OnAppOpenAdLoadedListener? = null
    fun setOnOpenAppAdLoadedListener(onOpenAppAdLoaded: OnAppOpenAdLoadedListener) {
        this.onOpenAppAdLoaded = onOpenAppAdLoaded
    }

    interface OnAppOpenAdLoadedListener {
        fun onAdLoaded()
    }

    /** Shows the ad if one isn't already showing. */
    fun showAdIfAvailable(callback: ((callbackType: CallBackType) -> Unit)?) {
        Log.d(tag, "showAdIfAvailable: $isShowingAd ${isAdAvailable}")
        // An ad is shown only when none is on screen, a loaded ad is within its four-hour
        // window and an activity is at hand to show it in.
        if (!isShowingAd && isAdAvailable && currentActivity != null) {
            Log.d(tag, "Will show ad.")
            val fullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // Set the reference to null so isAdAvailable() returns false.
                        appOpenAd = null
                        isShowingAd = false
                        callback?.invoke(CallBackType.DISMISS)
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        // The failed ad is dropped, so isAdAvailable is false and fetchAd loads anew.
                        appOpenAd = null
                        callback?.invoke(CallBackType.FAILED)
                    }

                    // isShowingAd becomes true only from this callback, not when show is called
                    // below.
                    override fun onAdShowedFullScreenContent() {
                        isShowingAd = true
                    }
                }

            Log.d(tag, "showAdIfAvailable: $currentActivity")
            if (currentActivity != null) {
                appOpenAd?.setFullScreenContentCallback(fullScreenContentCallback)
            }
            appOpenAd?.show(currentActivity)
        } else {
            Log.d(tag, "Can not show ad.")
            // While an ad is on screen, this caller's callback is never invoked.
            if (!isShowingAd) {
                callback?.invoke(CallBackType.ERROR)
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    /**
     * Destroying the current activity clears the reference; a different activity finishing after
     * the current one came forward leaves it.
     */
    override fun onActivityDestroyed(activity: Activity) {
        if (activity == currentActivity) currentActivity = null
    }

    /**
     * Both started and resumed record the activity, so the latest one to come forward is used to
     * show the ad.
     */
    override fun onActivityResumed(activity: Activity) {
          currentActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    private var appOpenAd: AppOpenAd? = null

    /**
     * DISMISS follows a closed ad, FAILED follows a failed show, and ERROR means nothing was
     * shown.
     */
    enum class CallBackType {
        DISMISS,
        FAILED,
        ERROR
    }
}
