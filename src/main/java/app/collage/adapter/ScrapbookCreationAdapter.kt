/*
 * Shows a flat list of creation photos mixed with date headers, with each entry's isHeader flag
 * choosing its layout, and supports a multi-select mode. Long-pressing a photo enters selection
 * mode and tells the listener. From then on, taps on photos and on header checkboxes toggle
 * isDeletable on the models instead of opening the photo. A header's isDeletable is kept equal to
 * whether every photo of its date is selected. Each change ends with notifyDataSetChanged so all
 * rows rebind from the models, and clearSelection leaves the mode and unchecks everything.
 */
package app.collage.adapter

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resource.ids.ViewIds
import app.model.CreationPhotoModel
import com.bumptech.glide.Glide
import com.eldevan.tree.shape.photos.frame.collage.maker.R
import com.eldevan.tree.shape.photos.frame.collage.maker.fragment.ScrapbookCreationFragment

class ScrapbookCreationAdapter(
    var fragment: ScrapbookCreationFragment,
    var imageList: ArrayList<CreationPhotoModel>,
    var listener: OnImageClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are the view types returned by getItemViewType and matched in onCreateViewHolder. Any
     * type other than headerViewType inflates a photo row.
     */
    private val headerViewType: Int = 1
    private val imageViewType: Int = 2
    /**
     * True from the first long-press until clearSelection. While it is true, every row shows its
     * checkbox at bind time.
     */
    private var selectionMode = false

    interface OnImageClickListener{
        fun onImageClick(path: String)
        fun onSelectionStarted()
    }

    override fun getItemViewType(position: Int): Int {
       return  if (imageList.get(position).isHeader) {
                headerViewType
            } else {
                imageViewType
            }
    }

    /**
     * Sets isDeletable on every photo whose date string equals date. Headers are left untouched
     * and no row is notified, so the caller must rebind.
     */
    fun setDateSelected(selected: Boolean, date: String) {
        for (f in imageList) {
            Log.d("DATE==>>>>>", f.date + "  " + date + "  " + f.isHeader)
            if (f.date.equals(date) && !f.isHeader) {
                f.isDeletable = selected
            }
        }
    }

    fun clearSelection() {
        selectionMode = false
        for (p in imageList) {
            p.isDeletable = false

        }
        notifyDataSetChanged()
    }

    /**
     * Returns true when no photo of that date is unselected, so a date with no photos counts as
     * fully selected. For example, with photo A selected and photo B not on the same date, it
     * returns false.
     */
    fun isDateFullySelected(date: String): Boolean {
        for (f in imageList) {
            if (f.date.equals(date) && !f.isDeletable && !f.isHeader) {
                return false
            }
        }
        return true
    }

    override fun getItemCount(): Int {
        return imageList.size
    }

    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var dateText: TextView = view.findViewById(ViewIds.txtDate)
        var checkBox: CheckBox = view.findViewById(ViewIds.checkboxHeader)
    }

    class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var image: ImageView = view.findViewById(ViewIds.imgCreation)
        var checkBox: CheckBox = view.findViewById(ViewIds.checkboxSubVideo)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        if (viewType == headerViewType) {
            val view: View = LayoutInflater.from(fragment.requireContext())
                .inflate(R.layout.rv_creation_header, parent, false)
            return HeaderViewHolder(view)
        } else {
            val view: View = LayoutInflater.from(fragment.requireContext())
                .inflate(R.layout.rv_mycreation_image, parent, false)
            return ImageViewHolder(view)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            if (selectionMode) {
                holder.checkBox.visibility = View.VISIBLE
            } else {
                holder.checkBox.visibility = View.GONE
            }
            // The header checkbox takes its state from the header's own isDeletable, which the
            // photo handlers keep in step with its photos.
            holder.checkBox.isChecked = imageList.get(position).isDeletable
            holder.dateText.text = imageList.get(position).date
            // By the time the click listener runs, the CheckBox has already toggled itself, so
            // isChecked holds the new state, and every photo of that date is set to match it.
            holder.checkBox.setOnClickListener {
                if (holder.checkBox.isChecked) {
                    holder.checkBox.isChecked = true
                    imageList.get(position).isDeletable = true
                    setDateSelected(true, imageList.get(position).date)
                } else {
                    holder.checkBox.isChecked = false
                    imageList.get(position).isDeletable = false
                    setDateSelected(false, imageList.get(position).date)
                }
                notifyDataSetChanged()
            }
        } else {
            holder as ImageViewHolder
            Log.d("LONG_CLICK===>>>", selectionMode.toString())
            if (selectionMode) {
                holder.checkBox.visibility = View.VISIBLE
            } else {
                holder.checkBox.visibility = View.GONE
            }
            holder.checkBox.isChecked = imageList.get(position).isDeletable
            // Glide loads the stored path into the row, tied to the fragment's lifecycle.
            Glide.with(fragment).load(imageList.get(position).path).into(holder.image)
            holder.checkBox.setOnClickListener {
                if (holder.checkBox.isChecked) {
                    holder.checkBox.isChecked = true
                    imageList.get(position).isDeletable = true
                } else {
                    holder.checkBox.isChecked = false
                    imageList.get(position).isDeletable = false
                }
                // After a photo changes, the header for the same date is checked if all its photos
                // are now selected and unchecked otherwise. For example, with photos A and B on
                // one date, selecting A leaves the header off, and then selecting B turns it on.
                if (isDateFullySelected(imageList.get(position).date)) {
                    for (o in imageList) {
                        if (o.date == imageList.get(position).date && o.isHeader) {
                            o.isDeletable = true
                        }
                    }
                } else {
                    for (o in imageList) {
                        if (o.date == imageList.get(position).date && o.isHeader) {
                            o.isDeletable = false
                        }
                    }
                }
                notifyDataSetChanged()
            }
            // In selection mode the tap lands on the image rather than on the checkbox, so the
            // checkbox is toggled by hand. Outside selection mode the tap opens the photo through
            // its path.
            holder.image.setOnClickListener {
                if (selectionMode) {
                    if (holder.checkBox.isChecked) {
                        holder.checkBox.isChecked = false
                        imageList.get(position).isDeletable = false
                    } else {
                        holder.checkBox.isChecked = true
                        imageList.get(position).isDeletable = true
                    }
                    if (isDateFullySelected(imageList.get(position).date)) {
                        for (o in imageList) {
                            if (o.date == imageList.get(position).date && o.isHeader) {
                                o.isDeletable = true
                            }
                        }
                    } else {
                        for (o in imageList) {
                            if (o.date == imageList.get(position).date && o.isHeader) {
                                o.isDeletable = false
                            }
                        }
                    }

                    notifyDataSetChanged()
                } else {

                    listener.onImageClick(imageList.get(position).path)

                }
            }
            // The first long-press turns on selection mode, selects the pressed photo, and rebinds
            // so every checkbox appears. Only the checked case updates the header, since nothing
            // is cleared here.
            holder.image.setOnLongClickListener {
                if (!selectionMode) {
                    selectionMode = true
                    holder.checkBox.isChecked = true
                    imageList.get(position).isDeletable = true
                    listener.onSelectionStarted()
                    if (isDateFullySelected(imageList.get(position).date)) {
                        for (o in imageList) {
                            if (o.date.equals(imageList.get(position).date) && o.isHeader) {
                                o.isDeletable = true
                            }
                        }
                    }
                    notifyDataSetChanged()
                    true
                } else {
                    // Returning false leaves the press unconsumed, so in selection mode the normal
                    // click listener then toggles the photo.
                    false
                }
            }
        }
    }
}
