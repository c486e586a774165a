/*
 * Lists saved creations grouped by date. items mixes header rows (isHeader) with image rows that
 * share a date string, and each item's isDeletable records whether it is marked for deletion. A
 * long press on an image turns on selectionMode, marks that image and notifies the listener. In
 * selection mode, image taps and checkboxes toggle single images, while a header checkbox marks or
 * clears its whole date. After each image change, the header of that date is checked only when
 * every image of the date is marked. The whole list is then rebound so checkbox visibility and
 * state follow the data, and clearSelection leaves selection mode with nothing marked.
 */
package app.collage.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.model.CreationPhotoModel
import app.resource.ids.ViewIds
import com.bumptech.glide.Glide
import com.eldevan.tree.shape.photos.frame.collage.maker.R
import com.eldevan.tree.shape.photos.frame.collage.maker.fragment.TreeCollageCreationFragment

class CreationAdapter(
    var fragment: TreeCollageCreationFragment,
    var items: ArrayList<CreationPhotoModel>,
    var listener: CreationAdapter.CreationListener
) :
    RecyclerView.Adapter<ViewHolder?>() {
    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private val TYPE_HEADER = 1
    private val TYPE_ITEM = 2
    var selectionMode: Boolean = false
    /**
     * Each row's type comes from the item's own isHeader flag, so headers and images can appear in
     * any order in items.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position].isHeader) TYPE_HEADER else TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (viewType == TYPE_HEADER) {
            val view: View =
                LayoutInflater.from(fragment.requireContext())
                    .inflate(R.layout.rv_creation_header, parent, false)
            return CreationHeaderViewHolder(view)
        } else {
            val view: View =
                LayoutInflater.from(fragment.requireContext())
                    .inflate(R.layout.rv_mycreation_image, parent, false)

            return CreationItemViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is CreationHeaderViewHolder) {
            if (selectionMode) {
                holder.headerCheckBox.setVisibility(View.VISIBLE)
            } else {
                holder.headerCheckBox.setVisibility(View.GONE)
            }
            // The checkbox state is read back from the item on every bind, so a rebind restores
            // it.
            holder.headerCheckBox.isChecked = items[position].isDeletable!!
            holder.dateView.text = items[position].date

            // By the time this runs, the click has already flipped isChecked. The handler copies
            // that state into the header item and into every image of the same date, then rebinds
            // all rows so the image checkboxes show it.
            holder.headerCheckBox.setOnClickListener { v ->
                if (holder.headerCheckBox.isChecked) {
                    holder.headerCheckBox.isChecked = true
                    items[position].isDeletable = true
                    setDateSelected(true, items[position].date)
                } else {
                    holder.headerCheckBox.isChecked = false
                    items[position].isDeletable = false
                    setDateSelected(false, items[position].date)
                }

                notifyDataSetChanged()
            }
        } else {
            Log.d("LONG_CLICK===>>>", selectionMode.toString() + "")
            if (selectionMode) {
                (holder as CreationItemViewHolder).checkBox.setVisibility(View.VISIBLE)
            } else {
                (holder as CreationItemViewHolder).checkBox.setVisibility(View.GONE)
            }
            // The image checkbox always mirrors the item's isDeletable.
            holder.checkBox.isChecked = items!![position].isDeletable!!
            Glide.with(fragment).load(items!![position].path).into(holder.imageView)


            // After the toggle, the header of this date is recomputed. For example, in a date with
            // 3 images and 2 marked, marking the third makes isDateFullySelected true and checks
            // the header. Unmarking any image clears the header.
            holder.checkBox.setOnClickListener { v ->
                if (holder.checkBox.isChecked) {
                    holder.checkBox.isChecked = true
                    items[position].isDeletable = true
                } else {
                    holder.checkBox.isChecked = false
                    items[position].isDeletable = false
                }
                if (isDateFullySelected(items[position].date)) {
                    for (item in items) {
                        if (item.date == items[position].date && item.isHeader) {
                            item.isDeletable = true
                        }
                    }
                } else {
                    for (item in items) {
                        if (item.date == items[position].date && item.isHeader) {
                            item.isDeletable = false
                        }
                    }
                }
                notifyDataSetChanged()
            }

            // Normal click → open the image, or toggle the checkbox in selection mode
            holder.imageView.setOnClickListener { v ->
                if (selectionMode) {
                    // Toggle checkbox manually
                    if (holder.checkBox.isChecked) {
                        // A tap on the image does not reach the CheckBox, so the handler flips the
                        // checkbox and the item by hand.
                        holder.checkBox.isChecked = false
                        items[position].isDeletable = false

                    } else {
                        holder.checkBox.isChecked = true
                        items[position].isDeletable = true

                    }
                    // The header is recomputed the same way as in the checkbox handler.
                    if (isDateFullySelected(items[position].date)) {
                        for (item in items) {
                            if (item.date == items[position].date && item.isHeader) {
                                item.isDeletable = true
                            }
                        }
                    } else {
                        for (item in items) {
                            if (item.date == items[position].date && item.isHeader) {
                                item.isDeletable = false
                            }
                        }
                    }
                    notifyDataSetChanged()
                } else {
                    // Outside selection mode, a tap opens the image through the listener, and the
                    // item's path must not be null.
                    listener.onImageClick(items!![position].path!!)
                }
            }


            // Long press → enable selection mode and select this item
            holder.imageView.setOnLongClickListener { v ->
                if (!selectionMode) {
                    // Only a long press made outside selection mode starts selection. A later long
                    // press returns false and leaves the event unconsumed.
                    selectionMode = true
                    holder.checkBox.isChecked = true
                    items[position].isDeletable = true
                    listener.onSelectionStarted()


                    // A date whose images are now all marked, such as a date with a single image,
                    // gets its header checked as well.
                    if (isDateFullySelected(items[position].date)) {
                        for (item in items) {
                            if (item.date == items[position].date && item.isHeader) {
                                item.isDeletable = true
                            }
                        }
                    }
                    notifyDataSetChanged()
                    return@setOnLongClickListener true
                }
                false
            }


        }
    }

    override fun getItemCount(): Int {
        return items!!.size
    }

    /**
     * Sets isDeletable on every image row whose date equals the given date, leaving header rows
     * untouched. A null date matches only items whose date is also null.
     */
    fun setDateSelected(selected: Boolean, date: String?) {
        for (item in items) {
            Log.d("DATE==>>>>>", item.date + "  " + date + "  " + item.isHeader)
            if (item.date == date && !item.isHeader) {
                item.isDeletable = selected
            }
        }
    }

    /**
     * Returns false as soon as it finds an unmarked image row with this date. A date with no image
     * rows returns true.
     */
    fun isDateFullySelected(date: String?): Boolean {
        for (item in items) {
            if (item.date == date && !item.isDeletable && !item.isHeader) {
                return false
            }
        }
        return true
    }

    /**
     * Both views are looked up once per inflated image row.
     */
    private class CreationItemViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        var imageView: ImageView = view.findViewById(ViewIds.imgCreation)
        var checkBox: CheckBox = view.findViewById(ViewIds.checkboxSubVideo)
    }

    /**
     * onImageClick receives the path of an image tapped outside selection mode. onSelectionStarted
     * fires once, when a long press turns selection mode on.
     */
    interface CreationListener {
        fun onImageClick(path: String)
        fun onSelectionStarted()
    }

    /**
     * Unmarks every header and image row and rebinds all rows, which also hides the checkboxes.
     */
    fun clearSelection() {
        selectionMode = false
        for (item in items) {
            item.isDeletable = false
        }
        notifyDataSetChanged()
    }


    /**
     * The date label and header checkbox are looked up once per inflated header row.
     */
    class CreationHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var dateView: TextView = view.findViewById(ViewIds.txtDate)
        var headerCheckBox: CheckBox = view.findViewById(ViewIds.checkboxHeader)
    }
}
