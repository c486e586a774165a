package com.eldevan.tree.shape.photos.frame.collage.maker.ads

import android.app.Activity
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.solvetor.animation.maker.video.effect.myadslibrary.common.config.AdsConfig

/**
 * Puts an ad into a screen's container. The callback gets 1 once the ad is shown there and 0
 * when none could be loaded.
 */
object AdManager {
    fun loadBanner(activity: Activity, container: FrameLayout, onAdLoadResult: (Int) -> Unit) =
        load(activity, container, AdSize.BANNER, onAdLoadResult)

    /** The larger card-sized ad of the home, creations and photo screens. */
    fun loadNativeAd(activity: Activity, container: FrameLayout, onAdLoadResult: (Int) -> Unit) =
        load(activity, container, AdSize(300, 250), onAdLoadResult)

    private fun load(activity: Activity, container: FrameLayout, size: AdSize, onAdLoadResult: (Int) -> Unit) {
        val adView = AdView(activity)
        adView.setAdSize(size)
        adView.setAdUnitId(AdsConfig().getBannerAdId())
        adView.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                container.removeAllViews()
                container.addView(adView)
                onAdLoadResult(1)
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                onAdLoadResult(0)
            }
        })
        adView.loadAd(AdRequest.Builder().build())
    }
}
