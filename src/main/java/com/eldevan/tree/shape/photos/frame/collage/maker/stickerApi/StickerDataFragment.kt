/*
 * Shows one sticker category as a three-column grid and routes each tap by the item's lock. A
 * premium tap opens the subscription screen, a coin-locked tap offers a rewarded video, and a free
 * tap hands the image straight to StickerActivity. loadStickers reads the database cursor on the
 * IO dispatcher and builds a list that runs parallel to stickers[param].images. It then installs
 * StickerAdapter on the main thread. A reward runs through showWatchVideoDialog, then
 * showRewardedAd, then onUserEarnedReward, which saves the unlock and sets pendingReward. The
 * dismiss callback later delivers the sticker, using the static RewardVideoAds slots shared with
 * the rest of the app.
 */
package com.eldevan.tree.shape.photos.frame.collage.maker.stickerApi

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.Cursor
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.eldevan.tree.shape.photos.frame.collage.maker.R
import com.eldevan.tree.shape.photos.frame.collage.maker.activity.StickerActivity
import com.eldevan.tree.shape.photos.frame.collage.maker.activity.SubscriptionActivity
import com.eldevan.tree.shape.photos.frame.collage.maker.ads.RewardVideoAds
import com.eldevan.tree.shape.photos.frame.collage.maker.categorys.dialog.WatchVideoDialog
import com.eldevan.tree.shape.photos.frame.collage.maker.categorys.parameter.CategoryParametersItem

import app.store.BackgroundDbHelper
import app.adapter.StickerAdapter
import app.network.ConnectivityUtils
import com.adhelper.android.core.ads.appopen.load.manager.AppOpenAdManager
import com.purchase.android.core.billing.ui.prompt.dialog.view.PurchasePrompt
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hosts one sticker category: param indexes StickerActivity.stickers, and isUnlocked
 * turns off every premium and coin lock for that category. Both are kept in the arguments, so the
 * framework's re-creation (no-argument constructor) gets them back; the activity comes from onAttach.
 */
class StickerDataFragment() : Fragment() {
    var param: Int = 0
    lateinit var actionBottomDialogFragment: StickerActivity
    lateinit var mContext: Context
    var isUnlocked: Boolean = false

