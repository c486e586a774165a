/*
 * Shows each album as a row with its name, a square cover taken from its first photo and a photo
 * count, and passes a tapped album to the AlbumSelectListener. onCreateViewHolder inflates the
 * row, and onBindViewHolder fills it from albums at the bound position. resizeToSquare runs in a
 * posted callback so the cover's height follows its measured width. Glide loads the cover as a
 * bitmap through a RequestListener that sets the image itself on both success and failure. An
 * album with no photos gets no cover, count or click handler.
 */
package app.collage.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.eldevan.tree.shape.photos.frame.collage.maker.R
import com.eldevan.tree.shape.photos.frame.collage.maker.model.AlbumModel

class AlbumAdapter(
    private val context: Context,
    private val albums: ArrayList<AlbumModel>,
    val listener: AlbumSelectListener
) : RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AlbumViewHolder {
        // Inflated with a null root, so the row root's layout_ attributes from the XML are not
        // applied and RecyclerView gives the row its default layout params.
        val view: View = LayoutInflater.from(context).inflate(
            R.layout.layout_album_item,
            null
        )

        return AlbumViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: AlbumViewHolder,
        position: Int
    ) {
        holder.nameView.text = albums[position].albumName

        // Posted so the width is read after the ImageView has been laid out. On a freshly inflated
        // row, getWidth() read right away can still be 0.
        holder.imageView.post {
            resizeToSquare(holder)
        }

        // Only albums with at least one photo get a cover, count and click handler, and photos[0]
        // is the cover.
        if (albums[position].photos.size > 0) {
            // Load the image using Glide
            (Glide.with(context)
                .asBitmap()
                .listener(object : RequestListener<Bitmap> {
                    // On failure the row shows a placeholder drawable with 50px padding on every
                    // side. Returning true tells Glide the failure is handled, so it does not
                    // apply its own error handling to the target.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        holder.imageView.setImageDrawable(
                            context.getResources().getDrawable(
                                R.drawable.corrupt_file_new
                            )
                        )
                        holder.imageView.setPadding(50, 50, 50, 50)
                        return true
                    }

                    // On success the bitmap fills the view edge to edge, which clears any padding
                    // a failed load left on this recycled row. Returning true stops Glide from
                    // also setting the bitmap on the target.
                    override fun onResourceReady(
                        resource: Bitmap?,
                        model: Any,
                        target: Target<Bitmap>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        holder.imageView.setImageBitmap(resource)
                        holder.imageView.setPadding(0, 0, 0, 0)
                        return true
                    }
                })
                .load(albums[position].photos[0].imagePath)
                .override(400)
                    ).into(holder.imageView)
            // The click reads albums[position] using the position captured when the row was bound.
            holder.imageView.setOnClickListener { listener.onAlbumSelected(albums[position]) }
            val photoCount: Int = albums[position].photos.size
            // For example, 3 photos gives "3 Photos". The label is built by string concatenation,
            // so 1 photo reads "1 Photos".
            holder.countView.text = photoCount.toString() + " Photos"
        } else {
            // A recycled row drops the cover, count and click handler of the album it showed.
            Glide.with(context).clear(holder.imageView)
            holder.imageView.setOnClickListener(null)
            holder.countView.text = ""
        }
    }

    /**
     * Makes the cover square by copying its current width into its height and requesting a new
     * layout. For example, a 320px-wide view becomes 320x320. A width of 0 gives a height of 0.
     */
    private fun resizeToSquare(holder: AlbumViewHolder) {
        val width = holder.imageView.getWidth()

        // Set the height equal to the width
        val layoutParams = holder.imageView.getLayoutParams()
        layoutParams.height = width

        holder.imageView.requestLayout()
    }

    override fun getItemCount(): Int = albums.size

    /**
     * Each cover, count and name view is looked up once per inflated row, so binding does not
     * search the view tree again.
     */
    inner class AlbumViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
          val imageView: ImageView = itemView.findViewById(R.id.imAlbumImg)
        val countView: TextView = itemView.findViewById(R.id.txtCount)
        val nameView: TextView = itemView.findViewById(R.id.txtAlbumName)

    }

    /**
     * The host supplies this listener, and it receives the album whose cover was tapped.
     */
    interface AlbumSelectListener {
        fun onAlbumSelected(album: AlbumModel)
    }
}
