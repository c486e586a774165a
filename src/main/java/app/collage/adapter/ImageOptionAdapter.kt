/*
 * Shows a list of OptionModel entries as rows with a white-tinted icon and a label, and reports
 * the tapped entry to an optional listener. onCreateViewHolder inflates one row layout per holder,
 * onBindViewHolder fills the row from options by position and attaches the click handler, and
 * onOptionClick passes that entry on. Rows are recycled, so each bind sets both the icon rotation
 * and the label's line limit for every case instead of relying on the layout defaults.
 */
package app.collage.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.model.OptionModel
import com.eldevan.tree.shape.photos.frame.collage.maker.R

class ImageOptionAdapter(
    private val context: Context,
    private val options: ArrayList<OptionModel>,
    private val listener: OnOptionClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.rv_image_option, parent, false)
        return ImageOptionViewHolder(view)
    }

    override fun getItemCount(): Int {
        return options.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ImageOptionViewHolder) {
            // The color filter draws the icon in white, whatever colors its drawable uses.
            holder.logoView.setImageResource(options[position].imageResource)
            holder.logoView.setColorFilter(Color.WHITE)
            holder.nameView.text = options[position].name

            // The lambda keeps the position from bind time and looks the entry up in options only
            // when tapped.
            holder.itemView.setOnClickListener { view -> onOptionClick(position, view) }

            // Only an option whose name is exactly "Vertical" gets its icon turned a quarter turn;
            // the else branch resets the rotation because a recycled view may still carry it.
            if (options[position].name == "Vertical") {
                holder.logoView.rotation = 90f
            } else {
                holder.logoView.rotation = 0f
            }

            // The sixth option's label is kept to a single, ellipsized line; other rows get the
            // layout's unlimited lines back, so a reused view does not stay cut.
            if (options.size > 2 && position == 5) {
                holder.nameView.maxLines = 1
                holder.nameView.ellipsize = TextUtils.TruncateAt.END
            } else {
                holder.nameView.maxLines = Int.MAX_VALUE
                holder.nameView.ellipsize = null
            }
        }
    }

    /**
     * Without a listener a tap has no effect.
     */
    private fun onOptionClick(position: Int, view: View) {
        listener?.onOptionSelected(options[position])
    }

    /**
     * The views are looked up once per inflated row and reused on every bind.
     */
    inner class ImageOptionViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val logoView: ImageView = itemView.findViewById(R.id.imgOptionLogo)
        val nameView: TextView = itemView.findViewById(R.id.txtOptionName)
        val topLayout: ConstraintLayout = itemView.findViewById(R.id.topLayout)
    }

    /**
     * Implemented by the caller to receive the entry of the tapped row.
     */
    interface OnOptionClickListener {
        fun onOptionSelected(option: OptionModel?)
    }
}
