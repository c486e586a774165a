/*
 * Lets the user pick photos and then continue to the next screen. Picks arrive through
 * onPhotoAdded and fill EditorState.photos, which a horizontal list bound to SelectedImageAdapter
 * displays; initGallery empties that list on entry and delete-all empties it again.
 * EditorState.isScrapbook and parameterCache decide how many photos Done accepts. onCreate must
 * set context and confirm both storage permissions before initGallery wires the buttons, adds the
 * album fragment and builds the adapter. Each onResume without a subscription loads an
 * interstitial that onDoneClick may show before opening ScrapbookActivity or TreeFramesActivity,
 * either directly or from the ad's dismiss callback.
 */
package com.eldevan.tree.shape.photos.frame.collage.maker.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import com.solvetor.animation.maker.video.effect.myadslibrary.common.config.AdsConfig
import app.network.ConnectivityUtils
import com.eldevan.tree.shape.photos.frame.collage.maker.R
import app.resource.ids.ViewIds
import app.collage.adapter.PhotoAdapter
import app.collage.adapter.SelectedImageAdapter
import com.eldevan.tree.shape.photos.frame.collage.maker.fragment.AlbumFragment
import com.eldevan.tree.shape.photos.frame.collage.maker.fragment.CustomDialogFragment
import app.listener.PhotoListener
import com.eldevan.tree.shape.photos.frame.collage.maker.model.PhotoModel
import com.eldevan.tree.shape.photos.frame.collage.maker.utils.PreferenceUtils
import app.session.EditorState
import app.photo.storage.SocialShare
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * Implementing PhotoAdapter.Callback is what lets picked photos reach this screen through
 * onPhotoAdded.
 */
class GalleryActivity : AppCompatActivity(), PhotoAdapter.Callback {

    /**
     * Set to this activity in onCreate before initGallery, because setupRecyclerView dereferences
     * it with !!; it stays null until then.
     */
    private var context: Context? = null
    /**
     * Created only by initAlbumFragment, so it stays null when the permission check in onCreate
     * fails.
     */
    private var albumFragment: AlbumFragment? = null
    /**
     * Null until setupRecyclerView succeeds. Every caller either checks for null or wraps the call
     * in try.
     */
    private var adapter: SelectedImageAdapter? = null
    private var handler: Handler? = null
    /**
     * The "ad_show" preference file holds only the "isShow" flag used by onDoneClick. Because it
     * is stored there, the alternation of ad attempts carries over between visits and launches.
     * Lazy access defers the lookup until the activity has a base context.
     */
    private val sharedPreferences by lazy { getSharedPreferences("ad_show", MODE_PRIVATE) }

    /**
     * The fragment is created and queued first, and the recycler is built after it.
     */
    private fun initAlbumFragment() {
        albumFragment = AlbumFragment()
        showAlbumFragment()
        setupRecyclerView()
    }

