/*
 * Pairs a collage CardView with a float ratio starting at zero.
 */
package app.model

import com.telvifen.collage.CardView

class CardHolder(val cardView: CardView) {
    var ratio = 0f
    fun setOffset(offset: Float) {}
}
