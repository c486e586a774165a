/*
 * Shows a strip of drawable frames from frameResIds, with a selector on the chosen frame. Position
 * 5 always shows a gift view instead of its frame. Frame taps move the selector and report the
 * index. Gift taps report 5 to the listener but never move selectedPosition. Whether a gift tap is
 * reported depends on connectivity and on pendingPosition, which the first online gift tap sets to
 * 5.
 */
package app.collage.adapter

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.eldevan.tree.shape.photos.frame.collage.maker.R

class ResourceFrameAdapter(
    context: Context,
    frameResIds: IntArray,
    listener: OnFrameSelectedListener
) :
    RecyclerView.Adapter<ResourceFrameAdapter.FrameViewHolder>() {
    var context: Context
    var frameResIds: IntArray
    var selectedPosition: Int = 0
    var listener: OnFrameSelectedListener
    /**
     * Starts at 0. Once an online gift tap sets it to 5, later online gift taps are ignored.
     * Offline gift taps are always reported.
     */
    var pendingPosition: Int = 0

    interface OnFrameSelectedListener {
        fun onFrameSelected(position: Int)
    }

    init {
        this.context = context
        this.frameResIds = frameResIds
        this.listener = listener
    }

    /**
     * Returns true only when an active network exists and reports itself connected. A null
     * activeNetworkInfo gives false.
     */
    fun isNetworkAvailable() : Boolean{
        val connectivityManager : ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (connectivityManager.activeNetworkInfo != null && connectivityManager.activeNetworkInfo!!.isConnected) {
            return true
        }
        return false
    }

    override fun onBindViewHolder(holder: FrameViewHolder, position: Int) {
        try {
            // The selector is never shown on position 5, even when selectedPosition is 5.
            if (selectedPosition == position && position != 5) {
                holder.selector.visibility = View.VISIBLE
            } else {
                holder.selector.visibility = View.GONE
            }
        }catch (e:Exception){}


        // Position 5 shows the gift item instead of a frame
        if (position == 5)
        {

                holder.giftView.visibility = View.VISIBLE
                holder.frameImage.visibility = View.GONE
                holder.selector.visibility = View.GONE

        } else {
            // The resource at index 5 is never drawn. The gift appears only when frameResIds has
            // at least six entries, because the item count is the array size.
            try {
                holder.frameImage.setImageResource(frameResIds[position])
            }catch (e:Exception){}
            holder.giftView.visibility = View.GONE
            holder.frameImage.visibility = View.VISIBLE
        }
        // Uses the same order as a normal selection: the old and new rows are notified before
        // selectedPosition changes, so the later rebind moves the selector.
        holder.frameImage.setOnClickListener {
                try {
                    if (selectedPosition != position) {
                        listener.onFrameSelected(position)
                        notifyItemChanged(position)
                        notifyItemChanged(selectedPosition)
                        selectedPosition = position
                    }
                }catch (e:Exception){}
        }
        holder.giftView.setOnClickListener {

                Log.d("POSITION===>>>", "$pendingPosition - $position")
            if (isNetworkAvailable()){
                if (pendingPosition != position) {
                    // Hides the selector on the gift row directly, without notifying any row or
                    // changing selectedPosition.
                    holder.selector.visibility = View.GONE

                    listener.onFrameSelected(position)

                    pendingPosition = 5
                }
            }else{

                try {
                    holder.selector.visibility = View.GONE
                    listener.onFrameSelected(position)



                }catch (e:Exception){

                }

            }
        }



    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FrameViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.rv_frame_item_new, parent, false)
        return FrameViewHolder(view)
    }

    override fun getItemCount(): Int {
        return frameResIds.size
    }


    class FrameViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var frameImage: ImageView = itemView.findViewById(R.id.imgFrame)
        var selector: View = itemView.findViewById(R.id.viewSelector)
        var giftView: View = itemView.findViewById(R.id.imgGift)
    }
}
