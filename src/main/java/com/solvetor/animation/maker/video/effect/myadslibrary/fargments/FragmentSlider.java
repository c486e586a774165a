/*
 * Shows one promoted app as a slide. It inflates the slider layout, and when the argument bundle
 * is present with "isAnim" false, it hides the placeholder image and ad label. It then loads the
 * "full" image into a blurred background and the "icon" image into the icon view, shows "name",
 * and opens "link" when the download button or the background is tapped. The bundle given to
 * newInstance is the only state, and onViewCreated reads it, so its keys must be in place before
 * the fragment is shown. With no bundle, or with "isAnim" true, the layout stays as inflated.
 */
package com.solvetor.animation.maker.video.effect.myadslibrary.fargments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.eldevan.tree.shape.photos.frame.collage.maker.R;
import com.solvetor.animation.maker.video.effect.myadslibrary.widgets.BlurImageView;

import com.bumptech.glide.request.target.CustomTarget;

public class FragmentSlider extends Fragment {

    /**
     * Stores the caller's bundle as the fragment arguments, so the framework keeps the values
     * across fragment recreation and onViewCreated can read them back.
     */
    public static FragmentSlider newInstance(final Bundle bundle) {
        FragmentSlider fragment = new FragmentSlider();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to its
        // container itself.
        return inflater.inflate(R.layout.layout_slider, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        final TextView txtAppName = view.findViewById(R.id.txtAppName);
        ImageButton btnDownload = view.findViewById(R.id.btnDownload);
        final BlurImageView imgBlurImage = view.findViewById(R.id.imgBlurImage);
        final ImageView imgAppIcon = view.findViewById(R.id.imgAppIcon);
        Bundle args = getArguments();
        // A missing "isAnim" key reads as false, so a bundle without it still takes this branch.
        if (args != null && !args.getBoolean("isAnim")) {
            view.findViewById(R.id.dummy_image_view).setVisibility(View.GONE);
            view.findViewById(R.id.txtAd).setVisibility(View.GONE);
            Glide.with(getContext())
                    .asBitmap()
                    .load(args.getString("full"))
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            // Loaded as a bitmap, so an animated GIF gives its first frame.
                            imgBlurImage.setSourceBitmap(bitmap);
                            imgBlurImage.setImageBitmap(bitmap);
                            imgBlurImage.setBlur(15);
                        }

                        // No reference to the bitmap is kept outside the view, so there is nothing
                        // to release when Glide clears the load.
                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }
                    });
            Glide.with(getContext())
                    .load(args.getString("icon"))
                    .into(imgAppIcon);
            txtAppName.setText(args.getString("name"));
            btnDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button and the blurred background both fire the same implicit VIEW
                    // intent, so the system picks an app that handles the "link" URI.
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(args.getString("link"))));
                }
            });
            imgBlurImage.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(args.getString("link"))));
                }
            });
        }
    }
}
