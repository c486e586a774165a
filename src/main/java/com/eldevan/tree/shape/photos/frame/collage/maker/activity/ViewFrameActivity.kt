/*
 * Lists the frame layouts of one category group from EditorState.allFrameItems in a two-column
 * grid and gates locked layouts behind rewarded ads or a subscription. onCreate copies the shared
 * EditorState flags, binds views and starts ad loading, then builds a tab per group before
 * setupContent fills mParamList and loadRecyclerData turns each layout into a ParameterSelection
 * on a worker thread. A tap goes through handleItemClick, which offers a rewarded ad, opens
 * SubscriptionActivity or selects the layout right away. handleRewardResult counts the remaining
 * ad views down in ImageUnlockPrefs, and when none are left the ad's dismiss callback records the
 * layout through this activity's own CategoryListener methods. The recorded choice is written into
 * EditorState and handed to EditorState.rewardListener when back is pressed. The "subscribed"
 * preference is read again at each decision point, and onResume re-checks it so a purchase made
 * elsewhere refreshes the grid.
 */
package com.eldevan.tree.shape.photos.frame.collage.maker.activity

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.SimpleColorFilter
import com.eldevan.tree.shape.photos.frame.collage.maker.R
import com.eldevan.tree.shape.photos.frame.collage.maker.ads.RewardVideoAds
import com.eldevan.tree.shape.photos.frame.collage.maker.ads.AdManager
import com.eldevan.tree.shape.photos.frame.collage.maker.categorys.dialog.WatchVideoDialog
import com.eldevan.tree.shape.photos.frame.collage.maker.categorys.fragments.FramePagerFragment
import com.eldevan.tree.shape.photos.frame.collage.maker.categorys.model.ImageItem
import com.eldevan.tree.shape.photos.frame.collage.maker.categorys.parameter.CategoryParametersItem
import com.eldevan.tree.shape.photos.frame.collage.maker.categorys.parameter.ParameterList
import frame.live.adapter.LiveFrameAdapter
import frame.live.adapter.SimpleFrameAdapter
import app.category.listener.CategoryListener
import app.category.model.CategoryEntry
import app.category.model.CategoryGroup
import app.category.selection.ImageSelection
import app.category.selection.ParameterSelection
import com.eldevan.tree.shape.photos.frame.collage.maker.prefs.ImageUnlockPrefs
import com.eldevan.tree.shape.photos.frame.collage.maker.utils.PreferenceUtils
import app.session.EditorState
import app.photo.storage.SocialShare
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.material.tabs.TabLayout
import app.network.ConnectivityUtils
import com.solvetor.animation.maker.video.effect.myadslibrary.common.config.AdsConfig
import java.util.ArrayList

/**
 * Implements CategoryListener so that onCreate can point listener at this same object, and it is
 * also passed into each FramePagerFragment created when another tab is chosen.
 */
class ViewFrameActivity : AppCompatActivity(), CategoryListener {


    /**
     * Set only by onImageSelected; onBackPressed forwards it when viewMode is 0.
     */
    private var pendingImage: ImageItem? = null            // from regular images
    /**
     * Set by onCategorySelected; onBackPressed forwards it whenever the image branch is not taken.
     */
    private var pendingParam: CategoryParametersItem? = null

    // Callbacks
    private var rewardCallback: RewardListener? = null

    /**
     * The implementation comes from EditorState.rewardListener in onCreate. onBackPressed calls
     * exactly one of these, so the receiver learns the chosen item after this screen has been
     * closed.
     */
    interface RewardListener {
        fun onImageRewarded(item: ImageItem?)
        fun onParamRewarded(item: CategoryParametersItem?)
    }

    private var backButton: ImageView? = null
    lateinit var btnShare: ImageView
    lateinit var premiumButton: ImageView
    private var adButton: ImageView? = null

    lateinit var activity: Activity

    /**
     * Assigned this activity in onCreate, so every call made through it lands on onImageSelected
     * or onCategorySelected below.
     */
    private var listener: CategoryListener? = null
    private var adInProgress = false
    /**
     * Set to "New_Response" in onCreate; showWatchVideoDialog compares it with "Card" only when
     * mList is non-null.
     */
    private var sourceType: String? = null

    /**
     * Copied from EditorState.viewMode; onBackPressed forwards pendingImage only while this is 0.
     */
    private var viewMode: Int = 0
    /**
     * Copied from EditorState. When true, setupContent keeps layouts by photo count instead of by
     * name, and both the direct-select path and the reward-dismiss path close the screen after a
     * pick.
     */
    private var finishOnReward: Boolean = false
    /**
     * Copied from EditorState. It restyles the header, skips the banner, lets a loaded
     * interstitial show the gift animation, makes onCategorySelected open the gallery and is
     * passed to LiveFrameAdapter and FramePagerFragment.
     */
    private var isGiftMode: Boolean = false
    /**
     * Written by refreshOnResume from the "subscribed" preference once a subscription is seen
     * there.
     */
    private var isSubscribed: Boolean = false

    var headerText: TextView? = null
    private var giftAnimation: LottieAnimationView? = null
    var titleBar: ConstraintLayout? = null
    var header: ConstraintLayout? = null
    /**
     * Filled by loadRewardedAd; a failed load clears it and starts another load.
     */
    private var rewardedAd: RewardedAd? = null

    var context: Context? = null
    /**
     * Two-column grid; onRetryClick and Receiver re-attach paramAdapter to it when connectivity
     * returns.
     */
    var recyclerView: RecyclerView? = null
    /**
     * Both progress bars are hidden in onPostExecute once the selection states are built.
     */
    var progressBar1: ProgressBar? = null
    var progressBar2: ProgressBar? = null
    /**
     * Receiver shows this while offline; Receiver and onRetryClick hide it again once connected.
     */
    var offlineLayout: ConstraintLayout? = null

