package com.eldevan.tree.shape.photos.frame.collage.maker.effects

import android.content.Context
import android.graphics.Bitmap

/**
 * Blurs a bitmap by shrinking it to a tenth and stretching it back with filtering.
 */
object BlurUtils {
    fun blur(context: Context, bitmap: Bitmap): Bitmap {
        val small = Bitmap.createScaledBitmap(bitmap, maxOf(1, bitmap.width / 10), maxOf(1, bitmap.height / 10), true)
        return Bitmap.createScaledBitmap(small, bitmap.width, bitmap.height, true)
    }
}
