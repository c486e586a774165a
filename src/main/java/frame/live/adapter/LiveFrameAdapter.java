/*
 * Shows frame thumbnails for ParameterSelection items in a RecyclerView, each row inflated from
 * rv_frame_live. Binding shows a tinted spinner, loads the item's thumbnail with Glide, and once
 * the image arrives picks the lock badge with an ad count, the premium badge or neither from the
 * item's isVisible, isEnabled and getPosition values. A tap stores the row index in
 * EditorState.framePosition and then hands the index and item to the LiveFrameClickListener given
 * at construction.
 */
package frame.live.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.session.EditorState;
import com.eldevan.tree.shape.photos.frame.collage.maker.R;
import app.category.selection.ParameterSelection;

import java.util.ArrayList;

public class LiveFrameAdapter extends RecyclerView.Adapter<LiveFrameAdapter.LiveFrameViewHolder> {

    public Context context;
    public LiveFrameClickListener clickListener;
    /**
     * The caller's list itself is stored, not a copy, so counts, binds and clicks read its current
     * contents by index.
     */
    public ArrayList<ParameterSelection> items;
    
    public LiveFrameAdapter(ArrayList<ParameterSelection> items, Context context, LiveFrameClickListener clickListener, boolean isSelectable) {
        this.items = items;
        this.context = context;
        this.clickListener = clickListener;
    }
    
    @Override
    public LiveFrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_frame_live,parent,false);
        return new LiveFrameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final LiveFrameViewHolder holder, final int position) {

        // Puts a recycled row back into its loading state so it does not keep showing the previous
        // item's image or lock badge while the new thumbnail loads.
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.thumbnail.setVisibility(View.GONE);
        holder.lockLayout.setVisibility(View.GONE);
        // Before Lollipop the spinner drawable is wrapped with DrawableCompat, tinted and set
        // back; on newer versions a SRC_IN color filter paints the existing drawable in
        // colorPrimary.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Drawable wrapDrawable = DrawableCompat.wrap(holder.progressBar.getIndeterminateDrawable());
            DrawableCompat.setTint(wrapDrawable, ContextCompat.getColor(context, R.color.colorPrimary));
            holder.progressBar.setIndeterminateDrawable(DrawableCompat.unwrap(wrapDrawable));

        } else {
            holder.progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        }

        // The load finishes asynchronously, and the callbacks use the holder and position captured
        // in this bind; an exception while starting the request is printed and the row stays in
        // its loading state.
        try {
            Glide.with(context).load(items.get(position).getItem().getThumbImage()).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    holder.thumbnail.setImageDrawable(resource);
                    holder.thumbnail.setVisibility(View.VISIBLE);
                    holder.progressBar.setVisibility(View.GONE);

                    // Badges are set only once the thumbnail is ready. Example: isVisible true
                    // with getPosition 3 shows the lock and the text "3", getPosition 1 keeps the
                    // lock without a number, and getPosition 0 hides both. Any exception here is
                    // swallowed, leaving the badges as set so far.
                    try {
                        if (items.get(position).isVisible()){
                            holder.lockLayout.setVisibility(View.VISIBLE);
                            holder.premiumLayout.setVisibility(View.GONE);
                            holder.adCountText.setVisibility(View.VISIBLE);
                            if (items.get(position).getPosition() > 1) {
                                holder.adCountText.setText(String.valueOf(items.get(position).getPosition()));
                            } else if (items.get(position).getPosition() == 0) {
                                holder.adCountText.setVisibility(View.GONE);
                                holder.lockLayout.setVisibility(View.GONE);
                            } else {
                                holder.adCountText.setVisibility(View.GONE);
                            }
                        } else {
                            // For items that are not isVisible, isEnabled with a nonzero
                            // getPosition shows the premium badge; with getPosition 0 the lock
                            // stays hidden from the bind reset and the premium badge is hidden.
                            if (items.get(position).isEnabled()) {
                                Log.d("TAG", "onResourceReady1111: " + position + "+" + items.get(position).getPosition());
                                if (items.get(position).getPosition() == 0) {
                                    Log.d("TAG", "onResourceReady: 000000000");
                                    holder.premiumLayout.setVisibility(View.GONE); }
                                else {
                                    holder.lockLayout.setVisibility(View.GONE);
                                    holder.premiumLayout.setVisibility(View.VISIBLE);
                                }
                            } else {
                                holder.lockLayout.setVisibility(View.GONE);
                                holder.premiumLayout.setVisibility(View.GONE);
                            }
                        }
                        
                    } catch (Exception ignored) {

                    }
                }

                // Glide calls this when the request is cleared; the given placeholder replaces the
                // image and the spinner is removed so the row does not stay in its loading state.
                @Override
                public void onLoadCleared(Drawable placeholder) {
                    Log.d("TAG", "onLoadCleared: dadadaaddad");
                    holder.thumbnail.setImageDrawable(placeholder);
                    holder.thumbnail.setVisibility(View.VISIBLE);
                    holder.progressBar.setVisibility(View.GONE);
                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // The static EditorState value is written before the listener runs, so the listener can
        // already read the new framePosition.
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditorState.framePosition = position;
                clickListener.onItemClick(position, items.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        Log.d("chehck", "getItemCount: " + items.size());
        return items.size();
    }

    public interface LiveFrameClickListener {
        public void onItemClick(int position, ParameterSelection parameterSelection);
    }

    /**
     * Looks up the row's views by id once per holder so that binds reuse them.
     */
    public class LiveFrameViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ProgressBar progressBar;
        public ConstraintLayout lockLayout;
        public LinearLayout premiumLayout;
        public TextView adCountText;

        public LiveFrameViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.imgForeground);
            progressBar = view.findViewById(R.id.progressContent);
            lockLayout = view.findViewById(R.id.layoutLock);
            premiumLayout = view.findViewById(R.id.layoutPremium);
            adCountText = view.findViewById(R.id.tvAdCount);
        }
    }
}
