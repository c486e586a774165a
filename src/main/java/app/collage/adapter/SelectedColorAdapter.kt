/*
 * Shows a row of rounded color swatches. The swatch equal to selectedColor gets a thick black
 * border and the others get a thin translucent one. Tapping an unselected swatch reports its color
 * and index to the listener, asks for the old and new rows to be redrawn, and then stores the new
 * index and color. clearSelection resets the position held in SelectionState rather than this
 * adapter's selectedColor or selectedIndex, then rebinds every row.
 */
package app.collage.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.resource.ids.ViewIds
import app.util.selection.SelectionState
import com.eldevan.tree.shape.photos.frame.collage.maker.R

class SelectedColorAdapter(
    var colors: ArrayList<Int>,
    selectedColor: Int,
    var context: Context,
    var listener: SelectedColorListener,
    var selectedIndex: Int
) : RecyclerView.Adapter<SelectedColorAdapter.SelectedColorViewHolder>() {
    /**
     * This field is set from the constructor argument in init and changed only through
     * setSelectedColor.
     */
    private var selectedColor: Int

    init {
        this.selectedColor = selectedColor
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SelectedColorViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.rv_color_item, parent, false)
        return SelectedColorViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: SelectedColorViewHolder,
        position: Int
    ) {
        val circle = GradientDrawable()
        circle.setColor(colors[position])
        circle.setCornerRadius(12f)
        // The selected swatch is found by value, so equal colors at different indexes would all
        // get the thick border.
        if (selectedColor == colors[position]) {
            circle.setStroke(6, Color.BLACK)
        } else {
            circle.setStroke(2, Color.parseColor("#70000000"))
        }
        holder.layout.setBackground(circle)

        holder.layout.setOnClickListener {
            // Tapping the current color returns early, with no callback and no redraw.
            if (getSelectedColor() == colors[position]) {
                return@setOnClickListener
            } else {
                listener.onColorSelected(colors[position], position)
                notifyItemChanged(position)
                // The old index is notified before it is overwritten. For example, with index 2
                // selected, tapping 4 sends (colors[4], 4), asks for rows 4 and 2 to be redrawn,
                // and then sets selectedIndex to 4.
                notifyItemChanged(selectedIndex)
                selectedIndex = position
                setSelectedColor(colors[position])
            }
        }
    }

    override fun getItemCount(): Int {
        return colors.size
    }

    fun clearSelection() {
        SelectionState.setSelectedPosition(-1)
        notifyDataSetChanged()
    }

    fun getSelectedColor(): Int {
        return selectedColor
    }

    /**
     * This only changes the stored value. Rows show the new border only after the adapter is
     * notified.
     */
    fun setSelectedColor(selectedColor: Int) {
        this.selectedColor = selectedColor
    }

    class SelectedColorViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        /**
         * The swatch background is drawn on this layout, and the layout also takes the click.
         */
        var layout: ConstraintLayout = view.findViewById(ViewIds.cstColor)
    }

    interface SelectedColorListener {
        fun onColorSelected(color: Int, index: Int)
    }
}