    /**
     * Only param and isUnlocked go into the arguments. The activity and context parameters are not
     * stored here, because onAttach assigns both fields from the attaching context.
     */
    constructor(param: Int, actionBottomDialogFragment: StickerActivity, mContext: Context, isUnlocked: Boolean) : this() {
        arguments = Bundle().apply { putInt("param", param); putBoolean("isUnlocked", isUnlocked) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        param = requireArguments().getInt("param")
        isUnlocked = requireArguments().getBoolean("isUnlocked")
        // The host must be a StickerActivity, or this cast throws a ClassCastException on attach.
        actionBottomDialogFragment = context as StickerActivity
        mContext = context
    }
    var recyclerView: RecyclerView? = null
    var progressBar: ProgressBar? = null
    var dbHelper: BackgroundDbHelper? = null
    var internetLayout: LinearLayout? = null
    private var noDataLayout: LinearLayout? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_bg_data, container, false)
    }

    /**
     * Set in onDestroy and checked first in loadStickers, so a call that arrives after destruction
     * builds no list and touches no views.
     */
    private var destroyed = false
    /**
     * Holds the coroutine that loadStickers launches so onDestroy can cancel it. Cancellation is
     * seen at the withContext boundaries, so a job cancelled before the main-thread block never
     * touches the views.
     */
    private var loadJob: Job? = null

    override fun onDestroy() {
        super.onDestroy()
        destroyed = true
        loadJob?.cancel()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // For unlocked categories the app-open ad is requested on every resume. Locked categories
        // request it once per view in onViewCreated instead.
        if (isUnlocked) {
            AppOpenAdManager.getInstance()!!.load(mContext)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Must exist before loadStickers, whose background block queries it without a null check.
        dbHelper = BackgroundDbHelper(mContext)
        val preferences: SharedPreferences =
            mContext.getSharedPreferences("data", android.content.Context.MODE_PRIVATE)
        setPreferences(preferences)

        // The rewarded ad is preloaded only when the category is locked, because only then can an
        // item carry a coin lock.
        if (!isUnlocked) {
            AppOpenAdManager.getInstance()!!.load(mContext)
            RewardVideoAds.getInstance()!!.loadAd(mContext)
        }

        recyclerView = view.findViewById<RecyclerView>(R.id.recyclerViewCard)
        progressBar = view.findViewById<ProgressBar>(R.id.progressBar1)
        internetLayout = view.findViewById<LinearLayout>(R.id.llInternetConnection)
        noDataLayout = view.findViewById<LinearLayout>(R.id.llNodataFound)


        loadStickers()
    }

    /**
     * Replaced by a new list on each loadStickers call. The click listener and the reward callback
     * read this field at call time, so they always see the newest list.
     */
    var myFilterArray: ArrayList<CategoryParametersItem>? = null
    fun loadStickers() {

        if (destroyed) return
        myFilterArray = ArrayList()
        var layoutManager = GridLayoutManager(mContext, 3)
        layoutManager.orientation = RecyclerView.VERTICAL
        recyclerView!!.layoutManager = layoutManager

        // With no images, both branches hide the grid and spinner. Online, the no-data layout is
        // shown; offline, the internet-connection layout is shown instead.
        if (StickerActivity.stickers[param].images.size == 0) {
            if (ConnectivityUtils.isNetworkAvailable(mContext)) {
                internetLayout!!.visibility = View.GONE
                noDataLayout!!.visibility = View.VISIBLE
                recyclerView!!.visibility = View.GONE
                progressBar!!.visibility = View.GONE
            } else {
                internetLayout!!.visibility = View.VISIBLE
                noDataLayout!!.visibility = View.GONE
                recyclerView!!.visibility = View.GONE
                progressBar!!.visibility = View.GONE
            }
        } else {
            loadJob = GlobalScope.launch {
                withContext(Dispatchers.IO) {
                    var mFrameOpen: Cursor? = null
                    // Each stored row's column 1 is later compared with image strings. Any image
                    // found there has its coin lock cleared for this load.
                    mFrameOpen = dbHelper!!.queryStyles()
                    return@withContext mFrameOpen
                }.also { mFrameOpen ->
                    withContext(Dispatchers.IO) {

                        Log.d(
                            "FontDataFragment",
                            "loadData 5555: " + StickerActivity.stickers[param].images.size
                        )

                        for (item in StickerActivity.stickers[param].images!!) {
                            var item1 = CategoryParametersItem()
                            // Premium survives only for a locked category. For example, is_premium
                            // 1 with isUnlocked true gives 0.
                            if (item.is_premium == 1 && !isUnlocked) {
                                item1.is_premium = 1
                            } else {
                                item1.is_premium = 0
                            }

                            // Coins are reduced to 10 or 0, matching the click check of coins >=
                            // 10. For example, 25 becomes 10, 5 becomes 0, and any value becomes 0
                            // when unlocked.
                            if (item.coins >= 10 && !isUnlocked) {
                                item1.coins = 10
                            } else {
                                item1.coins = 0
                            }

                            item1.image = item.image
                            item1.thumbImage = item.thumbImage
                            try {
                                if (!isUnlocked) {
                                    // The cursor is shared by all items and rewound for each one.
                                    // If it is empty or null, the lookup throws into the empty
                                    // catch, and the coins value set above stays.
                                    mFrameOpen!!.moveToFirst()
                                    if (mFrameOpen.getString(1) == item.image) {
                                        item1.coins = 0
                                    }
                                    do {
                                        if (mFrameOpen.getString(1) == item.image) {
                                            item1.coins = 0
                                            break
                                        }
                                    } while (mFrameOpen.moveToNext())
                                }
                            } catch (e: java.lang.Exception) {
                            }
                            // Items are appended in the same order as images, so an adapter
                            // position also indexes stickers[param].images in
                            // showRewardedAd.
                            myFilterArray!!.add(item1)
                            Log.d("FontDataFragment", "loadData 5555: " + myFilterArray!!.size)
                        }
                        // Closed only after every item has been compared, since each iteration
                        // reuses it.
                        mFrameOpen?.close()
                    }

                    // The adapter and every visibility change must run on the main thread, after
                    // the list is complete.
                    withContext(Dispatchers.Main) {
                        val adapter = StickerAdapter(
                            actionBottomDialogFragment,
                            myFilterArray,
                            object : StickerAdapter.OnStickerClickListener {
                                override fun onStickerClick(position: Int, string: String) {
                                    // Checks run in order: premium, then coins, then free. An item
                                    // with is_premium 1 and coins 10 therefore opens the
                                    // subscription screen and never offers a video.
                                    if (myFilterArray!![position]?.is_premium == 1) {
                                        StickerActivity.subscribed = false
                                        val intent =
                                            Intent(mContext, SubscriptionActivity::class.java)
                                        startActivityForResult(intent, 1000)
                                    } else if (myFilterArray!![position]?.coins!! >= 10) {
                                        StickerActivity.subscribed = false
                                        if (ConnectivityUtils.isNetworkAvailable(mContext)){
                                            // The value returned by loadAd is treated as the ad
                                            // that is ready now. Null means none is ready, so the
                                            // user gets a toast and a fresh request instead of the
                                            // dialog.
                                            val rewardedAd =
                                                RewardVideoAds.getInstance()!!.loadAd(mContext)
                                            if (rewardedAd != null) {
                                                showWatchVideoDialog(position, rewardedAd, 1)
                                            } else {
                                                if (rewardedAd == RewardVideoAds.firstAd) {
                                                    RewardVideoAds.firstAd = null
                                                } else if (rewardedAd == RewardVideoAds.secondAd) {
                                                    RewardVideoAds.secondAd = null
                                                }
                                                RewardVideoAds.getInstance()!!.loadAd(mContext)
                                                Toast.makeText(
                                                    mContext, "Try Again Later", Toast.LENGTH_SHORT
                                                ).show()
                                            }
                                        }else{
                                            Toast.makeText(
                                                context,"Please check internet connection.",Toast.LENGTH_SHORT
                                            ).show()
                                        }
                                    } else {
                                        StickerActivity.subscribed = true
                                            // Free items pass the adapter's string through
                                            // unchanged. Locked ones are delivered later, from the
                                            // ad's dismiss callback.
                                            actionBottomDialogFragment.onStickerSelected(string)
                                    }
                                }

                            })
                        // The grid becomes visible only after the adapter is set, so an empty grid
                        // never flashes.
                        recyclerView!!.adapter = adapter
                        recyclerView!!.visibility = View.VISIBLE
                        progressBar!!.visibility = View.GONE
                        internetLayout!!.visibility = View.GONE
                    }
                }
            }

        }
    }


    fun setPreferences(preferences: SharedPreferences) {
        // The preferences are not kept
    }

    /**
     * A positive answer dismisses the dialog before showing the ad. A negative answer only
     * dismisses it, so the item stays locked and no ad slot is used.
     */
    private fun showWatchVideoDialog(position: Int, rewardedAd: RewardedAd, source: Int,
    ) {
        val title = resources.getString(R.string.do_you_want_watch_video)
        val dialog = WatchVideoDialog(
            resources.getString(R.string.watch_videoSticker),
            "Watch a video ad to get this Sticker",
            resources.getString(R.string.watch_ad),
            "CANCEL",
            R.drawable.ic_video_dialog,
            object : WatchVideoDialog.ActionListener {
                override fun onPositive(dialog: WatchVideoDialog) {
                    dialog.dismiss()
                    showRewardedAd(position, rewardedAd, source)
                }

                override fun onNegative(dialog: WatchVideoDialog) {
                    dialog.dismiss()
                }
            }
        )
        dialog.show(parentFragmentManager, "dialog")
    }

    /**
     * Carries a reward from onUserEarnedReward to onAdDismissedFullScreenContent. The sticker is
     * therefore applied after the full-screen ad closes, not while it is showing. If the user
     * closes the ad before earning, the flag stays false and nothing is delivered.
     */
    var pendingReward = false
    fun showRewardedAd(position: Int, rewardedAd: RewardedAd, source: Int) {

        // Assigned before show so that every full-screen event for this ad reaches these handlers.
        rewardedAd.fullScreenContentCallback =
            object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    Log.d("FontDataFragment", "Ad was dismissed.")
                    RewardVideoAds.adShowing = false
                    Log.d("FontDataFragment", "onRewardedAdOpened: ad close")
                    // Works out which of the two static slots held this ad and resets that slot's
                    // state to NONE, so RewardVideoAds can load into it again.
                    if (RewardVideoAds.firstAd == rewardedAd) {
                        RewardVideoAds.getInstance()?.firstState = RewardVideoAds.State.NONE
                    } else {
                        RewardVideoAds.getInstance()?.secondState = RewardVideoAds.State.NONE
                    }

                    // Emptying the used slot and calling loadAd right after refills it for the
                    // next locked sticker.
                    if (RewardVideoAds.firstAd == rewardedAd) {
                        RewardVideoAds.firstAd = null
                    } else if (RewardVideoAds.secondAd == rewardedAd) {
                        RewardVideoAds.secondAd = null
                    }

                    RewardVideoAds.getInstance()?.loadAd(mContext)

                    // Position indexes images directly because myFilterArray was built in the same
                    // order. The flag is cleared first, so one reward delivers exactly one
                    // sticker.
                    if (pendingReward) {
                        pendingReward = false
                        // Execute the deferred action here
                        actionBottomDialogFragment.onStickerSelected(
                            StickerActivity.stickers[param].images!![position].image
                        )
                    }


                }

                // A failed show gets the same slot reset and reload but delivers nothing, because
                // pendingReward was never set.
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // Called when fullscreen content failed to show.
                    Log.d("FontDataFragment", "Ad failed to show.")
                    if (RewardVideoAds.firstAd == rewardedAd) {
                        RewardVideoAds.getInstance()?.firstState = RewardVideoAds.State.NONE
                    } else {
                        RewardVideoAds.getInstance()?.secondState = RewardVideoAds.State.NONE
                    }

                    if (RewardVideoAds.firstAd == rewardedAd) {
                        RewardVideoAds.firstAd = null
                    } else if (RewardVideoAds.secondAd == rewardedAd) {
                        RewardVideoAds.secondAd = null
                    }
                    RewardVideoAds.getInstance()!!.loadAd(mContext)

                }

                override fun onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    Log.d("FontDataFragment", "Ad was shown.")
                    // Requesting another ad as soon as this one shows lets the next slot fill
                    // while the user watches.
                    RewardVideoAds.getInstance()?.loadAd(mContext)

                }
            }


        rewardedAd.show(
            requireActivity(),
            object : OnUserEarnedRewardListener {
                override fun onUserEarnedReward(
                    rewardItem: RewardItem
                ) {
                    var rewardAmount = rewardItem.amount
                    Log.d(
                        "FontDataFragment",
                        "onUserEarnedReward:  ${myFilterArray!![position].image}"
                    )



                    try {
                        // Set before the insert, so the sticker is still delivered on dismiss if
                        // insertStyle throws. Only the saved unlock is lost, and the item appears
                        // locked again on the next load.
                        pendingReward = true
                        // Records the sticker id and the image string. A later loadStickers that
                        // finds this image in column 1 of the cursor shows the item with zero
                        // coins.
                        dbHelper!!.insertStyle(
                            StickerActivity.stickers[param].images!![position].id,
                            myFilterArray!![position].image
                        )
                    } catch (e: java.lang.Exception) {
                        Log.d("FontDataFragment", "onUserEarnedReward: Error -> ${e.message}")
                    }

                    Log.d("FontDataFragment", "User earned the reward.")
                }
            })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For unlocked categories, any returning result rebuilds the grid, whatever its request
        // code.
        if (isUnlocked) {
            loadStickers()
        }
        // 1000 is the request code used when a premium item opens SubscriptionActivity. A result
        // code of 1144 from that screen shows PurchasePrompt, and any exception it throws is
        // swallowed.
        if (requestCode == 1000) {
            if (resultCode == 1144) {
                try {
                    PurchasePrompt(actionBottomDialogFragment).show()
                } catch (ex: java.lang.Exception) {
                }
            }
        }
    }
}
