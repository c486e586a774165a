package com.eldevan.tree.shape.photos.frame.collage.maker.ads

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.solvetor.animation.maker.video.effect.myadslibrary.common.config.AdsConfig

/**
 * Two slots of rewarded ads shared by the frame and sticker grids. loadAd starts loading each
 * empty slot and returns an ad that is ready, or null. A shown ad is one-shot: its caller empties
 * the slot that held it.
 */
class RewardVideoAds {
    enum class State { NONE, LOADING, LOADED }

    var firstState = State.NONE
    var secondState = State.NONE

    fun loadAd(context: Context): RewardedAd? {
        if (firstAd == null) {
            firstState = State.LOADING
            load(context) { ad -> firstAd = ad; firstState = if (ad == null) State.NONE else State.LOADED }
        }
        if (secondAd == null) {
            secondState = State.LOADING
            load(context) { ad -> secondAd = ad; secondState = if (ad == null) State.NONE else State.LOADED }
        }
        return firstAd ?: secondAd
    }

    private fun load(context: Context, done: (RewardedAd?) -> Unit) {
        RewardedAd.load(context, AdsConfig().getRewardedAdId(), AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) = done(ad)
            override fun onAdFailedToLoad(error: LoadAdError) = done(null)
        })
    }

    companion object {
        private var instance: RewardVideoAds? = null

        fun getInstance(): RewardVideoAds? {
            if (instance == null) instance = RewardVideoAds()
            return instance
        }

        var firstAd: RewardedAd? = null
        var secondAd: RewardedAd? = null
        var adShowing = false
    }
}
