package com.eldevan.tree.shape.photos.frame.collage.maker.activity

import app.sticker.text.model.CustomTextSticker
import com.xiaopo.flying.sticker.Sticker
import com.xiaopo.flying.sticker.StickerView

/** The editors' sticker listener: a double tap on a text hands it to [editText]; other operations need nothing. */
class TextDoubleTapListener(private val editText: (CustomTextSticker) -> Unit) :
    StickerView.OnStickerOperationListener {
    override fun onStickerAdded(sticker: Sticker) {}
    override fun onStickerClicked(sticker: Sticker) {}
    override fun onStickerDeleted(sticker: Sticker) {}
    override fun onStickerDragFinished(sticker: Sticker) {}
    override fun onStickerTouchedDown(sticker: Sticker) {}
    override fun onStickerZoomFinished(sticker: Sticker) {}
    override fun onStickerFlipped(sticker: Sticker) {}
    override fun onStickerDoubleTapped(sticker: Sticker) {
        if (sticker is CustomTextSticker) editText(sticker)
    }
}