    /**
     * commit is asynchronous, so the fragment attaches in a later frame. The "album" tag names it
     * in the fragment manager.
     */
    private fun showAlbumFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.container, albumFragment!!, "album")
        transaction.commit()
    }

    /**
     * Each button forwards to a companion function and passes this activity, so those functions
     * can reach its private fields.
     */
    private fun setClickListeners() {
        findViewById<View>(ViewIds.imgBtnBack).setOnClickListener { v: View -> onBackClick(this, v) }
        findViewById<View>(ViewIds.imgBtnDeleteAll).setOnClickListener { v: View -> onDeleteAllClick(this, v) }

        findViewById<View>(ViewIds.imgBtnDone).setOnClickListener { v: View -> onDoneClick(this, v)
        }
    }

    /**
     * Interstitial ad
     */
    private var interstitialAd: InterstitialAd? = null
    private fun getInterstitialAd(): InterstitialAd? {
        return interstitialAd
    }

    /**
     * A failed load clears the stored ad and starts another load at once, with no delay or attempt
     * limit. A successful load stores the ad, and onDoneClick reads it through getInterstitialAd.
     */
    private fun loadInterstitialAd() {
        val adRequest =
            AdRequest.Builder().build()
        InterstitialAd.load(
            this,
            AdsConfig().getInterstitialAdId(),
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d("Ads123", adError.message)
                    setInterstitialAd(null)
                    loadInterstitialAd()
                }

                override fun onAdLoaded(ad: InterstitialAd) {
                    Log.d("Ads123435", "Ad was loaded.")
                    setInterstitialAd(ad)
                    Log.d("Ads123435", "Ad was loaded." + getInterstitialAd())
                }
            })
    }


    /**
     * Only the load callbacks and the dismiss callback change the ad reference.
     */
    private fun setInterstitialAd(interstitialAd: InterstitialAd?) {
        this.interstitialAd = interstitialAd
    }

    /**
     * This does nothing when no ad is loaded. The next screen opens in the dismiss callback, so
     * EditorState.isScrapbook is read at dismiss time. Done is disabled there to stop a second launch,
     * and onResume enables it again.
     */
    private fun setInterstitialCallback() {
        if (interstitialAd != null) {
            interstitialAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    Log.d("Ads123", "Ad was dismissed.")
                    if (EditorState.isScrapbook) {
                        val intent = Intent(this@GalleryActivity, ScrapbookActivity::class.java)
                        startActivity(intent)
                        findViewById<View>(ViewIds.imgBtnDone).isEnabled = false
                    } else {
                        val intent = Intent(this@GalleryActivity, TreeFramesActivity::class.java)
                        startActivity(intent)
                        findViewById<View>(ViewIds.imgBtnDone).isEnabled = false
                    }
                    // A shown interstitial cannot be shown again, so the reference is dropped and
                    // a new one requested for the next Done press.
                    setInterstitialAd(null)
                    loadInterstitialAd()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // Called when fullscreen content failed to show. The next screen opens as on
                    // dismissal, where the ad is dropped and another one loaded.
                    Log.d("Ads123", "Ad failed to show.")
                    onAdDismissedFullScreenContent()
                }

                override fun onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    Log.d("Ads123", "Ad showed fullscreen content.")
                }
            }
        }
    }

    /**
     * The two steps sit in separate try blocks, so a failure while setting the layout manager does
     * not stop the adapter from being attached.
     */
    private fun setupRecyclerView() {
        try {
            val linearLayoutManager =
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            (findViewById<View>(ViewIds.selected_image_list) as RecyclerView).layoutManager =
                linearLayoutManager
        } catch (ignored: Exception) {
        }
        // The list passed is EditorState.photos itself, the same list that onPhotoAdded and
        // delete-all change before they call notifyDataSetChanged.
        val photos = EditorState.photos


        try {
            // The adapter also receives the count label, the Done button and the empty-state view
            // from this layout.
            adapter = SelectedImageAdapter(
                context!!,
                photos,
                findViewById(ViewIds.txtImageCount),
                findViewById(ViewIds.imgBtnDone),
                findViewById(ViewIds.no_images_selected)
            )
            (findViewById<View>(ViewIds.selected_image_list) as RecyclerView).adapter = adapter
        } catch (ignored: Exception) {
        }
    }


    @SuppressLint("SetTextI18n")
    override fun onBackPressed() {
        // When removeChildAlbum returns true, the activity finishes; when it returns false, only
        // the toolbar title is reset to "Choose Image".
        if (albumFragment!!.removeChildAlbum()) {
            finish()

            // Only outside scrapbook mode and with isMuted set does it also set isLocked, clear
            // showHints and run the default back handling.
            if (!EditorState.isScrapbook && EditorState.isMuted) {
                EditorState.isLocked = true
                Log.e("moreFrame", "moreFrame: this is back1111")
                EditorState.showHints = false
                super.onBackPressed()
            }
        } else {
            (findViewById<View>(ViewIds.toolbar_title) as TextView).text = "Choose Image"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gallery)
        // Scrapbook mode accepts 1 to 9 images. Otherwise exactly parameterCache.size images are
        // required, which matches the check in onDoneClick.
        if (EditorState.isScrapbook) {
            (findViewById<View>(ViewIds.textView) as TextView).text = "Select 1 \u2013 9 Images"
        } else {
            (findViewById<View>(ViewIds.textView) as TextView).text =
                "Select " + EditorState.parameterCache.size
                .toString() + " Images"
        }
        SocialShare.setLightStatusBar(this)

        // This must come before initGallery, because initGallery leads to setupRecyclerView, which
        // reads context with !!.
        context = this

        // The activity never requests permissions itself. Unless both read and write storage are
        // already granted, it closes without building the gallery.
        if (ContextCompat.checkSelfPermission(
                this,
                "android.permission.READ_EXTERNAL_STORAGE"
            ) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(
                this,
                "android.permission.WRITE_EXTERNAL_STORAGE"
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            initGallery()
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // A missing "subscribed" key counts as not subscribed, so users without that key get an ad
        // load on every resume.
        if (!PreferenceUtils.getBoolean(
                this,
                "subscribed",
                false
            )
        ) {
            PreferenceUtils.getBoolean(
                this,
                "subscribed",
                false
            )
            loadInterstitialAd()
        }
        // Done is disabled when the next screen is launched, and this enables it again so the user
        // can continue once more after returning.
        try {
            if (!findViewById<View>(ViewIds.imgBtnDone).isEnabled) {
                findViewById<View>(ViewIds.imgBtnDone).isEnabled = true
            }
        } catch (e: Exception) {
        }
        // Refreshes the strip on every resume. If the adapter was never built, the resulting
        // exception is swallowed.
        try {
            adapter!!.notifyDataSetChanged()
        } catch (ignored: Exception) {
        }
        // If either storage permission was revoked while the activity was away, it closes instead
        // of resuming.
        if (ContextCompat.checkSelfPermission(
                this,
                "android.permission.READ_EXTERNAL_STORAGE"
            ) != PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(
                this,
                "android.permission.WRITE_EXTERNAL_STORAGE"
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        if (handler == null) {
            handler = Handler()
        }
    }

    /**
     * Every entry starts with an empty selection: both shared lists are cleared, the count reads
     * "(0)", and Done is hidden until the first pick. An exception in any step skips the remaining
     * ones, including the click listeners and the fragment.
     */
    private fun initGallery() {
        try {
            EditorState.photos.clear()
            EditorState.selectedPhotos.clear()
            (findViewById<View>(ViewIds.txtImageCount) as TextView).text = "(0)"
            findViewById<View>(ViewIds.no_images_selected).visibility = View.VISIBLE
            findViewById<View>(ViewIds.txtNext).visibility = View.INVISIBLE
            findViewById<View>(ViewIds.imgBtnDone).visibility = View.GONE
            findViewById<View>(ViewIds.imgBtnDone).isEnabled = true
            setClickListeners()
            initAlbumFragment()
        } catch (ignored: Exception) {
        }
    }

    /**
     * A null photo adds nothing but still refreshes the count. For example, the first real pick
     * makes the size 1, so the label shows "(1)", Done appears and the empty view hides. Nothing
     * here hides Done again; delete-all does that.
     */
    @SuppressLint("SetTextI18n")
    override fun onPhotoAdded(newPhoto: PhotoModel?) {
        if (newPhoto != null) EditorState.photos.add(newPhoto)
        try {
            adapter!!.notifyDataSetChanged()
        } catch (ignored: Exception) {
        }
        (findViewById<View>(ViewIds.txtImageCount) as TextView).text =
            "(" + EditorState.photos.size.toString() + ")"
        if (EditorState.photos.size > 0) {
            findViewById<View>(ViewIds.imgBtnDone).visibility = View.VISIBLE
            findViewById<View>(ViewIds.no_images_selected).visibility = View.GONE
        }
    }

    /**
     * If the adapter does not exist yet, the listener is dropped rather than stored for later.
     */
    fun setSelectionListener(photoListener: PhotoListener) {
        if (adapter != null) {
            adapter!!.setSelectionListener(photoListener)
        }
    }

    companion object {
        fun onBackClick(activity: GalleryActivity, view: View?) {
            activity.onBackPressed()
        }

        /**
         * The confirmation dialog opens only when at least one photo is selected; otherwise a
         * toast asks for a selection.
         */
        fun onDeleteAllClick(activity: GalleryActivity, view: View?) {
            Log.d("IMAGES===>>", EditorState.photos.size.toString())
            if (EditorState.photos.size > 0) {
                showDeleteDialog(activity)
            } else {
                Toast.makeText(activity.context, "Select Image First", Toast.LENGTH_SHORT).show()
            }
        }

        private fun showDeleteDialog(activity: GalleryActivity) {
            val customDialogFragment: CustomDialogFragment = CustomDialogFragment(
                object : CustomDialogFragment.DeleteListener {
                    override fun onDelete() {
                        try {
                            // The do-while visits indexes 0 to length-1. With 3 photos, i becomes
                            // 1, 2 and 3, handling indexes 0, 1 and 2, and stops when i equals 3.
                            // The length check keeps the loop from running on an empty list. A
                            // model listed twice has its count decremented twice.
                            var i = 0
                            val length = EditorState.photos.size
                            if (length > 0) {
                                do {
                                    i++
                                    EditorState.photos.get(i - 1).count -=1
                                    activity.adapter!!.onPhotoRemoved(
                                        EditorState.photos.get(i - 1)
                                    )
                                } while (i < length)
                            }
                            // The list is cleared only after every entry has been reported to the
                            // adapter, so onPhotoRemoved still sees the old entries.
                            EditorState.photos.clear()
                            // Done becomes INVISIBLE here, whereas initGallery sets it to GONE;
                            // onPhotoAdded makes it VISIBLE again on the next pick.
                            activity.findViewById<View>(ViewIds.imgBtnDone).visibility = View.INVISIBLE
                            activity.findViewById<View>(ViewIds.no_images_selected)
                                .visibility = View.VISIBLE
                            (activity.findViewById<View>(ViewIds.txtImageCount) as TextView).text =
                                "(0" + ")"
                            activity.adapter!!.notifyDataSetChanged()
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }

                    // Cancelling needs no cleanup, because no state is changed before onDelete
                    // runs.
                    override fun dismiss() {}
                },
                R.drawable.ic_delete_button,
                "DELETE",
                "CANCEL",
                "DELETE",
                "Are you sure want to delete all images?"
            )
            customDialogFragment.show(activity.supportFragmentManager, "dialog")
        }

        /**
         * Scrapbook mode continues to ScrapbookActivity with any count. The other mode continues to
         * TreeFramesActivity only when exactly parameterCache.size photos are chosen. An ad is
         * tried only when the device is online, "isShow" is true, an ad is loaded and the user is
         * not subscribed. For three online presses in a row: attempt, skip, attempt. Offline
         * presses leave the flag alone.
         */
        fun onDoneClick(activity: GalleryActivity, v: View?) {
            // Scrapbook mode skips the count check entirely, so even an empty selection proceeds.
            if (EditorState.isScrapbook) {
                if (ConnectivityUtils.isNetworkAvailable(activity.context)) {
                    // The default of true means the first online press after a fresh install
                    // attempts an ad.
                    if (activity.sharedPreferences.getBoolean("isShow", true)) {
                        if (activity.getInterstitialAd() != null && !PreferenceUtils.getBoolean(
                                activity,
                                "subscribed",
                                false
                            )
                        ) {
                            // The callback is attached just before show, because the next screen
                            // is opened only from onAdDismissedFullScreenContent.
                            activity.setInterstitialCallback()
                            activity.getInterstitialAd()!!.show(activity)
                        } else {
                            val intent = Intent(activity, ScrapbookActivity::class.java)
                            activity.startActivity(intent)
                            activity.findViewById<View>(ViewIds.imgBtnDone).isEnabled = false
                        }
                        // The flag is cleared after an attempt, whether or not an ad was actually
                        // available, so the next online press skips ads.
                        activity.sharedPreferences.edit().putBoolean("isShow", false)
                            .apply()
                    } else {
                        // A skipped turn sets the flag back, so the following online press
                        // attempts an ad again.
                        activity.sharedPreferences.edit().putBoolean("isShow", true)
                            .apply()
                        val intent = Intent(activity, ScrapbookActivity::class.java)
                        activity.startActivity(intent)
                        activity.findViewById<View>(ViewIds.imgBtnDone).isEnabled = false
                    }

                } else {
                    val intent = Intent(activity, ScrapbookActivity::class.java)
                    activity.startActivity(intent)
                    activity.findViewById<View>(ViewIds.imgBtnDone).isEnabled = false
                }
            } else {
                // Both sizes must match exactly. For example, with parameterCache.size 4 and 3
                // photos chosen, the toast reads "Please select 4 images" and nothing is launched.
                if (EditorState.photos.size == EditorState.parameterCache.size) {
                    if (ConnectivityUtils.isNetworkAvailable(activity.context)) {
                        if (activity.sharedPreferences.getBoolean("isShow", true)) {
                            Log.d(
                                "adsaa",
                                "initListener: " + activity.getInterstitialAd() + " : " + !PreferenceUtils.getBoolean(
                                    activity,
                                    "subscribed",
                                    false
                                )
                            )
                            // Apart from the screen it opens, this branch matches the scrapbook
                            // one: it needs a loaded ad and no subscription.
                            if (activity.getInterstitialAd() != null && !PreferenceUtils.getBoolean(
                                    activity,
                                    "subscribed",
                                    false
                                )
                            ) {
                                activity.setInterstitialCallback()
                                activity.getInterstitialAd()!!.show(activity)
                            } else {

                                val intent =
                                    Intent(
                                        activity,
                                        TreeFramesActivity::class.java
                                    )
                                activity.startActivity(intent)
                                activity.findViewById<View>(ViewIds.imgBtnDone).isEnabled = false
                            }
                            activity.sharedPreferences.edit()
                                .putBoolean("isShow", false).apply()
                        } else {
                            activity.sharedPreferences.edit()
                                .putBoolean("isShow", true).apply()

                            val intent =
                                Intent(
                                    activity,
                                    TreeFramesActivity::class.java
                                )
                            activity.startActivity(intent)
                            activity.findViewById<View>(ViewIds.imgBtnDone).isEnabled = false
                        }
                    } else {

                        // Offline presses open the next screen directly and leave "isShow"
                        // unchanged.
                        val intent =
                            Intent(
                                activity,
                                TreeFramesActivity::class.java
                            )
                        activity.startActivity(intent)
                        activity.findViewById<View>(ViewIds.imgBtnDone).isEnabled = false
                    }
                } else {
                    Toast.makeText(
                        activity.context,
                        "Please select " + EditorState.parameterCache.size + " images",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
