/*
 * Shows one image from a URL, with a progress bar until the image arrives. newInstance stores the
 * URL under "url" in the arguments. onViewCreated finds the image view and progress bar, then has
 * Glide load that URL into the image view. A listener hides the progress bar once the image is
 * ready. Both views are public fields assigned in onViewCreated, so they are null until the view
 * exists.
 */
package com.solvetor.animation.maker.video.effect.myadslibrary.fargments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.eldevan.tree.shape.photos.frame.collage.maker.R;

public class ImageFragment extends Fragment {
    public ImageView imageView;
    public ProgressBar progressBar;

    /**
     * Static accessor the Glide listener uses to reach the enclosing fragment's progress bar.
     */
    public static ProgressBar getProgressBar(ImageFragment imageFragment) {
        return imageFragment.progressBar;
    }

    public static ImageFragment newInstance(final String url) {
        ImageFragment imageFragment = new ImageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        imageFragment.setArguments(bundle);
        return imageFragment;
    }

    @Override
    public android.view.View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_image, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        imageView = view.findViewById(R.id.imgShowImage);
        progressBar = view.findViewById(R.id.progressBar2);
        // getArguments must be non-null here, so the fragment is expected to be built through
        // newInstance.
        Glide.with(getContext()).load(getArguments().getString("url")).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false lets Glide handle the failure as usual, and the progress bar
                // stays visible.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                ImageFragment.getProgressBar(ImageFragment.this).setVisibility(View.GONE);
                // Returning false lets Glide still put the drawable into imageView after the bar
                // is hidden.
                return false;
            }
        }).into(imageView);

    }

}
