package app.util.selection

/**
 * The text-colour choice of the text editor, kept app-wide: the picked colour and the palette
 * position (-1 when the colour came from the picker).
 */
object SelectionState {
    private var color = 0
    private var selectedColor = 0
    private var index = -1
    private var selectedPosition = -1

    fun setColor(color: Int) {
        this.color = color
    }

    fun setSelectedColor(selectedColor: Int) {
        this.selectedColor = selectedColor
    }

    fun setIndex(index: Int) {
        this.index = index
    }

    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }
}
