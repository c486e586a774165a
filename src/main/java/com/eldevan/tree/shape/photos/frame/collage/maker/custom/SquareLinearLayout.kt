package com.eldevan.tree.shape.photos.frame.collage.maker.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class SquareLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    // The width spec is used for both dimensions so the layout stays square.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // heightMeasureSpec is ignored, so a 100dp-wide spec gives a 100dp-tall layout whatever
        // height the parent offers.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
