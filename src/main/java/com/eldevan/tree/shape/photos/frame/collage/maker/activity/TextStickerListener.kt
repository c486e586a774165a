/*
 * Turns the result of the text sticker editor into a CustomTextSticker on TreeFramesActivity's
 * sticker view. The replace flag decides whether it is added as a new sticker or replaces one
 * already there.
 */
package com.eldevan.tree.shape.photos.frame.collage.maker.activity

import android.graphics.Typeface
import android.text.Layout

import androidx.core.content.ContextCompat

import com.eldevan.tree.shape.photos.frame.collage.maker.R
import com.eldevan.tree.shape.photos.frame.collage.maker.fragment.TextStickerFragment
import com.xiaopo.flying.sticker.StickerView

import app.resource.ids.ViewIds
import app.sticker.text.model.CustomTextSticker

class TextStickerListener(private val activity: TreeFramesActivity) :
    TextStickerFragment.OnDoneEditListener {

    override fun onEditDone(
        text: String,
        fontName: String,
        fontColorInt: Int,
        replace: Boolean
    ) {
        val sticker = CustomTextSticker(activity)
        // The !! throws if the transparent background drawable cannot be loaded, so no sticker is
        // made.
        val background = ContextCompat.getDrawable(
            activity.applicationContext,
            R.drawable.sticker_transparent_background
        )!!
        sticker.setDrawable(background)
        sticker.setFontName(fontName)
        sticker.setText(text)
        // fontName serves both as the stored name and as an asset path, so it must name a font
        // file in the app's assets or createFromAsset fails.
        sticker.setTypeface(Typeface.createFromAsset(activity.assets, fontName))
        sticker.setTextColor(fontColorInt)
        sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER)
        sticker.resizeText()
        if (!replace) activity.findViewById<StickerView>(ViewIds.sticker_view).addSticker(sticker)
        else activity.findViewById<StickerView>(ViewIds.sticker_view).replace(sticker)
    }
}
