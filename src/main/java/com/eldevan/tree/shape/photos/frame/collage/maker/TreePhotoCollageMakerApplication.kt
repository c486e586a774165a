package com.eldevan.tree.shape.photos.frame.collage.maker

import com.app.ads.library.core.common.module.helper.config.TemplateBitmapCache
import com.facebook.ads.AudienceNetworkAds
import com.eldevan.tree.shape.photos.frame.collage.maker.helper.AppOpenManager
import com.valrero.vision.subscription.AppSubscription
import h.j.b.c.a.m_2

class TreePhotoCollageMakerApplication : AppSubscription() {

    override fun onCreate() {
        super.onCreate()
        f.u.a.l(this)
        m_2.a(this) { }
        AudienceNetworkAds.initialize(this)
        TemplateBitmapCache.initialize(applicationContext, 10, false)
        // The manager is constructed only for its side effects; no reference to it is kept here.
        AppOpenManager(this)

    }
}
