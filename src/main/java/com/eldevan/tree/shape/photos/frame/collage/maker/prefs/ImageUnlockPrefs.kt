package com.eldevan.tree.shape.photos.frame.collage.maker.prefs

import android.content.Context
import androidx.core.util.Pair

/**
 * The remaining rewarded-video count of each frame image, keyed by the image URL. first tells
 * whether a count was saved for the image, second is that count (0: unlocked).
 */
class ImageUnlockPrefs(context: Context) {
    private val prefs = context.getSharedPreferences("image_unlock", Context.MODE_PRIVATE)

    fun getImageState(key: String): Pair<Boolean, Int> = Pair(prefs.contains(key), prefs.getInt(key, 0))

    fun saveCount(key: String, count: Int) {
        prefs.edit().putInt(key, count).apply()
    }

    fun saveUnlockedCount(key: String, count: Int) = saveCount(key, count)
}
