/*
 * Shows background images in a list, squaring each one after layout, and passes the tapped item's
 * string to an optional BackgroundSelectListener. Glide loads each image directly from the string
 * in items at that position.
 */
package app.collage.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.resource.ids.ViewIds
import com.bumptech.glide.Glide
import com.eldevan.tree.shape.photos.frame.collage.maker.R

class BackgroundAdapter(
    private val context: Context,
    val items: java.util.ArrayList<String>,
    val listener: BackgroundSelectListener?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.rv_backgound_item, parent, false)
        return BackgroundViewHolder(view)
    }

    override fun onBindViewHolder(
        viewholder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast always holds because onCreateViewHolder only creates BackgroundViewHolder.
        val holder: BackgroundViewHolder = viewholder as BackgroundViewHolder
        holder.imageView.post {
            resizeToSquare(holder)
        }
        // The string goes to Glide unchanged, so it can be anything Glide loads from a String,
        // such as a file path or a URI.
        Glide.with(context).load(items[position]).into(holder.imageView)
        holder.imageView.setOnClickListener {
            // With a null listener, a tap does nothing.
            if (listener != null) {
                listener.onBackgroundSelected(items[position])
            }
        }
    }

    /**
     * The image's height is set equal to its laid-out width. For example, a width of 200px gives a
     * 200x200 tile.
     */
    private fun resizeToSquare(holder: BackgroundViewHolder) {
        val width = holder.imageView.getWidth()

        // Set the height equal to the width
        val layoutParams = holder.imageView.getLayoutParams()
        layoutParams.height = width

        holder.imageView.requestLayout()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class BackgroundViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * The image view is looked up once per inflated row.
         */
        val imageView: ImageView = itemView.findViewById<ImageView>(ViewIds.imgBackground)

    }

    interface BackgroundSelectListener {
        fun onBackgroundSelected(background: String)
    }
}