    /**
     * Assigned only in showWatchVideoDialog, so reading it before the first dialog would throw as
     * an uninitialised lateinit.
     */
    lateinit var watchVideoDialog: WatchVideoDialog
    /**
     * Rebuilt on each direct selection in handleItemClick and handed on as
     * EditorState.parameterCache.
     */
    var parameterLists: ArrayList<ParameterList>? = null


    /**
     * While this is null, every branch below takes the parameter-list path through mParamList,
     * paramStates and paramAdapter.
     */
    private var mList: ArrayList<ImageItem>? = null
    /**
     * Created empty in onCreate and filled by setupContent. loadRecyclerData adds one state per
     * item in the same order, so an adapter position indexes both this list and paramStates.
     */
    private var mParamList: ArrayList<CategoryParametersItem>? = null

    /**
     * Set by handleRewardResult when the last needed ad view is done while online;
     * onAdDismissedFullScreenContent reads and clears it, so the layout is selected only after the
     * ad closes.
     */
    private var rewardEarned: Boolean = false

    /**
     * Per-image unlock store keyed by the image value; getImageState returns a pair whose first
     * part is an unlocked flag and whose second part is a stored count.
     */
    private var adPrefs: ImageUnlockPrefs? = null

    private var imageAdapter: SimpleFrameAdapter? = null
    /**
     * Created in onPostExecute only when mList is null; Receiver and onRetryClick re-attach it to
     * the grid.
     */
    private var paramAdapter: LiveFrameAdapter? = null

    private var imageStates: ArrayList<ImageSelection>? = null
    /**
     * Replaced wholesale by each loadRecyclerData run; index-aligned with mParamList.
     */
    private var paramStates: ArrayList<ParameterSelection>? = null

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private lateinit var networkReceiver: Receiver

    /**
     * Non-null from a successful load until the ad is dismissed; onGiftClick shows it only while
     * it is non-null.
     */
    var interstitialAd: InterstitialAd? = null
    /**
     * Hidden once mainData has entries; onCreate tints its spinner black.
     */
    private var loadingBar: ProgressBar? = null
    /**
     * Taken from EditorState.allFrameItems; only its first entry is ever read.
     */
    private var mainData: ArrayList<CategoryEntry>? = null


