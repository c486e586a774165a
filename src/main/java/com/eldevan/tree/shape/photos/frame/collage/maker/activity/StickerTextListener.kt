/*
 * Turns the result of the text-sticker editor into a CustomTextSticker on ScrapbookActivity's
 * StickerView. Each call builds a fresh sticker with a transparent background, the chosen font,
 * the chosen colour and centred text. It then adds the sticker, or, when isUpdate is true,
 * replaces the sticker the view is currently handling.
 */
package com.eldevan.tree.shape.photos.frame.collage.maker.activity

import android.graphics.Typeface
import android.text.Layout
import androidx.core.content.ContextCompat
import com.eldevan.tree.shape.photos.frame.collage.maker.R
import com.eldevan.tree.shape.photos.frame.collage.maker.fragment.TextStickerFragment
import com.xiaopo.flying.sticker.StickerView
import app.sticker.text.model.CustomTextSticker
import app.resource.ids.ViewIds

class StickerTextListener(private val activity: ScrapbookActivity) : TextStickerFragment.OnDoneEditListener {

	override fun onEditDone(
		text: String, typeface: String, color: Int,
		isUpdate: Boolean
	) {
		val textSticker = CustomTextSticker(activity)
		textSticker.setDrawable(
			ContextCompat.getDrawable(
				activity.applicationContext,
				R.drawable.sticker_transparent_background
			)!!
		)
		textSticker.setFontName(typeface)
		textSticker.setText(text)
		// The typeface string serves both as the stored font name and as the asset path;
		// createFromAsset throws if no asset exists at that path.
		textSticker.setTypeface(
			Typeface.createFromAsset(
				activity.getAssets(),
				typeface
			)
		)

		textSticker.setTextColor(color)
		textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER)

		textSticker.resizeText()

		if (!isUpdate) {
			activity.findViewById<StickerView>(ViewIds.stickerView).addSticker(textSticker)
		} else
			activity.findViewById<StickerView>(ViewIds.stickerView).replace(textSticker)
	}
}
