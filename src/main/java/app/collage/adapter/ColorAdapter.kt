/*
 * Shows a palette in which position 0 is a gallery button and every other position is a rounded
 * swatch of colors at that index. The swatch whose value equals selectedColor shows a marker view.
 * Tapping a different swatch reports its color, asks for the old and new rows to be redrawn, and
 * then stores the new index and color. reset clears both so that the palette can be redrawn with
 * no selection.
 */
package app.collage.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.resource.ids.ViewIds
import com.eldevan.tree.shape.photos.frame.collage.maker.R

class ColorAdapter(
    private val colors: ArrayList<Int>,
    private val context: Context,
    private val listener: ColorSelectListener,
    private var selectedColor: Int,
    isBackgroundItem: Boolean,
    private var selectedIndex: Int
) : RecyclerView.Adapter<ColorAdapter.ColorViewHolder>() {

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): ColorViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.row_color, viewGroup, false)
        return ColorViewHolder(view)
    }

    override fun onBindViewHolder(
        myViewHolder: ColorViewHolder,
        position: Int
    ) {
        // Position 0 is always the gallery button, whatever value colors[0] holds. Its click still
        // sends colors[0] to the listener, and it never shows the selection marker.
        if (position == 0) {
            // Set the gallery icon for the first position
            myViewHolder.colorButton.setImageResource(R.drawable.ic_gallery)
            myViewHolder.colorButton.setScaleType(ImageView.ScaleType.CENTER_CROP)
            myViewHolder.colorButton.setPadding(4, 4, 4, 4)
            myViewHolder.colorButton.setBackgroundColor(Color.TRANSPARENT)

            // Set a click listener for the gallery icon
            myViewHolder.colorButton.setOnClickListener { listener.onColorSelected(colors[position]) }
            myViewHolder.selectedView.setVisibility(View.GONE)
        } else {
            // Set the color background for the other positions
            myViewHolder.colorButton.setImageResource(0)
            val circle = GradientDrawable()
            circle.setColor(colors[position])
            circle.setCornerRadius(12f)
            // Selection is matched by color value, not by index, so duplicate values in colors
            // would all show the marker.
            if (selectedColor == colors[position]) {
                myViewHolder.selectedView.setVisibility(View.VISIBLE)
            } else {
                myViewHolder.selectedView.setVisibility(View.GONE)
            }
            // Every swatch gets a 2px translucent black outline, whether or not it is selected.
            circle.setStroke(2, Color.parseColor("#70000000"))
            myViewHolder.colorButton.setBackground(circle)

            myViewHolder.colorButton.setOnClickListener {
                // Tapping the already-selected color does nothing. For example, with index 3
                // selected, tapping 5 sends colors[5], asks for rows 5 and 3 to be redrawn, and
                // then sets selectedIndex to 5. The rows rebind on a later layout pass, after
                // selectedColor has been updated.
                if (selectedColor != colors[position]) {
                    listener.onColorSelected(colors[position])
                    notifyItemChanged(position)
                    notifyItemChanged(selectedIndex)
                    selectedIndex = position
                    selectedColor = colors[position]
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return colors.size
    }

    /**
     * Both views are looked up once per inflated row. selectedView is the marker shown on the
     * selected swatch.
     */
    inner class ColorViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var colorButton: ImageButton = itemView.findViewById<ImageButton>(ViewIds.imgColor)

        var selectedView: View = itemView.findViewById<View>(ViewIds.selectedView)

    }

    interface ColorSelectListener {
        fun onColorSelected(color: Int)
    }

    /**
     * After reset, selectedIndex is -1 and selectedColor is 0, so only a swatch whose value is 0
     * would still show the marker. Every row is rebound.
     */
    fun reset() {
        selectedColor = 0
        selectedIndex = -1
        notifyDataSetChanged()
    }
}
