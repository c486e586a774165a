package com.solvetor.animation.maker.video.effect.myadslibrary.widgets

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An ImageView that can show its bitmap blurred. */
class BlurImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private var sourceBitmap: Bitmap? = null

    fun setSourceBitmap(bitmap: Bitmap) {
        sourceBitmap = bitmap
    }

    /** Shows the bitmap scaled down by the radius and drawn back up with filtering, i.e. blurred. */
    fun setBlur(radius: Int) {
        val bitmap = sourceBitmap ?: return
        val small = Bitmap.createScaledBitmap(
            bitmap, maxOf(1, bitmap.width / radius), maxOf(1, bitmap.height / radius), true
        )
        setImageBitmap(Bitmap.createScaledBitmap(small, bitmap.width, bitmap.height, true))
    }
}
