package com.solvetor.animation.maker.video.effect.myadslibrary.common.config

import android.content.Context

/**
 * The one ad configuration of the app: the ad unit ids (the test units Google publishes for
 * development) and whether the ads library has been set up.
 */
class AdsConfig {
    var setupDone = false

    fun isSetupDone(): Boolean = setupDone

    fun getInterstitialAdId(): String = "ca-app-pub-3940256099942544/1033173712"

    fun getRewardedAdId(): String = "ca-app-pub-3940256099942544/5224354917"

    fun getBannerAdId(): String = "ca-app-pub-3940256099942544/6300978111"

    fun getAppOpenAdId(): String = "ca-app-pub-3940256099942544/9257395921"

    companion object {
        private val instance = AdsConfig()

        @JvmStatic
        fun getInstance(): AdsConfig? = instance

        /** Called once at app start; the ids above need no setup. */
        @JvmStatic
        fun initialize(context: Context, count: Int, enabled: Boolean) {
        }
    }
}
