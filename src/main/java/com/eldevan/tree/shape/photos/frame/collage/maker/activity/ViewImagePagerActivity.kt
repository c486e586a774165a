/*
 * Shows the saved photos in a swipeable pager and lets the user share or delete the one on screen.
 * onCreate checks both storage permissions, lists the saved photos on an IO thread through
 * PhotoManager, then on the main thread finds the index of the "image_path" extra and calls
 * setupPager. images, currentPosition and imagePath are shared state: the pager listener keeps
 * them in step and the click handlers read them. Both deletion paths, the dialog's direct removal
 * and onActivityResult for request code 5656, drop the current path, step back one page and
 * rebuild the pager through setupPager.
 */
package com.eldevan.tree.shape.photos.frame.collage.maker.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.eldevan.tree.shape.photos.frame.collage.maker.R
import com.eldevan.tree.shape.photos.frame.collage.maker.fragment.CustomDialogFragment
import com.eldevan.tree.shape.photos.frame.collage.maker.fragment.ScrapbookCreationFragment
import com.eldevan.tree.shape.photos.frame.collage.maker.fragment.TreeCollageCreationFragment
import app.photo.storage.PhotoManager
import app.photo.storage.SocialShare
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ViewImagePagerActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Paths of the saved photos, replaced by the background listing. setupPager hands this same
     * list to the adapter.
     */
    var images: ArrayList<String>? = ArrayList<String>()
    /**
     * Path of the photo on screen. It starts as the intent extra, then follows page selection, and
     * every share and delete action uses it.
     */
    private var imagePath: String? = null
    /**
     * Index into images of the page on screen. It must stay within range, because setupPager reads
     * images at this index.
     */
    private var currentPosition: Int = 0

    private var activity: Activity? = null
    /**
     * Time of the last accepted click, in elapsedRealtime milliseconds, used by onClick to ignore
     * repeated taps.
     */
    private var lastClickTime: Long = 0
    /**
     * Chooses which set of saved photos PhotoManager lists.
     */
    private var isScrapbook: Boolean = false
    private var loadJob: Job? = null
    /**
     * These lazy views call findViewById on first access, so none can be read before
     * setContentView in onCreate.
     */
    private val progressBar by lazy { findViewById<ProgressBar>(R.id.progressBar) }
    private val iv_delete by lazy { findViewById<ImageView>(R.id.iv_delete) }
    private val imagePager by lazy { findViewById<ViewPager>(R.id.imagePager) }
    private val iv_back by lazy { findViewById<View>(R.id.iv_back) }
    private val iv_share_image by lazy { findViewById<View>(R.id.iv_share_image) }
    private val iv_facebook_share by lazy { findViewById<View>(R.id.iv_facebook_share) }
    private val iv_instagram_share by lazy { findViewById<View>(R.id.iv_instagram_share) }
    private val iv_whatsup_share by lazy { findViewById<View>(R.id.iv_whatsup_share) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_image_pager)
        SocialShare.setLightStatusBar(this)
        // Both read and write permission must be granted. Otherwise the user is sent to
        // HomeActivity and this screen finishes without loading anything.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        ) {
            // The share calls in onClick pass this field, and it is set only on this granted
            // branch.
            activity = this@ViewImagePagerActivity

            bindViews()
            imagePath = intent.getStringExtra("image_path")
            isScrapbook = intent.getBooleanExtra("isScrapbook", false)

            // List the saved photos in the background
            progressBar.visibility = View.VISIBLE
            // Delete stays disabled until setupPager has a list to act on.
            iv_delete.isEnabled = false
            // Cancelled in onDestroy, so a screen left while listing is not rebuilt or finished.
            loadJob = GlobalScope.launch {
                withContext(Dispatchers.IO) {
                    images = PhotoManager.listSavedPhotos(isScrapbook)
                    Log.e("TAG", "onCreate: $images")
                }
                withContext(Dispatchers.Main) {
                    // Set the current position to 0 and refresh the pager
                    currentPosition = 0
                    // finish() does not return here. With an empty list the loop below runs no
                    // times, and setupPager finishes and returns early on its own size check.
                    if (images!!.size == 0) {
                        finish()
                    }
                    // Linear search for the requested path, which stays at index 0 if it is
                    // missing. For example, with images [a, b, c] and imagePath b, currentPosition
                    // becomes 1.
                    for (i in 0..images!!.size - 1) {
                        if (images!!.get(i) == imagePath) {
                            // Set the current position to the index of the image in the list
                            currentPosition = i
                            break
                        }
                    }
                    setupPager()
                }
            }
        }else{
              startActivity(Intent(this, HomeActivity::class.java))
                finish()
        }
    }

    private fun bindViews() {
        iv_back.setOnClickListener(this)
        iv_share_image.setOnClickListener(this)
        iv_facebook_share.setOnClickListener(this)
        iv_instagram_share.setOnClickListener(this)
        iv_whatsup_share.setOnClickListener(this)
        iv_delete.setOnClickListener(this)
    }

    /**
     * Rebuilds the pager from images, showing currentPosition, and can run many times. It runs
     * once after loading and again after each deletion, and each run installs a new adapter and
     * adds another page listener.
     */
    private fun setupPager() {
        try {
            // Disable the delete button and show the progress bar
            iv_delete.isEnabled = false
            progressBar.visibility = View.VISIBLE
            imagePager.visibility = View.INVISIBLE
        } catch (unused: Exception) {
            finish()
            return
        }
        if (images!!.size == 0) {
            finish()
            return
        }
        Log.d("SIZE====>>>>", images!!.size.toString() + "")
        imagePager.adapter = ImagePagerAdapter(this, images!!)
        // Hide the progress bar and show the image pager
        imagePager.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        // Set the image path to the current image and set the current item in the image pager
        imagePath = images!!.get(currentPosition)
        imagePager.currentItem = currentPosition
        // Keeps up to six pages on each side of the current one alive, so nearby images are not
        // reloaded while swiping.
        imagePager.offscreenPageLimit = 6
        // Enable the delete button
        iv_delete.isEnabled = true
        imagePager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Keeps the shared position and path in step with the visible page, so share and
            // delete act on what the user sees.
            override fun onPageSelected(position: Int) {
                currentPosition = position
                imagePath = images!!.get(currentPosition)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 5656 with RESULT_OK removes the current path here. Any exception
        // from the removal loop is only logged, and the pager is still rebuilt.
        if (requestCode == 5656 && resultCode == Activity.RESULT_OK) {
            try {
                for (path in images!!)
                    if (path == imagePath)
                        images!!.remove(path)
            } catch (e: Exception) {
                Log.d("confirmationDialog", "onClickPositive Exception: " + e.message)
            }
            // Steps back one page after a removal so the index stays in range. For example, with
            // three photos at index 2, removing one leaves two and index 1. At index 0 the index
            // is kept, and it then shows the photo that followed the removed one.
            if (currentPosition != 0) {
                currentPosition--
                try {
                    imagePath = images!!.get(currentPosition)
                } catch (unused: Exception) {
                }
            }
            setupPager()
            Log.d("sasasasas", "onActivityResult: this is ViewPager")
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        loadJob?.cancel()
    }

    /**
     * Permissions are checked again on each resume. If they were revoked while the user was away,
     * the screen goes back to HomeActivity.
     */
    override fun onResume() {
        super.onResume()
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
        ) {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        }

    }

    override fun onClick(v: View) {
        // Any click within 1000 ms of the last accepted one is ignored. For example, after a click
        // at 5000 ms, a tap at 5600 is dropped and one at 6100 goes through.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000)
            return
        lastClickTime = SystemClock.elapsedRealtime()
        when(v.id){
            R.id.iv_share_image -> SocialShare.shareToAnyApp(activity, imagePath, false)
            R.id.iv_facebook_share -> SocialShare.shareToApp(activity, imagePath, SocialShare.facebookPackage, false)
            R.id.iv_instagram_share -> SocialShare.shareToApp(activity, imagePath, SocialShare.instagramPackage, false)
            R.id.iv_whatsup_share -> SocialShare.shareToApp(activity, imagePath, SocialShare.whatsAppPackage, false)
            R.id.iv_delete -> {
                // setupPager disables delete while it rebuilds, so this check keeps the dialog
                // from opening over a pager that is not ready.
                if (iv_delete.isEnabled) {
                    showDeleteDialog()
                }
            }
            R.id.iv_back -> {
                onBackPressed()
            }
        }
    }

    /**
     * One page per path. Each page is inflated from rv_pager_gif_item and shows its spinner until
     * Glide delivers the image.
     */
    class ImagePagerAdapter(val context: Context, val images: ArrayList<String>) :
        PagerAdapter() {
        private val layoutInflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        override fun getCount(): Int {
            return images.size
        }

        /**
         * The key returned by instantiateItem is the inflated root view itself, so identity
         * comparison is enough. The cast assumes that root is a ConstraintLayout.
         */
        override fun isViewFromObject(view: View, any: Any): Boolean {
            return view === any as ConstraintLayout
        }

        override fun instantiateItem(viewGroup: ViewGroup, position: Int): Any {

            // Inflate the layout for the image item
            val itemView = layoutInflater.inflate(R.layout.rv_pager_gif_item, viewGroup, false)

            // Set the progress bar visibility to visible
            itemView.findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
            // The image stays hidden until ImageLoadListener reports success.
            itemView.findViewById<ImageView>(R.id.imgGif).visibility = View.INVISIBLE

            // Load the image using Glide
            Log.e("TAG", "instantiateItem: ${images.get(position)}")
            // The listener holds the page view, so it can swap the spinner for the image once this
            // request completes.
            Glide.with(context).load(images.get(position)).listener(ImageLoadListener(itemView)).into(itemView.findViewById<ImageView>(R.id.imgGif))

            viewGroup.addView(itemView)
            return itemView
        }

        override fun destroyItem(viewGroup: ViewGroup, position: Int, any: Any) {
            // Uses the same ConstraintLayout cast as isViewFromObject to detach the page.
            viewGroup.removeView(any as ConstraintLayout)
        }

        /**
         * Changes the page only on success. On failure the spinner keeps showing and the image
         * stays invisible. Both methods return false, so Glide still handles the target in its
         * usual way.
         */
        class ImageLoadListener(val view: View) : RequestListener<Drawable> {
            override fun onLoadFailed(
                glideException: GlideException?,
                model: Any?,
                target: com.bumptech.glide.request.target.Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }

            override fun onResourceReady(
                drawable: Drawable,
                model: Any,
                target: com.bumptech.glide.request.target.Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                view.findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                view.findViewById<ImageView>(R.id.imgGif).visibility = View.VISIBLE
                return false
            }
        }
    }

    /**
     * Opens the confirmation dialog, whose only action is onDelete. Cancelling through dismiss
     * does nothing.
     */
    private fun showDeleteDialog() {
        CustomDialogFragment(object : CustomDialogFragment.DeleteListener {
            override fun dismiss() {
            }

            override fun onDelete() {
                // Both creation fragments are flagged to reload, so they no longer show the
                // deleted photo.
                TreeCollageCreationFragment.reloadPending = true
                ScrapbookCreationFragment.setNeedReload(true)
                val uris = ArrayList<Uri>()
                PhotoManager.deletePhoto(this@ViewImagePagerActivity, imagePath, uris)
                // PhotoManager fills uris during the delete call. When the list stays empty, the
                // path is removed locally and the pager is rebuilt at once. Otherwise the uris go
                // to requestDeletePermission, and images is left unchanged here.
                if (uris.isEmpty()) {
                    try {
                        for (path in images!!) {
                            if (path == imagePath) {
                                images!!.remove(path)
                            }
                        }
                    } catch (e: Exception) {
                        Log.d("confirmationDialog", "onClickPositive Exception: " + e.message)
                    }
                    if (currentPosition != 0) {
                        currentPosition--
                        try {
                            imagePath = images!!.get(currentPosition)
                        } catch (unused: Exception) {
                        }
                    }
                    setupPager()
                } else {
                    PhotoManager.requestDeletePermission(this@ViewImagePagerActivity, uris)
                }
            }

        }, R.drawable.ic_delete_button, "DELETE", "CANCEL", "DELETE", "Are you sure want to delete this?").show(supportFragmentManager, "dialog")
    }


}
