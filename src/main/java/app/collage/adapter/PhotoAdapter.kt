/*
 * Binds each PhotoModel of an album into a grid cell with Glide and keeps no pick state of its
 * own. Everything lives in the shared objects: the model's count and isCorrupted fields, and the
 * size of EditorState.photos that the limit check reads. A rebind therefore shows whatever those
 * objects hold. A tap raises the model's count, hands it to Callback.onPhotoAdded, and rebinds
 * that one cell so the badge updates.
 */
package app.collage.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.session.EditorState
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.eldevan.tree.shape.photos.frame.collage.maker.R
import com.eldevan.tree.shape.photos.frame.collage.maker.model.PhotoModel

/**
 * The photos of one album. A tap picks the photo (again) while fewer photos are picked than the
 * limit: 9 in scrapbook mode, else the frame's slot count. The badge shows how often it is picked.
 * A photo that cannot be loaded is marked corrupted and cannot be picked.
 */
class PhotoAdapter(
    private val context: Context,
    private val photos: ArrayList<PhotoModel>,
    private val callback: Callback
) : RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder>() {

    interface Callback {
        /**
         * Receives the photo whose count was just raised. This adapter never adds to
         * EditorState.photos itself, so the limit in the click handler only grows as the receiver
         * records picks there.
         */
        fun onPhotoAdded(newPhoto: PhotoModel?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder =
        PhotoViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_photo_item, parent, false))

    override fun getItemCount(): Int = photos.size

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        val photo = photos[position]
        holder.countView.text = photo.count.toString()
        // The badge is hidden at count 0, so only photos picked at least once show a number.
        holder.countView.visibility = if (photo.count > 0) View.VISIBLE else View.GONE
        // A photo marked on an earlier failed load is not requested again. It goes straight to the
        // corrupt-file image.
        if (photo.isCorrupted) {
            holder.imageView.setImageResource(R.drawable.corrupt_file_new)
        } else {
            // override(300) asks Glide for a 300-pixel target, which keeps grid decodes small
            // whatever the source size.
            Glide.with(context).load(photo.imagePath).override(300)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        // Marking the shared model means later binds skip loading and the click
                        // handler ignores this photo from now on.
                        photo.isCorrupted = true
                        holder.imageView.setImageResource(R.drawable.corrupt_file_new)
                        // Returning true tells Glide the failure is handled, so it does not put
                        // its own error drawable over the corrupt-file image.
                        return true
                    }

                    // Returning false lets Glide set the loaded drawable into the ImageView as
                    // usual.
                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean = false
                })
                .into(holder.imageView)
        }
        holder.itemView.setOnClickListener {
            if (photo.isCorrupted) return@setOnClickListener
            // In scrapbook mode the limit is 9. Otherwise it is one photo per frame slot, e.g. a
            // frame with 4 entries in parameterCache allows 4 picks.
            val limit = if (EditorState.isScrapbook) 9 else EditorState.parameterCache.size
            if (EditorState.photos.size >= limit) {
                Toast.makeText(context, "You can select up to $limit images", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            photo.count++
            callback.onPhotoAdded(photo)
            notifyItemChanged(position)
        }
    }

    class PhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.imgPhoto)
        val countView: TextView = itemView.findViewById(R.id.txtCountImage)
    }
}
