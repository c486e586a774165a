package com.adhelper.android.core.ads.appopen.load.manager

import android.content.Context
import com.eldevan.tree.shape.photos.frame.collage.maker.TreePhotoCollageMakerApplication
import com.eldevan.tree.shape.photos.frame.collage.maker.helper.AppOpenManager

/** The sticker pages' handle on the app-open ad: one AppOpenManager, asked to load on demand. */
class AppOpenAdManager private constructor() {
    private var manager: AppOpenManager? = null

    fun load(context: Context) {
        // A new manager starts its first load itself.
        if (manager == null) {
            manager = AppOpenManager(context.applicationContext as? TreePhotoCollageMakerApplication)
        } else {
            manager!!.fetchAd()
        }
    }

    companion object {
        private val instance = AppOpenAdManager()

        @JvmStatic
        fun getInstance(): AppOpenAdManager? = instance
    }
}
