package com.adhelper.android.core.ads.appopen.load.manager

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.solvetor.animation.maker.video.effect.myadslibrary.common.config.AdsConfig

/** Keeps one app-open ad loaded for the sticker pages: load asks for one while none is held. */
class AppOpenAdManager private constructor() {
    var appOpenAd: AppOpenAd? = null
    private var loading = false

    fun load(context: Context) {
        if (appOpenAd != null || loading) return
        loading = true
        AppOpenAd.load(context, AdsConfig().getAppOpenAdId(), AdRequest.Builder().build(), 1,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    loading = false
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    loading = false
                }
            })
    }

    companion object {
        private val instance = AppOpenAdManager()

        @JvmStatic
        fun getInstance(): AppOpenAdManager? = instance
    }
}
