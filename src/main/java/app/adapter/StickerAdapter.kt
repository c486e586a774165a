/*
 * Shows a scrolling set of stickers, one per CategoryParametersItem, each image loaded with Glide
 * from the item's image string. Binding resets the holder, starts the load and sets the tap
 * handler. A StickerLoadListener then hides the spinner, reveals the card and shows at most one
 * lock badge once the image arrives. Taps report the bound position and image string to the
 * OnStickerClickListener. The items list is read with !! both here and in the load listener, so it
 * must be non-null whenever the RecyclerView counts or binds rows.
 */
package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.eldevan.tree.shape.photos.frame.collage.maker.R
import com.eldevan.tree.shape.photos.frame.collage.maker.categorys.parameter.CategoryParametersItem

class StickerAdapter(
    private val context: Context,
    val items: ArrayList<CategoryParametersItem>?,
    val listener: OnStickerClickListener
) : RecyclerView.Adapter<StickerAdapter.StickerViewHolder>() {

    /**
     * Glide callback tied to one bound holder and the position it was bound at. It reads the item
     * back through the adapter to choose the badge.
     */
    class StickerLoadListener(private val holder: StickerViewHolder, private val adapter: StickerAdapter, private val position: Int) : RequestListener<Drawable> {

        override fun onResourceReady(
            resource: Drawable,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean,
        ): Boolean {
            holder.progressBar.visibility = View.GONE
            holder.cardView.visibility = View.VISIBLE
            // Premium items get the premium badge; items costing 10 or more coins get the coin lock.
            if (adapter.items!![position].is_premium == 1) {
                holder.premiumLock.visibility = View.VISIBLE
            } else if (adapter.items!![position].coins >= 10) {
                holder.lock.visibility = View.VISIBLE
            }
            // Returning false lets Glide go on and place the drawable into the background
            // ImageView.
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean,
        ): Boolean {
            // Returning false leaves the failure to Glide's normal handling on the target. Nothing
            // here changes visibility, so the spinner stays shown and the card stays invisible.
            return false
        }
    }

    interface OnStickerClickListener {
        /**
         * Receives the bound position and that item's image string, the same value passed to
         * Glide's load.
         */
        fun onStickerClick(position: Int, imagePath: String)
    }

    class StickerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val background: ImageView = itemView.findViewById(R.id.imgBackground)
        val lock: ImageView = itemView.findViewById(R.id.imgLock)
        val premiumLock: ImageView = itemView.findViewById(R.id.imgLockPremium)
        val progressBar: ProgressBar = itemView.findViewById(R.id.stickerProgressbar)
        val cardView: CardView = itemView.findViewById(R.id.cvSticker)
    }

    override fun onBindViewHolder(holder: StickerViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // A recycled holder starts again from the layout's state: spinner shown, card and badges
        // hidden until this item's load succeeds.
        holder.progressBar.visibility = View.VISIBLE
        holder.cardView.visibility = View.INVISIBLE
        holder.lock.visibility = View.GONE
        holder.premiumLock.visibility = View.GONE
        holder.background.visibility = View.VISIBLE
        // Calling into() on the same ImageView clears any earlier request for it. A recycled
        // holder's previous listener therefore does not fire for this item.
        Glide.with(context).load(items!![position].image).listener(StickerLoadListener(holder, this, position)).into(holder.background)
        holder.background.setOnClickListener {
            listener.onStickerClick(position, items!![position].image)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): StickerViewHolder {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        return StickerViewHolder(LayoutInflater.from(context).inflate(R.layout.sticker_api_item, parent, false))
    }

    override fun getItemCount(): Int {
        Log.d("TAG", "getItemCount444: " + items!!.size)
        return items!!.size
    }
}
