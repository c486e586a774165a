/*
 * Shows one row per ColorMatrixColorFilter, each drawing the same preview bitmap through its own
 * filter, and marks one row as selected. Tapping a row sends its index to the listener and moves
 * the selector. resetSelection and updateBitmap change the shared state from outside and rebind
 * every row. Selection is kept only as an index, so if the filter list changes, selectedPosition
 * must be adjusted to match it.
 */
package app.collage.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.eldevan.tree.shape.photos.frame.collage.maker.R

class ColorFilterAdapter(
    context: Context,
    bitmap: Bitmap?,
    filters: ArrayList<ColorMatrixColorFilter>,
    listener: OnFilterSelectedListener
) :
    RecyclerView.Adapter<ColorFilterAdapter.FilterViewHolder>() {
    var context: Context
    var bitmap: Bitmap?
    var filters: ArrayList<ColorMatrixColorFilter>
    /**
     * Index of the highlighted row. It starts at 0, so the first filter shows as chosen before any
     * tap.
     */
    var selectedPosition: Int = 0
    var listener: OnFilterSelectedListener

    interface OnFilterSelectedListener {
        fun onFilterSelected(position: Int)
    }

    init {
        this.context = context
        this.bitmap = bitmap
        this.filters = filters
        this.listener = listener
    }

    fun resetSelection() {
        selectedPosition = 0
        notifyDataSetChanged()
    }

    fun updateBitmap(mBitmap: Bitmap) {
        bitmap = mBitmap
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        if (selectedPosition == position) {
            holder.selector.visibility = View.VISIBLE
        } else {
            holder.selector.visibility = View.GONE
        }
        holder.image.setImageBitmap(bitmap)
        holder.image.colorFilter = filters.get(position)
        // On a tap on an unselected row, the new and the old rows are both notified before
        // selectedPosition changes. The rebinds run later, by which time the field holds the new
        // index, so the old row hides its selector and the new row shows it. The index used is the
        // position captured when the row was bound.
        holder.image.setOnClickListener {
            if (selectedPosition != position) {
                listener.onFilterSelected(position)
                notifyItemChanged(position)
                notifyItemChanged(selectedPosition)
                selectedPosition = position
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.rv_frame_item, parent, false)
        return FilterViewHolder(view)
    }

    override fun getItemCount(): Int {
        return filters.size
    }


    class FilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var image: ImageView = view.findViewById(R.id.imgFrame)
        var selector: View = view.findViewById(R.id.viewSelector)
    }
}
