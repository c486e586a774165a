/*
 * Runs once at process start, after the base subscription application's own setup, to enable
 * multidex and initialize the two ad SDKs, the shared ad configuration and the app-open ad
 * manager.
 */
package com.eldevan.tree.shape.photos.frame.collage.maker

import androidx.multidex.MultiDex
import com.solvetor.animation.maker.video.effect.myadslibrary.common.config.AdsConfig
import com.facebook.ads.AudienceNetworkAds
import com.eldevan.tree.shape.photos.frame.collage.maker.helper.AppOpenManager
import com.valrero.vision.subscription.AppSubscription
import com.google.android.gms.ads.MobileAds

class TreePhotoCollageMakerApplication : AppSubscription() {

    override fun onCreate() {
        super.onCreate()
        MultiDex.install(this)
        MobileAds.initialize(this) { }
        AudienceNetworkAds.initialize(this)
        AdsConfig.initialize(applicationContext, 10, false)
        // No reference to this manager is kept here, so only what its constructor sets up remains.
        AppOpenManager(this)

    }
}
