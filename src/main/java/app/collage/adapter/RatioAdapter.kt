/*
 * Lists ratio labels as text rows and marks one row as selected. selectedPosition starts at 0, so
 * the first row shows as selected before any tap. A tap on a label reports that label to the
 * listener, moves the selection to the tapped row and rebinds every row, which hides the old
 * indicator and shows the new one.
 */
package app.collage.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldevan.tree.shape.photos.frame.collage.maker.R

class RatioAdapter(
    private val context: Context,
    private val ratios: ArrayList<String>,
    private val listener: OnRatioClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index in ratios of the row whose indicator is visible; only onRatioClick changes it.
     */
    private var selectedPosition = 0

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.rv_ratio_item, parent, false)
        return RatioViewHolder(view)
    }

    override fun getItemCount(): Int {
        return ratios.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RatioViewHolder) {
            holder.label.text = ratios[position]

            if (selectedPosition == position) {
                holder.selectedIndicator.visibility = View.VISIBLE
            } else {
                holder.selectedIndicator.visibility = View.GONE
            }

            // Only the label view takes taps, not the whole row.
            holder.label.setOnClickListener { onRatioClick(position, it) }
        }
    }

    private fun onRatioClick(position: Int, view: View) {
        // The listener runs before the selection moves, so during the callback selectedPosition
        // still holds the previous index.
        listener?.onRatioSelected(ratios[position])
        selectedPosition = position
        // Every row is rebound because both the old and the new selected rows need their indicator
        // changed.
        notifyDataSetChanged()
    }

    inner class RatioViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val label: TextView = itemView.findViewById(R.id.txtRatio)
        val selectedIndicator: View = itemView.findViewById(R.id.selectedView)
    }

    interface OnRatioClickListener {
        fun onRatioSelected(option: String?)
    }
}