    /**
     * Chooses one of three outcomes from the selection's flags: still visible as locked offers a
     * rewarded ad, enabled but not visible opens the subscription screen, and neither selects the
     * layout at once. position is the adapter index, while imagesIte.position is passed on as the
     * remaining ad-view count.
     */
    private fun handleItemClick(position: Int, imagesIte: ParameterSelection) {
        if (imagesIte.isVisible) {


            // Each of the three branches needs a connection and shows a toast without one.
            if (ConnectivityUtils.isConnected(activity)) {

                if (RewardVideoAds.getInstance() != null){
                    // When this yields null the only effect is another load request; no dialog
                    // appears and the user has to tap again.
                    val rewardedAd = RewardVideoAds().loadAd(this)
                    Log.d("TAG", "onItemClick 1: $rewardedAd")

                    if (rewardedAd != null){
                        // The third argument travels through showRewardedAd as coins and becomes
                        // count in handleRewardResult.
                        showWatchVideoDialog(position, rewardedAd, imagesIte.position)
                    }else{
                        RewardVideoAds().loadAd(this)
                    }
                }else{
                    Toast.makeText(this , resources.getString(R.string.try_again_later),Toast.LENGTH_SHORT).show()
                }


            } else {
                Toast.makeText(
                    activity,
                    "Please check internet connection.",
                    Toast.LENGTH_SHORT
                ).show()
            }

        } else {
            // Enabled without being visible marks a layout that only a subscription opens.
            if (imagesIte.isEnabled) {
                Log.d("TAG", "onUserEarnedReward: 4")

                val giftMode = isGiftMode
                if (ConnectivityUtils.isConnected(activity)) {


                    startActivity(Intent(this, SubscriptionActivity::class.java))
                } else {
                    Toast.makeText(
                        activity,
                        "Please check internet connection.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {

                // Direct selection: the layout is neither ad-locked nor subscription-only.
                if (ConnectivityUtils.isConnected(activity)) {

                    // Because listener is this activity, onCategorySelected first stores
                    // pendingParam and fills EditorState. The lines after set frameImage and
                    // parameterCache again from a fresh list.
                    listener?.let {
                        it.onCategorySelected(imagesIte.item)
                        // One editor slot per parameter detail; for example a layout with 3
                        // details gives slotCount 3.
                        EditorState.slotCount = imagesIte.item.category_parameter_details.size

                        Log.d("TAG", "onItemClick: ${imagesIte.item.category_parameter_details.size}")
                        Log.d("TAG", "onItemClick: ${imagesIte.item.image}")
                        EditorState.frameImage = imagesIte.item.image
                        parameterLists = ArrayList()
                        parameterLists!!.clear()
                        parameterLists!!.addAll(imagesIte.item.category_parameter_details)

                        EditorState.parameterCache = parameterLists!!
                    }
                    // Closing through onBackPressed also forwards pendingParam through
                    // rewardCallback.
                    if (finishOnReward) {
                        activity.onBackPressed()
                        Log.d("CardCategorySheet", "onUserEarnedReward: 5")
                    }
                } else {
                    Toast.makeText(
                        activity,
                        "Please check internet connection",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Bound to the retry text in onCreate. When connected, the grid gets paramAdapter back and the
     * offline overlay is hidden; otherwise only a toast appears.
     */
    fun onRetryClick(view: View) {
        if (ConnectivityUtils.isConnected(context)) {
            recyclerView!!.adapter = paramAdapter
            offlineLayout!!.visibility = View.GONE
        } else {
            Toast.makeText(
                context,
                "Please Check Internet Connection",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Does something only when an interstitial has finished loading and the user is not
     * subscribed; in every other case the tap is ignored.
     */
    private fun onGiftClick(view: View) {
        Log.e("Gift", "onViewCreated: Gift")

        if (interstitialAd != null) {

            if (!PreferenceUtils.getBoolean(this, "subscribed", false)) {
                // setInterstitialCallback installs the content callback, so it must run before show for
                // dismiss and show events to be handled.
                setInterstitialCallback()
                interstitialAd!!.show(this@ViewFrameActivity)


            }
        }
    }


    /**
     * Every branch ends in onBackPressed, so the pending selection is still forwarded. Only in
     * gift mode with EditorState.isLocked is showGrid set to true first.
     */
    private fun onBackClick(view: View) {

        if (isGiftMode) {
            Log.e("check", "onDismiss: backbottom")
            if (EditorState.isLocked) {
                EditorState.showGrid = true;


                onBackPressed()
                Log.e("check", "onDismiss: backbottomgal")
            }else{
                onBackPressed()
            }
        }else{
            Log.e("check", "onDismiss: backbottom111")

            onBackPressed()
        }


    }


    /**
     * On return, onResume schedules refreshOnResume, which picks up a new subscription.
     */
    private fun onSubscribeClick(view: View) {
        startActivity(Intent(this, SubscriptionActivity::class.java))
    }

    /**
     * The ad button simply leaves the screen the same way back does.
     */
    private fun onAdClick(view: View) {
        this.onBackPressed()
    }

    private fun onShareClick(view: View) {
        shareApp()
    }

    /**
     * Runs 100 ms after each resume. The first block hides the gift animation and banner for
     * subscribers or requests a rewarded ad otherwise. The second block rebuilds the grid only for
     * a subscriber with non-empty mainData, so layouts that were locked before a purchase lose
     * their lock flags.
     */
    private fun refreshOnResume() {

        // A missing RewardVideoAds instance makes the !! below throw; the empty catch turns that,
        // and any other failure in this block, into a no-op.
        try {
            if (PreferenceUtils.getBoolean(this, "subscribed", false)) {
                giftAnimation!!.visibility = View.GONE
                btnShare.visibility = View.VISIBLE
                findViewById<FrameLayout>(R.id.native_google).visibility = View.GONE
            } else {
                RewardVideoAds.getInstance()!!.loadAd(context!!)

            }
        } catch (e: Exception) {
        }



        if (mainData != null) {
            if (mainData!!.size > 0) {
                if (PreferenceUtils.getBoolean(this, "subscribed", false)) {
                    Log.e("isSubS", "onResume: ${EditorState.isDirty}")
                    loadingBar!!.visibility = View.GONE
                    premiumButton.visibility = View.GONE
                    // EditorState.isDirty receives the subscription flag itself.
                    EditorState.isDirty =
                        PreferenceUtils.getBoolean(this, "subscribed", false)
                    isSubscribed = PreferenceUtils.getBoolean(this, "subscribed", false)


                    giftAnimation!!.visibility = View.GONE
                    btnShare.visibility = View.VISIBLE
                    findViewById<FrameLayout>(R.id.native_google).visibility = View.GONE
                    try {

                        // Builds fresh states and a fresh adapter for the same mParamList; the
                        // empty catch ignores any failure.
                        loadRecyclerData()
                    } catch (e: Exception) {
                    }
                }

            }
        }
    }

    /**
     * context is set in onCreate; the let skips the launch if it is null.
     */
    private fun openGallery() {
        context?.let {
            startActivity(
                Intent(
                    it,
                    GalleryActivity::class.java
                )
            )
        }
    }

    /**
     * A failed load calls this method again straight away, so loading repeats until one succeeds.
     * A successful load stores the ad and, in gift mode, shows the gift animation in place of the
     * share button for non-subscribers.
     */
    private fun loadInterstitialAd() {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(this@ViewFrameActivity, AdsConfig().getInterstitialAdId(), adRequest, object :
            InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                Log.d("Ads123", adError.message)
                interstitialAd = null

                loadInterstitialAd()

            }

            override fun onAdLoaded(ad: InterstitialAd) {
                Log.d("Ads123", "Ad was loaded.")
                // Inside apply, this is the activity, so PreferenceUtils receives the activity as
                // its Context.
                this@ViewFrameActivity?.apply {
                    interstitialAd = ad
                    if (isGiftMode) {
                        if (!PreferenceUtils.getBoolean(
                                this,
                                "subscribed",
                                false
                            )
                        ) {
                            giftAnimation!!.visibility = View.VISIBLE
                            btnShare.visibility = View.GONE
                        } else {
                            giftAnimation!!.visibility = View.GONE
                            btnShare.visibility = View.VISIBLE
                        }
                    }
                }


            }
        })
    }


    /**
     * Uses the same retry-on-failure pattern as loadInterstitialAd. onCreate calls it only for
     * non-subscribers.
     */
    private fun loadRewardedAd() {


        var adRequest = AdRequest.Builder().build()
        var adUnitId: String = AdsConfig().getRewardedAdId()


        try {
            RewardedAd.load(this, adUnitId, adRequest, object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d("CardCategorySheet", adError.getMessage())
                    rewardedAd = null
                    loadRewardedAd()
                }

                override fun onAdLoaded(ad: RewardedAd) {
                    Log.d("CardCategorySheet", "Ad was loaded.")
                    rewardedAd = ad
                }
            })
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Sets up the grid, then builds one ParameterSelection per mParamList item off the main
     * thread. The finished list replaces paramStates and a new LiveFrameAdapter is attached.
     */
    private fun loadRecyclerData() {

        val clickListener: LiveFrameAdapter.LiveFrameClickListener =
            object : LiveFrameAdapter.LiveFrameClickListener {
                override fun onItemClick(
                    i: Int,
                    selection: ParameterSelection?
                ) {
                    handleItemClick(i, selection!!)
                }
            }
        // Two columns per row.
        recyclerView!!.layoutManager = GridLayoutManager(this, 2)
        recyclerView!!.itemAnimator = DefaultItemAnimator()
        Log.d("CardCategorySheet", "mainData: ${mainData!!.size}")
        Log.d(
            "CardCategorySheet",
            "mainData: ${
                (mainData!![0].allChilds[EditorState.groupIndex] as CategoryGroup).categoryParameters

            }"
        )


        // States are built on the AsyncTask worker thread into a list of this task's own. The
        // list becomes paramStates and the adapter is created in onPostExecute, which runs on the
        // main thread after doInBackground returns, so the list on screen is never changed here.
        object : AsyncTask<Void?, Void?, ArrayList<ParameterSelection>>() {
            // Branches on the subscription flag. For subscribers, a stored-unlocked layout gets
            // flags (false, false, true), and any other layout gets all three false plus its
            // calculated cost. The last argument is the stored count, or calculateCost of the
            // item's coins when nothing is stored.
            override fun doInBackground(vararg voids: Void?): ArrayList<ParameterSelection> {
                val list: ArrayList<ImageSelection> = ArrayList()
                val states: ArrayList<ParameterSelection> = ArrayList()

                try {

                    // The flag is read here once per build, so a purchase is reflected only on the
                    // next loadRecyclerData call.
                    if (PreferenceUtils.getBoolean(
                            this@ViewFrameActivity,
                            "subscribed",
                            false
                        )

                    ) {
                        Log.d("TAG", "checkk  4 ")


                        if (mList != null) {
                            imageStates!!.addAll(list)
                        }



                        if (mParamList != null) {
                            // refreshOnResume also takes this path after a purchase. The other
                            // path is reached from setupContent during onCreate.
                            var i = 0
                            while (i <= mParamList!!.size - 1) {
                                val stateFor =
                                    adPrefs!!.getImageState(
                                        mParamList!![i].image
                                    )
                                // A stored unlock keeps the saved count as the last argument.
                                if (stateFor.first as Boolean) {
                                    states.add(
                                        ParameterSelection(
                                            mParamList!![i],
                                            false,
                                            false,
                                            true,
                                            (stateFor.second as Number).toInt()
                                        )
                                    )
                                } else {
                                    states.add(
                                        ParameterSelection(
                                            mParamList!![i],
                                            false,
                                            false,
                                            false,
                                            calculateCost(
                                                mParamList!![i].coins
                                            )
                                        )
                                    )
                                }
                                i++
                            }
                        }


                    } else {
                        // Non-subscriber path; with mList null it continues at the else branch
                        // further down.
                        Log.d("TAG", "checkk  3 ")





                        if (mList != null) {

                            Log.d("TAG", "checkk  1 ")

                            var i = 0
                            while (i <= mList!!.size - 1) {
                                val stateFor =
                                    adPrefs!!.getImageState(mList!![i].image)
                                if (stateFor.first as Boolean) {
                                    imageStates!!.add(
                                        ImageSelection(
                                            mList!![i],
                                            false,
                                            stateFor.second == null || stateFor.second!! as Int != 0,
                                            stateFor.second != null && stateFor.second!! as Int == 0,
                                            (stateFor.second as Number).toInt()
                                        )
                                    )
                                } else {
                                    imageStates!!.add(
                                        ImageSelection(
                                            mList!![i],
                                            false,
                                            mList!![i].is_premium != 0,
                                            false,
                                            calculateCost(
                                                mList!![i].coins
                                            )
                                        )
                                    )
                                }
                                i++
                            }
                        } else {

                            Log.d("TAG", "checkk  2 ")
                            Log.d(
                                "TAG",
                                "subscheck ${
                                    PreferenceUtils.getBoolean(
                                        this@ViewFrameActivity,
                                        "subscribed",
                                        false
                                    )
                                }"
                            )
                            // The subscription is read again here; the result decides between the
                            // same subscriber mapping used above and the locked mapping below.
                            if (PreferenceUtils.getBoolean(
                                    this@ViewFrameActivity,
                                    "subscribed",
                                    false
                                )
                            ) {
                                Log.d("TAG", "doInBackground: issub")
                                Log.d("TAG", "doInBackgroundSizess: ${mParamList!!.size}")
                                var i = 0
                                while (i <= mParamList!!.size - 1) {
                                    val stateFor =
                                        adPrefs!!.getImageState(
                                            mParamList!![i].image
                                        )
                                    if (stateFor.first as Boolean) {
                                        states.add(
                                            ParameterSelection(
                                                mParamList!![i],
                                                false,
                                                false,
                                                true,
                                                (stateFor.second as Number).toInt()
                                            )
                                        )
                                    } else {
                                        states.add(
                                            ParameterSelection(
                                                mParamList!![i],
                                                false,
                                                false,
                                                false,
                                                calculateCost(
                                                    mParamList!![i].coins
                                                )
                                            )
                                        )
                                    }
                                    i++
                                }
                            } else {
                                Log.d("TAG", "doInBackgroundSizessnotSub: ${mParamList!!.size}")
                                var i = 0
                                while (i <= mParamList!!.size - 1) {
                                    Log.e(
                                        "121212121212",
                                        "onPostExecute: ${mParamList!![i].thumbImage}",
                                    )
                                    val stateFor =
                                       adPrefs!!.getImageState(
                                            mParamList!![i].image
                                        )
                                    // Stored state such as (true, 2) gives flags (false, true,
                                    // false) and count 2, while (true, 0) gives (false, false,
                                    // true) and 0. A null stored count makes the Number cast
                                    // throw.
                                    if (stateFor.first as Boolean) {
                                        states.add(
                                            ParameterSelection(
                                                mParamList!![i],
                                                false,
                                                stateFor.second == null || stateFor.second!! as Int != 0,
                                                stateFor.second != null && stateFor.second!! as Int == 0,
                                                (stateFor.second as Number).toInt()
                                            )
                                        )
                                    } else {
                                        // Without stored state, for example is_premium 1 and coins
                                        // 30 give (true, true, false) and cost 3, while is_premium
                                        // 0 and coins 0 give (false, false, false) and cost 1.
                                        states.add(
                                            ParameterSelection(
                                                mParamList!![i],
                                                mParamList!![i].is_premium != 0,
                                                mParamList!![i].coins != 0,
                                                false,
                                                calculateCost(
                                                    mParamList!![i].coins
                                                )
                                            )
                                        )
                                    }
                                    i++
                                }
                            }

                        }
                    }
                } catch (exception: Exception) {
                    exception.stackTrace
                }

                return states
            }

            // Runs on the main thread. The progress bars go away even when states is empty, and
            // the adapter is created only on the parameter-list path.
            override fun onPostExecute(states: ArrayList<ParameterSelection>) {
                super.onPostExecute(states)
                paramStates = states
                progressBar1!!.visibility = View.GONE
                progressBar2!!.visibility = View.GONE
                if (mList == null) {
                    Log.d("TAG", "onPostExecute: cake recycler 111   ${paramStates!!.size}")
                    paramAdapter = LiveFrameAdapter(paramStates, activity, clickListener, isGiftMode)
                    recyclerView!!.adapter = paramAdapter
                }
            }
        }.execute(*arrayOfNulls(0))
    }


    // Rewarded-ad cost: 1 below 5 coins, otherwise a tenth of the coins, rounded
    private fun calculateCost(coins: Int): Int {
        // Worked values: 3 coins give 1, 25 coins give 2.5 rounded up to 3, and 44 coins give 4.4
        // rounded down to 4.
        return if (coins < 5) 1 else Math.round((coins / 10.0).toDouble()).toInt()
    }

    /**
     * The chosen item is kept in pendingParam for onBackPressed. Its parameter details are copied
     * into a fresh list for EditorState.parameterCache.
     */
    override fun onCategorySelected(category: CategoryParametersItem) {
        // The same item is later forwarded by onBackPressed unless a pendingImage is forwarded
        // first.
        pendingParam = category
        Log.e("CardCategorySheet", "onRewardEarn: 123123$category")

        Log.d("CardCategorySheet", "onItemClick: ${pendingParam!!.category_parameter_details.size}")
        Log.d("CardCategorySheet", "onItemClick: ${pendingParam!!.image}")
        EditorState.frameImage = pendingParam!!.image
        val list = ArrayList<ParameterList>()
        list.clear()
        list.addAll(pendingParam!!.category_parameter_details)


        EditorState.parameterCache = list
        // In gift mode the gallery is opened through a main-looper post, so it starts after the
        // current call chain, such as handleItemClick or the ad dismiss callback, has returned.
        if (isGiftMode) {
            Log.d("CardCategorySheet", "onRewardEarn: ${list.size}")
            Handler(Looper.getMainLooper()).post {
                openGallery()
            }
        }
    }

    /**
     * Called once from onCreate, after mParamList has been created empty and the views are bound.
     * It appends without clearing, then hands the result to loadRecyclerData.
     */
    private fun setupContent() {
        Log.e("CardCategorySheet", "updateUI: $mainData")
        Log.e("CardCategorySheet", "setupViewPager: $mainData")
        Log.e("CardCategorySheet", "setupViewPager: $sourceType")
        Log.e(
            "CardCategorySheet",
            "setupViewPager: ${
                PreferenceUtils.getBoolean(
                    this@ViewFrameActivity,
                    "subscribed",
                    false
                )
            }"
        )



        // Only the group at EditorState.groupIndex in the first entry is scanned. onCreate calls
        // this only when mainData is non-empty.
        var i = 0
        while (i <= (mainData!![0].allChilds[EditorState.groupIndex] as CategoryGroup).categoryParameters.size - 1) {
            // With finishOnReward, a layout is kept when its number of parameter details equals
            // the number of photos in EditorState.photos. Otherwise it is kept when its name
            // matches EditorState.groupName, ignoring case.
            if (finishOnReward) {
                // Example: with 3 photos in EditorState.photos, only layouts having exactly 3
                // parameter details are kept.
                if ((mainData!![0].allChilds[EditorState.groupIndex] as CategoryGroup).categoryParameters[i].category_parameter_details.size == EditorState.photos.size)
                    mParamList!!.add((mainData!![0].allChilds[EditorState.groupIndex] as CategoryGroup).categoryParameters[i])
            } else {
                // The name match ignores case, so "Heart" and "heart" both match.
                if ((mainData!![0].allChilds[EditorState.groupIndex] as CategoryGroup).categoryParameters[i].name.equals(EditorState.groupName,true))
                    mParamList!!.add((mainData!![0].allChilds[EditorState.groupIndex] as CategoryGroup).categoryParameters[i])
            }
            i++
        }


        loadRecyclerData()
    }

    /**
     * Opens the system chooser with a plain-text message whose subject is the app name and whose
     * text ends in a store address built from this app's packageName.
     */
    private fun shareApp() {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.app_name))

        intent.putExtra(
            Intent.EXTRA_TEXT,
            "\n" + "Go with Tree Photo Collage Maker Someone's day very special....\n\nhttps://play.google.com/store/apps/details?id=" + packageName
        )
        startActivity(Intent.createChooser(intent, "Choose one"))
    }


    /**
     * Only the message text varies. With mList null the cake message is always used, and the card
     * message needs both a non-null mList and sourceType "Card". The positive button dismisses the
     * dialog and hands position, ad and coins unchanged to showRewardedAd.
     */
    private fun showWatchVideoDialog(position: Int, ad: RewardedAd?, coins: Int) {
        var message = resources.getString(R.string.do_you_want_watch_video)
        if (mList != null) {
            message = if (sourceType == "Card") {
                resources.getString(R.string.do_you_want_watch_video_card)
            } else {
                resources.getString(R.string.do_you_want_watch_video_cake)
            }
        } else {
            message = resources.getString(R.string.do_you_want_watch_video_cake)
        }
        watchVideoDialog = WatchVideoDialog(
            resources.getString(R.string.watch_video),
            message,
            resources.getString(R.string.watch_ad),
            "CANCEL",
            R.drawable.ic_video_dialog,
            object : WatchVideoDialog.ActionListener {
                override fun onPositive(bottomSheetDialog: WatchVideoDialog) {
                    bottomSheetDialog.dismiss()
                    showRewardedAd(position, ad, coins)
                }

                override fun onNegative(bottomSheetDialog: WatchVideoDialog) {
                    bottomSheetDialog.dismiss()
                }
            })
        watchVideoDialog.show(supportFragmentManager, "dialog")
    }

    /**
     * Installs the full-screen callback before show so that every event of this ad is handled.
     * Once shown or failed, the ad is removed from whichever RewardVideoAds slot holds it and a
     * new load starts, so the same ad object is not handed out again.
     */
    private fun showRewardedAd(position: Int, ad: RewardedAd?, coins: Int) {
        if (ad != null) {
            ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    adInProgress = false
                    Log.d("TAG", "onAdFailedToShowFullScreenContent: ${adError.message}")

                    // Identity comparison, so only the slot holding this exact ad is cleared.
                    if (RewardVideoAds.firstAd === ad)
                        RewardVideoAds.firstAd = null
                    else if (RewardVideoAds.secondAd === ad) RewardVideoAds.secondAd =
                        null

                    RewardVideoAds().loadAd(this@ViewFrameActivity)

                    Toast.makeText(
                        this@ViewFrameActivity,
                        "Please try again later.",
                        Toast.LENGTH_SHORT
                    ).show()

                }

                // Selects the layout only when handleRewardResult marked the reward as earned; a
                // partial unlock just closes the ad.
                override fun onAdDismissedFullScreenContent() {

                    super.onAdDismissedFullScreenContent()

                    adInProgress = false
                    Log.d("TAG", "onRewardedAdClosedNEw: $rewardEarned")
                    if (rewardEarned) {
                        rewardEarned = false

                        Log.d("TAG", "onRewardedAdClosedNew: mOnRewardEarn $listener")
                        // listener is this activity, cast in onCreate. onImageSelected and
                        // onCategorySelected only record the item here, and onBackPressed later
                        // forwards it through rewardCallback.
                        if (listener != null) {
                            if (mList != null) {
                                Log.d(
                                    "TAG",
                                    "onRewardedAdClosedNew: List ${mParamList!!.get(position)}"
                                )


                                // position indexes mList here and mParamList in the other branch,
                                // matching the list the adapter was built from.
                                listener!!.onImageSelected(mList!![position])
                            } else {
                                Log.d(
                                    "TAG",
                                    "onRewardedAdClosedNew paramlist: ${
                                        mParamList!!.get(
                                            position
                                        )
                                    }"
                                )
                                listener!!.onCategorySelected(mParamList!![position])
                            }
                            Log.d(
                                "TAG",
                                "onRewardedAdClosedNew: ${mParamList!!.get(position)}"
                            )




                            // Closing here makes onBackPressed forward the item that the listener
                            // call above just stored.
                            if (finishOnReward) {
                                activity.onBackPressed()
                            }
                        }
                    } else {
                        Log.d("TAG", "onRewardedAdClosedNew: No Internet")
                    }

                }

                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()

                    if (RewardVideoAds.firstAd == ad)
                        RewardVideoAds.firstAd = null
                    else if (RewardVideoAds.secondAd == ad)
                        RewardVideoAds.secondAd = null

                    RewardVideoAds().loadAd(this@ViewFrameActivity)
                }
            }
            // The reward callback passes the remaining count and the adapter position on to
            // handleRewardResult.
            ad.show(this) { rewardItem ->
                handleRewardResult(
                    coins,
                    position,
                    rewardItem
                )
            }
        } else {
            RewardVideoAds.getInstance()
            if (RewardVideoAds.firstAd == ad)
                RewardVideoAds.firstAd = null
            else if (RewardVideoAds.secondAd == ad) RewardVideoAds.secondAd =
                null

            // With no ad, another load is requested and the user is asked to try again.
            RewardVideoAds().loadAd(this@ViewFrameActivity)

            Toast.makeText(this, "Please try again later.", Toast.LENGTH_SHORT).show()

        }
    }

    /**
     * count is the number of ad views still needed before this one. The new remaining count, count
     * minus 1, is saved under the image through saveCount when not yet unlocked, or
     * saveUnlockedCount otherwise. Example: count 3 stores 2, keeps the item locked showing 2 and
     * redraws that row; count 1 stores 0, clears the item's flags and, when online, sets
     * rewardEarned so the dismiss callback selects it.
     */
    private fun handleRewardResult(count: Int, position: Int, rewardItem: RewardItem) {
        if (mList != null) {

            // The unlocked flag decides which of the two save methods records the new count.
            val unlocked: Boolean = adPrefs!!.getImageState(
                mList!![position].image
            ).first!!

            if (!unlocked) {
                adPrefs!!.saveCount(
                    mList!![position].image,
                    count - 1
                )
            } else {
                adPrefs!!.saveUnlockedCount(
                    mList!![position].image,
                    count - 1
                )
            }

            if (imageStates != null) {
                // More views are still needed; the row stays locked and only that item is redrawn.
                if (count > 1) {
                    imageStates!![position].isVisible = true
                    imageStates!![position].isEnabled = false
                    imageStates!![position].position = count - 1

                    imageAdapter!!.notifyItemChanged(position)

                } else {
                    imageStates!![position].isVisible = false
                    imageStates!![position].isEnabled = false
                    imageStates!![position].position = 0
                    imageStates!![position].isPinned = false

                    if (ConnectivityUtils.isConnected(activity)) {
                        rewardEarned = true
                    } else {
                        Toast.makeText(
                            activity,
                            "Please check internet connection",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        } else {
            val unlocked: Boolean = adPrefs!!.getImageState(
                mParamList!![position].image
            ).first!!

            if (!unlocked) {
                adPrefs!!.saveCount(
                    mParamList!![position].image,
                    count - 1
                )
            } else {
                adPrefs!!.saveUnlockedCount(
                    mParamList!![position].image,
                    count - 1
                )
            }

            // Same countdown as above, applied to the parameter list and its adapter.
            if (paramStates != null) {
                if (count > 1) {
                    paramStates!![position].isVisible = true
                    paramStates!![position].isEnabled = false
                    paramStates!![position].position = count - 1

                    paramAdapter!!.notifyItemChanged(position)

                } else {

                    paramStates!![position].isVisible = false
                    paramStates!![position].isEnabled = false
                    paramStates!![position].position = 0
                    paramStates!![position].isPinned = false

                    if (ConnectivityUtils.isConnected(activity)) {
                        Log.d("TAG", "onUserEarnedReward: ${count - 1}")

                        // Reaching zero redraws the whole list, since the item's flags have all
                        // changed.
                        if (count - 1 == 0) {

                            paramAdapter!!.notifyDataSetChanged()

                        }

                        rewardEarned = true
                    } else {
                        // Offline, the unlock is still saved and drawn, but rewardEarned stays
                        // false, so closing the ad selects nothing.
                        if (count - 1 == 0) {
                            paramAdapter!!.notifyDataSetChanged()
                        }

                        Log.d("TAG", "onUserEarnedReward: no iiiiiii")
                        Toast.makeText(
                            activity,
                            "Please check internet connection",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }

        adInProgress = false

        RewardVideoAds.getInstance()
    }

    /**
     * Each event starts a new interstitial load. Dismissal also hides the gift animation and
     * clears interstitialAd, so the gift tap does nothing until the next load succeeds.
     */
    private fun setInterstitialCallback() {

        if (interstitialAd != null) {
            this@ViewFrameActivity?.let {

                interstitialAd!!.fullScreenContentCallback = object :
                    FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Log.d("Ads123", "Ad was dismissed.")
                        giftAnimation!!.visibility = View.GONE
                        interstitialAd = null
                        loadInterstitialAd()

                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        // Called when fullscreen content failed to show.
                        Log.d("Ads123", "Ad failed to show.")
                        loadInterstitialAd()
                    }

                    override fun onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        Log.d("Ads123", "Ad showed fullscreen content.")
                        loadInterstitialAd()
                    }
                }
            }
        }
    }

    /**
     * super.onBackPressed runs first, then the recorded selection is forwarded. pendingImage wins
     * only when viewMode is 0, otherwise pendingParam is used. The catch means a null rewardCallback
     * still lets back finish the screen.
     */
    override fun onBackPressed() {
        // super.onBackPressed comes first, and the forwarding below still runs in the same call.
        super.onBackPressed()

        Log.d("CardCategorySheet", "onBackPressedfsfsfs: backpress viewframe")
        try {
            // Example: with viewMode 1 and both items pending, pendingParam is forwarded.
            if (pendingImage != null && viewMode == 0) {
                rewardCallback!!.onImageRewarded(pendingImage!!)
            } else if (pendingParam != null) {
                rewardCallback!!.onParamRewarded(pendingParam!!)
                Log.d("CardCategorySheet", "onDismiss: $pendingParam")
            } else if (isGiftMode) {
                Log.e("check", "onDismiss: backbottom1234")
                EditorState.isLocked
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }


    }


    /**
     * The order matters: EditorState values are copied before any view logic reads them,
     * mParamList is created before setupContent appends to it, and setupContent runs last, after
     * the views and tabs exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_frame)
        SocialShare.setLightStatusBar(this)
        Log.d("CardCategorySheet", "onCreate 12121: ${EditorState.allFrameItems}")
        Log.d("TAG4444", "moreFrame 2 : ${EditorState.allFrameItems}")
        // The listener is read once, so a later change to EditorState.rewardListener does not
        // reach this screen.
        rewardCallback = EditorState.rewardListener
        mainData = EditorState.allFrameItems
        sourceType = "New_Response"

        PreferenceUtils.getBoolean(this, "subscribed", false)

        finishOnReward = EditorState.finishOnReward
        isGiftMode = EditorState.isGiftMode

        viewMode = EditorState.viewMode

        context = this
        Log.e("CardCategorySheet", "onCreate 0 : $mainData")

        activity = this
        // context was just set to this activity, so listener is this activity.
        listener = context as CategoryListener
        adPrefs = ImageUnlockPrefs(this)


        adButton = findViewById(R.id.btnAd)
        backButton = findViewById(R.id.icBack)
        btnShare = findViewById(R.id.btnShare)
        premiumButton = findViewById(R.id.tattoo_new_gift)
        val adLayout = findViewById<RelativeLayout>(R.id.adLayout)
        val tabLayout = findViewById<TabLayout>(R.id.meterialTabLayout)
        loadingBar = findViewById(R.id.progressBar)

        headerText = findViewById(R.id.btnHeaderText)
        giftAnimation = findViewById(R.id.imgGiftFrameView1)
        titleBar = findViewById(R.id.toolbar1)
        header = findViewById(R.id.toolbar2)
        recyclerView = findViewById(R.id.recyclerViewCard)
        val noFrameFound = findViewById<TextView>(R.id.noFrameFound)
        progressBar1 = findViewById(R.id.progressBar1)
        progressBar2 = findViewById(R.id.progressBar2)
        offlineLayout =
            findViewById(R.id.frameOfflineFragment2)


        // Fresh lists for this screen; setupContent appends to mParamList and loadRecyclerData
        // replaces paramStates.
        paramStates = ArrayList()
        imageStates = ArrayList()
        mParamList = ArrayList()


        networkReceiver = Receiver()
        // Connectivity broadcasts drive the offline overlay through Receiver.
        registerReceiver(networkReceiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))

        // Loaded regardless of subscription; onGiftClick checks the subscription before showing
        // it.
        loadInterstitialAd()




            RewardVideoAds().loadAd(this@ViewFrameActivity)


        Log.d(
            "CardCategorySheet",
            "onCreateAdspreferenace: ${
                PreferenceUtils.getBoolean(
                    this@ViewFrameActivity,
                    "subscribed",
                    false
                )
            }"
        )
        // The activity's own rewarded ad is loaded only for non-subscribers.
        if (!PreferenceUtils.getBoolean(
                this@ViewFrameActivity,
                "subscribed",
                false
            )
        ) {
            loadRewardedAd()
        }


        findViewById<TextView>(R.id.ftxtRetry).setOnClickListener { onRetryClick(it) }



        // Gift mode shows the group name as the header, hides the premium button, drops the title
        // bar background and gives the header a dark fill.
        if (isGiftMode) {
            headerText!!.text = EditorState.groupName.toString()
            premiumButton.visibility = View.GONE
            titleBar!!.setBackgroundResource(0)
            header!!.setBackgroundColor(Color.parseColor("#202230"))

        }

        // A banner is requested only outside gift mode and only for non-subscribers. A result of 1
        // shows its container, and any other value hides it.
        if (!isGiftMode) {
            if (!PreferenceUtils.getBoolean(this@ViewFrameActivity, "subscribed", false)) {
                Log.e("adsban", "onViewCreated: this is banner")

                AdManager.loadBanner(
                    activity = activity!!,
                    container = findViewById(R.id.native_google),
                    onAdLoadResult = {
                        if (it == 1) {
                            findViewById<FrameLayout>(R.id.native_google).visibility = View.VISIBLE
                        } else {
                            findViewById<FrameLayout>(R.id.native_google).visibility = View.GONE

                        }
                    }
                )

            } else {
                findViewById<FrameLayout>(R.id.native_google).visibility = View.GONE
            }
        }


        giftAnimation!!.setOnClickListener() {

            onGiftClick(it)
        }
        try {
            // Tints the spinner black; the catch leaves it untinted if this fails.
            loadingBar!!.indeterminateDrawable.colorFilter = SimpleColorFilter(
                ContextCompat.getColor(
                    this,
                    R.color.black
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // Subscribers see the share button in place of the premium button and the gift animation.
        if (!PreferenceUtils.getBoolean(this@ViewFrameActivity, "subscribed", false)) {
            if (RewardVideoAds.getInstance() != null )
                RewardVideoAds.getInstance()!!.loadAd(context!!)
        } else {
            premiumButton.visibility = View.GONE
            btnShare.visibility = View.VISIBLE
            giftAnimation!!.visibility = View.GONE
        }
        backButton!!.setOnClickListener() {
            onBackClick(it)
        }

        premiumButton.setOnClickListener() {

            onSubscribeClick(it)
        }

        adButton!!.setOnClickListener() {

            onAdClick(it)
        }

        btnShare.setOnClickListener() {

            onShareClick(it)
        }

        Log.d("CardCategorySheet", "onViewCreated:12 ${mainData?.size}")

        // With a null or empty mainData no tabs or grid are set up and only the log below runs.
        if (mainData != null) {
            if (mainData!!.size > 0) {
                Log.d("CardCategorySheet", "onCreate: show 11")
                if (isGiftMode) {
                    loadingBar!!.visibility = View.GONE
                } else {
                    loadingBar!!.visibility = View.GONE
                }
                // The entry's categories as tabs: another category opens as a FramePagerFragment page.
                val groups = mainData!![0].allChilds
                // The tab for the group at EditorState.groupIndex is added already selected,
                // matched by identity. Because the listener is added afterwards, that first
                // selection does not replace any fragment.
                for (group in groups) tabLayout.addTab(tabLayout.newTab().setText(group.name), group === groups[EditorState.groupIndex])
                tabLayout.visibility = View.VISIBLE
                tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        // Choosing a tab updates the shared group name and puts a new
                        // FramePagerFragment for that group into framePager, with the subscription
                        // flag read at that moment.
                        EditorState.groupName = groups[tab.position].name
                        if (isGiftMode) headerText!!.text = EditorState.groupName
                        supportFragmentManager.beginTransaction().replace(R.id.framePager, FramePagerFragment(groups[tab.position].categoryParameters,
                            PreferenceUtils.getBoolean(this@ViewFrameActivity, "subscribed", false), finishOnReward, isGiftMode, this@ViewFrameActivity)).commit()
                    }
                    override fun onTabUnselected(tab: TabLayout.Tab) {}
                    override fun onTabReselected(tab: TabLayout.Tab) {}
                })
                // The first tab's layouts come from setupContent rather than from a fragment.
                setupContent()
                return
            }
        }
        Log.d("CardCategorySheet", "onCreate: list empty")
    }

    /**
     * The catch ignores a failed unregister, for example when the receiver is not registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            unregisterReceiver(networkReceiver)
        } catch (exception: Exception) {
        }
    }

    /**
     * The refresh is posted to the main looper with a 100 ms delay, so it runs after onResume has
     * returned.
     */
    override fun onResume() {
        super.onResume()
        Handler(Looper.getMainLooper()).postDelayed({
            refreshOnResume()
        }, 100)

    }

    /**
     * Only stored here; onBackPressed forwards it when viewMode is 0.
     */
    override fun onImageSelected(image: ImageItem) {
        pendingImage = image
        Log.d("CardCategorySheet", "onRewardEarn: normal")
    }


    /**
     * An inner class, so it can reach the grid and overlay of this activity. On a connection it
     * re-attaches paramAdapter and hides the overlay; without one it shows the overlay.
     */
    inner class Receiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (ConnectivityUtils.isConnected(context)) {
                recyclerView!!.adapter = paramAdapter
                offlineLayout!!.visibility = View.GONE
            } else {
                offlineLayout!!.visibility = View.VISIBLE
                Log.d("CardCategorySheet", "onReceive: false")
            }
        }
    }
}
