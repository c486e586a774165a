/*
 * Shows the photos currently picked as thumbnails, each with its own delete button, and keeps a
 * count label, a done button and an empty message in step with the list. Glide loads each
 * thumbnail from the photo's imagePath. A delete lowers the photo's count, removes it from the
 * list passed in, rebinds every row, refreshes the count text from EditorState.photos and passes
 * the removed photo to the PhotoListener set through setSelectionListener. If no listener has been
 * set, removals still happen but are not reported.
 */
package app.collage.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listener.PhotoListener
import app.session.EditorState
import com.bumptech.glide.Glide
import com.eldevan.tree.shape.photos.frame.collage.maker.R
import com.eldevan.tree.shape.photos.frame.collage.maker.model.PhotoModel

class SelectedImageAdapter(
    private val context: Context,
    private val photos: ArrayList<PhotoModel>,
    private val countText: TextView,
    private val doneButton: ImageButton,
    private val emptyMessage: TextView
) : RecyclerView.Adapter<SelectedImageAdapter.SelectedImageViewHolder>() {

    /**
     * Null until setSelectionListener is called; onDeleteClick and onPhotoRemoved both skip the
     * callback while it is null.
     */
    private var selectionListener: PhotoListener? = null

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: SelectedImageViewHolder, position: Int
    ) {
        // Any exception while starting the load is swallowed, so the row still gets its delete
        // handler.
        try {
            Glide.with(context)
                .load(photos[position].imagePath)
                .into(holder.photoView)
        } catch (_: Exception) {
        }

        holder.deleteButton.setOnClickListener { view -> onDeleteClick(position, view) }
    }

    private fun onDeleteClick(position: Int, view: View) {
        // Corrupted photos are not removed from the selection
        try {
            // An index error here is swallowed and the block below still runs.
            if (photos[position].isCorrupted) return
        } catch (_: Exception) {
        }
        try {
            // For example, a photo with count 2 drops to 1 before it leaves the list; the change
            // is made on the same object that is later passed to the listener.
            photos[position].count = photos[position].count - 1
            val selectedImage = photos[position]
            photos.removeAt(position)

            if (photos.size <= 0) {
                // INVISIBLE hides the done button but keeps its space in the layout; nothing in
                // this class makes it visible again.
                doneButton.visibility = View.INVISIBLE
                emptyMessage.visibility = View.VISIBLE
            }

            notifyDataSetChanged()
            // The label shows the size of EditorState.photos in parentheses, e.g. "(3)" for three
            // entries.
            countText.text =
                "(" + EditorState.photos.size + ")"

            // The removed photo is reported through onPhotoSelected only after the list and the
            // labels are updated.
            selectionListener?.onPhotoSelected(selectedImage)
        } catch (_: Exception) {
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): SelectedImageViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.layout_selected_image, parent, false)
        return SelectedImageViewHolder(view)
    }

    override fun getItemCount(): Int {
        return photos.size
    }

    /**
     * Reports a photo to the listener in the same way as a delete, without changing the list or
     * the labels.
     */
    fun onPhotoRemoved(selectedImage: PhotoModel?) {
        selectionListener?.onPhotoSelected(selectedImage)
    }

    inner class SelectedImageViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val photoView: ImageView = itemView.findViewById(R.id.imgPhoto)
        val deleteButton: ImageButton = itemView.findViewById(R.id.imgBtnDelete)
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    fun setSelectionListener(listener: PhotoListener?) {
        selectionListener = listener
    }

}
