package com.eldevan.tree.shape.photos.frame.collage.maker.activity

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import kotlin.jvm.internal.Ref

class BitmapLoadTarget(
    private val counter: Ref.IntRef,
    private val activity: TreeFramesActivity,
    private val index: Int
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        Log.d("DATA--->>",counter.element.toString()+"  NAME")
        activity.bitmaps[index] = resource
        counter.element++

        if (counter.element == activity.photos.size) {
            activity.onBitmapsLoaded()
        }
    }

    // A photo that fails to load counts too, so the frame still opens with the others and this
    // photo's slot stays empty.
    override fun onLoadFailed(errorDrawable: Drawable?) {
        counter.element++

        if (counter.element == activity.photos.size) {
            activity.onBitmapsLoaded()
        }
    }

    override fun onLoadCleared(drawable: Drawable?) {}
}
