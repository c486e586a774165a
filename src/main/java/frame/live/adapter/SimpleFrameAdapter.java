/*
 * Shows frame thumbnails for ImageSelection items using the same rv_frame_live row layout as
 * LiveFrameAdapter. Each bind shows the spinner, loads the image's thumbnail with Glide, and when
 * it arrives sets the lock badge with an ad count, the premium badge or neither from isVisible,
 * isEnabled and getPosition. Taps hand the bound index and item to the FrameClickListener.
 */
package frame.live.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.eldevan.tree.shape.photos.frame.collage.maker.R;
import app.category.selection.ImageSelection;

import java.util.ArrayList;

public class SimpleFrameAdapter extends RecyclerView.Adapter<SimpleFrameAdapter.FrameViewHolder> {

    public Context context;
    public FrameClickListener clickListener;
    /**
     * The caller's list itself is stored, not a copy; every bind and click reads its item by index
     * from it.
     */
    public ArrayList<ImageSelection> items;

    public SimpleFrameAdapter(ArrayList<ImageSelection> framesList, Context context, FrameClickListener clickListener) {
        this.items = framesList;
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_frame_live,parent,false);
        return new FrameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FrameViewHolder holder, final int position) {

        // Resets a recycled row to its loading state before the new image is requested; here the
        // spinner keeps its default color.
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.thumbnail.setVisibility(View.GONE);
        holder.lockLayout.setVisibility(View.GONE);
        Log.d("WWQWQWQ", "onResponse: "+items.get(position).getImage().getThumbImage());

        // No try/catch surrounds this call, so an exception while starting the load leaves
        // onBindViewHolder.
        Glide.with(context).load(items.get(position).getImage().getThumbImage()).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                holder.thumbnail.setImageDrawable(resource);
                holder.thumbnail.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.GONE);

                // Example: isVisible true with getPosition 4 shows the lock and the text "4";
                // getPosition 0 or 1 keeps the lock but hides the count text.
                if (items.get(position).isVisible()){
                    holder.lockLayout.setVisibility(View.VISIBLE);
                    holder.premiumLayout.setVisibility(View.GONE);
                    holder.adCountText.setVisibility(View.VISIBLE);
                    if (items.get(position).getPosition() > 1) {
                        holder.adCountText.setText(String.valueOf(items.get(position).getPosition()));
                    } else {
                        holder.adCountText.setVisibility(View.GONE);
                    }
                } else {
                    // For items that are not isVisible, isEnabled alone decides: true shows the
                    // premium badge whatever getPosition is, false hides both badges.
                    if (items.get(position).isEnabled()){
                        holder.lockLayout.setVisibility(View.GONE);
                        holder.premiumLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.lockLayout.setVisibility(View.GONE);
                        holder.premiumLayout.setVisibility(View.GONE);
                    }
                }
                
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                // Drops the cleared image, reveals the thumbnail view and stops the spinner.
                holder.thumbnail.setImageDrawable(placeholder);
                holder.thumbnail.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.GONE);
            }
        });


        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position and item captured at bind time. EditorState.framePosition is
                // not updated here.
                clickListener.onItemClick(position, items.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface FrameClickListener{
        public void onItemClick(int position, ImageSelection imageSelection);
    }

    /**
     * Caches the row's views by id when the holder is created, so binds reuse them.
     */
    public class FrameViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ProgressBar progressBar;
        public ConstraintLayout lockLayout;
        public LinearLayout premiumLayout;
        public TextView adCountText;

        public FrameViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.imgForeground);
            progressBar = view.findViewById(R.id.progressContent);
            lockLayout = view.findViewById(R.id.layoutLock);
            premiumLayout = view.findViewById(R.id.layoutPremium);
            adCountText = view.findViewById(R.id.tvAdCount);
        }
    }
}
