/*
 * Binds the child entries of one category into rows, each with an icon loaded through Glide and
 * two text fields. A tap reports the child's position and name. The data is read from the list on
 * every bind, count and click rather than copied. Changes to categories[0].allChilds therefore
 * appear only after a notify call.
 */
package app.collage.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.category.model.CategoryEntry
import com.bumptech.glide.Glide
import com.eldevan.tree.shape.photos.frame.collage.maker.R
import com.eldevan.tree.shape.photos.frame.collage.maker.activity.FrameActivity

/**
 * Only the first entry of categories is shown, with its allChilds as the rows. A null or empty
 * list throws.
 */
class FrameCategoryAdapter(
    private val activity: FrameActivity,
    val categories: ArrayList<CategoryEntry>?,
    val listener: OnCategoryItemClickListener
) :
    RecyclerView.Adapter<FrameCategoryAdapter.CategoryViewHolder>() {

    interface OnCategoryItemClickListener {
        fun onCategoryItemClick(position: Int, groupName: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view =
            LayoutInflater.from(activity).inflate(R.layout.list_of_frame_category, parent, false)
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        // description goes into nameTextView and name goes into categoryTextView. The layout ids
        // decide where each one is displayed.
        val category = categories!![0].allChilds[position]
        Glide.with(activity).load(category.icon).into(holder.thumbnail)
        holder.nameTextView.text = category.description
        holder.categoryTextView.text = category.name

        // The name is read again from the list when the click happens, not from the bound row, so
        // it reflects the list as it is at that moment.
        holder.container.setOnClickListener {
            listener.onCategoryItemClick(
                position,
                categories!![0].allChilds[position].name
            )
        }

    }

    override fun getItemCount(): Int {
        // Logs the child count each time RecyclerView asks for it.
        Log.d("TAG65656", "getItemCount: ${categories!![0].allChilds.size}")
        return categories!![0].allChilds.size
    }

    class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val thumbnail = itemView.findViewById<ImageView>(R.id.iv_frame_img)
        val categoryTextView = itemView.findViewById<TextView>(R.id.tv_frameCategory)
        val nameTextView = itemView.findViewById<TextView>(R.id.tv_descrip)

        init {
            // The "view all" button must exist in the layout, but is not kept
            val btnViewAll = itemView.findViewById<View>(R.id.btn_ViewAll)!! as TextView
        }

        val container = itemView.findViewById<ConstraintLayout>(R.id.layoutClick)

    }
}
