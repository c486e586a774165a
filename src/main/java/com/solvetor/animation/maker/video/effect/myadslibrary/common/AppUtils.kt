package com.solvetor.animation.maker.video.effect.myadslibrary.common

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import com.solvetor.animation.maker.video.effect.myadslibrary.common.config.AdsConfig

/**
 * The ads library's one-time setup, and the blurred home background its dialogs show.
 */
class AppUtils {
    fun setup(activity: Activity, context: Context) {
        AdsConfig.getInstance()!!.setupDone = true
    }

    companion object {
        var background: Drawable? = null

        @JvmStatic
        fun setBlurredBackground(drawable: Drawable) {
            background = drawable
        }
    }
}
