package app.sticker.text.model

import android.content.Context
import android.graphics.Color
import com.xiaopo.flying.sticker.TextSticker

/** A text sticker that remembers its font (an asset path) and colour, so it can be edited again. */
class CustomTextSticker(context: Context) : TextSticker(context) {
    private var fontName = "fonts/1.ttf"
    private var textColor = Color.BLACK

    fun setFontName(fontName: String) {
        this.fontName = fontName
    }

    fun getFontName(): String = fontName

    override fun setTextColor(color: Int): TextSticker {
        textColor = color
        return super.setTextColor(color)
    }

    fun getTextColor(): Int = textColor
}
