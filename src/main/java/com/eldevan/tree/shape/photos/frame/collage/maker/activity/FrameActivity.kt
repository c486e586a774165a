/*
 * Lists frame categories from the category API, keeping only entries named exactly "New_Response",
 * and hands a tapped category to ViewFrameActivity through the shared EditorState object. onCreate
 * either fills the list from EditorState's cached frames through frameLiveData or shows a spinner,
 * and when connected it sends its own request whose answer fills the RecyclerView through
 * setDataInRecycler. fetchFrameParameters and showMoreFrames call each other: a fetch refills
 * frameItems and selectedFrames, and showMoreFrames then fetches again if nothing matched, or
 * builds frameListener. An interstitial ad is kept loading in the background and shown from the
 * gift animation, while a connectivity receiver swaps the list for an offline panel when the
 * network drops.
 */
package com.eldevan.tree.shape.photos.frame.collage.maker.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.eldevan.tree.shape.photos.frame.collage.maker.R
import com.eldevan.tree.shape.photos.frame.collage.maker.categorys.model.ImageItem
import com.eldevan.tree.shape.photos.frame.collage.maker.categorys.parameter.CategoryParametersItem
import com.eldevan.tree.shape.photos.frame.collage.maker.retrofit.APIClient
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

import app.category.api.CategoryApi
import app.category.model.CategoryEntry
import app.category.model.CategoryResponse
import app.collage.adapter.FrameCategoryAdapter
import app.network.ConnectivityUtils
import app.photo.storage.SocialShare
import com.eldevan.tree.shape.photos.frame.collage.maker.utils.PreferenceUtils
import com.solvetor.animation.maker.video.effect.myadslibrary.common.config.AdsConfig
import app.resource.ids.ViewIds
import app.session.EditorState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.util.ArrayList

class FrameActivity : AppCompatActivity() {
    /**
     * Every entry of the latest category answer, unfiltered, or EditorState's cached frames at
     * start. The tap handler scans it for "New_Response" entries.
     */
    var frameItems = ArrayList<CategoryEntry>()
    /**
     * Stays null until showMoreFrames runs with a non-empty selectedFrames. The tap handler copies
     * it into EditorState.rewardListener right after calling showMoreFrames, so a tap can pass on
     * a listener built during that same call.
     */
    var frameListener: ViewFrameActivity.RewardListener? = null
    /**
     * Holds the loaded ad, or null while none is ready. It is written only through
     * setInterstitialAd and cleared on dismissal or on a failed load.
     */
    private var interstitialAd: InterstitialAd? = null
    /**
     * Holds the "New_Response" entries of frameItems. Whether it is empty decides whether
     * showMoreFrames fetches again or builds frameListener.
     */
    private var selectedFrames = ArrayList<CategoryEntry>()
    /**
     * Serves only as a trigger: onCreate sets it once to frames[0], and the observer ignores the
     * value.
     */
    private val frameLiveData = MutableLiveData<CategoryEntry>()
    private lateinit var giftFrameView: LottieAnimationView
    private var isOnline = false
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private lateinit var connectivityReceiver: Receiver

    /**
     * Rebuilt from a new APIClient on every fetchFrameParameters call. onCreate and
     * fetchFramesFromApi create their own instances instead.
     */
    private lateinit var apiInterface: CategoryApi

    /**
     * Acts only when an ad has loaded and the "subscribed" preference is false. The callback is
     * attached just before show, so dismissal hides the gift view and starts the next load.
     */
    fun onGiftFrameClick(view: View) {
        if (interstitialAd != null && !PreferenceUtils.getBoolean(this, "subscribed", false)) {
            setInterstitialCallback()
            interstitialAd!!.show(this)
        }
    }

    /**
     * Runs only when the device is connected and EditorState.isLocked is false. It hides the
     * offline panel, and fetchFramesFromApi then manages the spinner, panel and list itself.
     */
    fun onRetryClick(view: View) {
        if (checkNetworkConnection() && !EditorState.isLocked) {
            val frameOffline = findViewById<ConstraintLayout>(ViewIds.frameOffline)
            frameOffline.visibility = View.GONE
            fetchFramesFromApi()
            Toast.makeText(this, "Check Internet Connection", Toast.LENGTH_SHORT).show()
        }
    }

    fun onBackClick(view: View) {
        onBackPressed()
    }


    /**
     * Installs a fresh vertical adapter over the given list on each call, replacing any earlier
     * one. The click listener records the tapped group in EditorState, rebuilds selectedFrames
     * from frameItems and opens ViewFrameActivity. Each lookup here uses ?., so a missing
     * RecyclerView leaves the screen unchanged without throwing.
     */
    fun setDataInRecycler(list: ArrayList<CategoryEntry>) {
        findViewById<RecyclerView>(ViewIds.recycler_frameList)?.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        Log.d("mLiveList", "setDataInRecycler:$list ")
        // Item animations are turned off and the size is marked fixed. Content changes only by
        // swapping adapters on later calls.
        findViewById<RecyclerView>(ViewIds.recycler_frameList)?.itemAnimator = null
        findViewById<RecyclerView>(ViewIds.recycler_frameList)?.setHasFixedSize(true)
        findViewById<RecyclerView>(ViewIds.recycler_frameList)?.adapter =
            FrameCategoryAdapter(this@FrameActivity, list, object : FrameCategoryAdapter.OnCategoryItemClickListener {
                override fun onCategoryItemClick(position: Int, groupName: String) {
                    // These four fields are written before the enabled check below, so even a tap
                    // on a disabled list overwrites the group choice in EditorState.
                    EditorState.groupName = groupName
                    EditorState.groupIndex = position
                    EditorState.finishOnReward = false
                    EditorState.isGiftMode = true



                    Log.e("mFrameListCatTextAct", "VV: ${EditorState.groupName}")
                    Log.e(
                        "recycler_frameList",
                        "onClickFrameCat:11 ${findViewById<RecyclerView>(ViewIds.recycler_frameList).isEnabled}"
                    )
                    // The enabled flag works as a one-shot guard. It is cleared just before
                    // startActivity and set back in onResume, so a second tap before the next
                    // screen appears does nothing.
                    if (findViewById<RecyclerView>(ViewIds.recycler_frameList).isEnabled) {
                        if (checkNetworkConnection()) {
                            selectedFrames.clear()
                            // The list is rebuilt from frameItems rather than from the adapter's
                            // list, so it follows the latest answer stored there. With no matching
                            // entry, selectedFrames stays empty, showMoreFrames starts another
                            // fetch, and frameListener keeps its previous value.
                            for (i in 0 until frameItems.size) {
                                if (frameItems[i].name == "New_Response") {
                                    // Writes the first child's parameter list back through its setter
                                    frameItems[i].allChilds[0].categoryParameters =
                                        frameItems[i].allChilds[0].categoryParameters
                                    selectedFrames.add(frameItems[i])

                                    Log.e("TAG111", "onResponse: ${selectedFrames}")
                                    Log.e("sizem", "onResponse: ${frameItems.size}")
                                }
                            }

                            EditorState.allFrameItems = selectedFrames
                            EditorState.viewMode = 2
                            // Set from the "subscribed" preference as it stands at tap time.
                            EditorState.isProcessing =
                                PreferenceUtils.getBoolean(this@FrameActivity, "subscribed", false)
                            EditorState.finishOnReward = false
                            EditorState.isGiftMode = true

                            Log.d("TAG0000", "onClickFrameCat: ${selectedFrames}")
                            // Must run before rewardListener is read two lines down, because it is
                            // what assigns frameListener when selectedFrames is non-empty.
                            showMoreFrames()
                            EditorState.rewardListener = frameListener
                            findViewById<RecyclerView>(ViewIds.recycler_frameList).isEnabled = false


                            var intent = Intent(this@FrameActivity, ViewFrameActivity::class.java)
                            startActivity(intent)
                        } else {
                            Toast.makeText(this@FrameActivity, "Check Internet Connection", Toast.LENGTH_SHORT).show()
                            findViewById<RecyclerView>(ViewIds.recycler_frameList).isEnabled = true
                        }
                    }
                }
            })

    }

    /**
     * Passing null marks that no ad is ready, which turns onGiftFrameClick into a no-op.
     */
    fun setInterstitialAd(interstitialAd: InterstitialAd?) {
        this.interstitialAd = interstitialAd
    }


    /**
     * Each of the three outcomes starts a new load, so a shown ad triggers two loads: one on show
     * and one on dismissal. Only dismissal clears the current ad. After a show failure the old
     * object stays set until a load callback replaces it.
     */
    fun setInterstitialCallback() {
        interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                Log.d("Ads123", "Ad was dismissed.")
                // Only a later successful load makes the gift view visible again, and only for
                // non-subscribers.
                giftFrameView.visibility = View.GONE
                setInterstitialAd(null)
                loadInterstitialAd()


            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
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

    /**
     * Any HTTP answer replaces frameItems with its data and selectedFrames with the "New_Response"
     * entries, then calls showMoreFrames. A body without data leaves both lists empty, so
     * showMoreFrames requests again while the device is connected. A network failure only empties
     * selectedFrames and does not retry.
     */
    fun fetchFrameParameters() {
        apiInterface = APIClient().getRetrofit()!!.create(CategoryApi::class.java)
        apiInterface.parameterList.enqueue(object : Callback<CategoryResponse> {
            override fun onFailure(call: Call<CategoryResponse>, t: Throwable) {
                Log.d("QWQWQW", "" + t.message)
                selectedFrames.clear()

            }
            override fun onResponse(call: Call<CategoryResponse>, response: Response<CategoryResponse>) {
                val body = response.body()
                frameItems.clear()
                selectedFrames.clear()

                body?.data?.let {
                    frameItems.addAll(it)
                    for (i in 0 until frameItems.size) {
                        // Each matching entry needs at least one child, because allChilds[0] is
                        // read.
                        if (frameItems[i].name == "New_Response") {
                            frameItems[i].allChilds[0].categoryParameters =
                                frameItems[i].allChilds[0].categoryParameters
                            selectedFrames.add(frameItems[i])
                            Log.e("TAG111", "onResponse: ${selectedFrames}")
                            Log.e("sizem", "onResponse: ${frameItems.size}")
                        }
                    }
                }
                showMoreFrames()
            }
        })
    }

    /**
     * Returns true only when an active network exists and reports itself connected. No active
     * network gives false.
     */
    fun checkNetworkConnection(): Boolean {
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnected
    }

    override fun onBackPressed() {
        super.onBackPressed()
        Log.d("TAG0000", "onBackPressed: ${selectedFrames.size}")

        // Clears the lock after the superclass has already begun finishing the activity.
        EditorState.isLocked = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_frame)

        // Assigned first, because the subscription check below and the ad callbacks all use this
        // lateinit view.
        giftFrameView = findViewById<LottieAnimationView>(R.id.imgGiftFrame)

        SocialShare.setLightStatusBar(this)

        val mainFrame = findViewById<ConstraintLayout>(ViewIds.main_frame)
        mainFrame.visibility = View.VISIBLE

        connectivityReceiver = Receiver()
        registerReceiver(connectivityReceiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))


        // Subscribers never see the gift view when EditorState.isVisible() is true.
        if (EditorState.isVisible() && PreferenceUtils.getBoolean(this, "subscribed", false)) {
            giftFrameView.visibility = View.GONE
        }
        val frames = EditorState.getFrames()
        // Without cached frames, the spinner is shown and parameters are fetched. Otherwise the
        // cached frames are what a tap reads until an answer comes, and the list is filled when
        // frameLiveData emits the value set here.
        if (frames.isNullOrEmpty()) {
           val progressBarFrameView = findViewById<ProgressBar>(ViewIds.progressBarFrameView)
            progressBarFrameView.visibility = View.VISIBLE
            fetchFrameParameters()
        } else {
            // The observer is registered before the value is set. LiveData delivers only to
            // started owners, so onFramesLoaded runs once after onStart rather than inside
            // onCreate.
            frameLiveData.observe(this) { frame ->
                onFramesLoaded(frame)
            }
            frameItems.addAll(frames)
            frameLiveData.value = frames[0]
        }
        // Tapping the retry text calls onRetryClick until the receiver handles a disconnect. From
        // then on, the receiver's binding makes a tap only show a toast.
        val ftxtRetry = findViewById<TextView>(ViewIds.ftxtRetry)
        ftxtRetry.setOnClickListener { view ->
            onRetryClick(view)
        }
        Log.e("check","onCreate: Frame")

        val backButton = findViewById<ImageButton>(ViewIds.iv_back)
        backButton?.setOnClickListener { view ->
            onBackClick(view)
        }

        // Starts the first ad load. For non-subscribers the gift view becomes visible once it
        // loads.
        loadInterstitialAd()
        giftFrameView.setOnClickListener { view ->
            onGiftFrameClick(view)
        }

        // Any set lock is cleared when the screen is created; the else branch only logs.
        if (EditorState.isLocked){

            EditorState.isLocked = false
        }else{
            Log.e("check","onCreate: thatsshhet")
        }

        // When connected, the spinner is shown even if cached frames were found, and only response
        // code "1" hides it. When offline, the spinner is hidden and the offline panel shown,
        // including in the no-cache branch where fetchFrameParameters has already been called.
        if (checkNetworkConnection()) {
            val progressBarFrameView = findViewById<ProgressBar>(ViewIds.progressBarFrameView)
            progressBarFrameView.visibility = View.VISIBLE
            APIClient().getRetrofit()!!.create(CategoryApi::class.java).parameterList
                .enqueue(object : Callback<CategoryResponse> {
                    override fun onFailure(call: Call<CategoryResponse>, t: Throwable) {

                    }
                    override fun onResponse(call: Call<CategoryResponse>, response: Response<CategoryResponse>) {
                        Log.e("check", "onApiCall: this is api")
                        // The full response replaces frameItems before the code check, so an answer
                        // after fetchFrameParameters' does not hold its entries twice. An error
                        // answer has no body and leaves the spinner showing.
                        response.body()?.data?.let {
                            frameItems.clear()
                            frameItems.addAll(it)
                        }
                        // A body with data but another code, such as "0", updates frameItems while
                        // leaving the list empty and the spinner visible.
                        if (response.body()?.responseCode == "1") {
                            findViewById<ProgressBar>(ViewIds.progressBarFrameView)?.visibility = View.INVISIBLE

                            // The comparison above is true only for a non-null body, which the !!
                            // relies on.
                            val frameData = response.body()!!.data
                            val filteredFrameData = ArrayList<CategoryEntry>()
                            // Only names equal to "New_Response" reach the list. For example,
                            // names [A, New_Response, B] give one row.
                            for (i in 0 until frameData.size) {
                                Log.e("TAG", "onResponse111: ${frameData[i].name}")
                                if (frameData[i].name == "New_Response") {
                                    Log.e("TAG11", "onResponse: ${frameData[i].name}")

                                    filteredFrameData.add(frameData[i])
                                }
                            }
                            Log.d("listasa","onCreate 22: ${filteredFrameData.size}")
                            setDataInRecycler(filteredFrameData)
                        }
                    }
                })
        } else {
            findViewById<ProgressBar>(ViewIds.progressBarFrameView).visibility = View.GONE
            findViewById<ConstraintLayout>(ViewIds.frameOffline).visibility = View.VISIBLE
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. Any exception is swallowed here.
        try {
            unregisterReceiver(connectivityReceiver)
        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        PreferenceUtils.getBoolean(this, "subscribed", false)

        if (PreferenceUtils.getBoolean(this, "subscribed", false)) {
            giftFrameView.visibility = View.GONE
        }
        val rvFrames = findViewById<RecyclerView>(ViewIds.recycler_frameList)
          // Re-enables taps after returning from ViewFrameActivity, pairing with the disable in
          // the click handler.
          rvFrames.isEnabled=true


        Log.e("TAG","onResume: onResume Called")

        Log.e("isOpen", "onResume: ${EditorState.isVisible()}")
        Log.e("isOpen", "onResume: syb ${PreferenceUtils.getBoolean(this, "subscribed", false)}")
        if (EditorState.isVisible() && PreferenceUtils.getBoolean(this, "subscribed", false)) {
            giftFrameView.visibility = View.GONE
        }
    }

   /**
    * A failed load clears the ad and requests again straight away, and keeps doing so for as long
    * as loads fail. A successful load replaces interstitialAd.
    */
   private fun loadInterstitialAd() {
        val request = AdRequest.Builder().build()
        InterstitialAd.load(this, AdsConfig().getInterstitialAdId(), request, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                Log.d("Ads123", adError.message)
                setInterstitialAd(null)

                loadInterstitialAd()
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                Log.d("Ads123", "Ad was loaded.")
                setInterstitialAd(interstitialAd)
                // This shows the gift view even if onCreate or onResume hid it, unless the user is
                // subscribed.
                if (!PreferenceUtils.getBoolean(this@FrameActivity, "subscribed", false)) {
                    Log.e("isOpen", "onAdLoaded: ${giftFrameView.visibility == View.GONE}")
                    giftFrameView.visibility = View.VISIBLE
                }
            }
        })
    }

    private fun showMoreFrames() {
        if (checkNetworkConnection()) {


            try {
                // If nothing matched, the code fetches again, and that fetch's answer comes back
                // here. Repeated empty answers therefore keep requesting while the device is
                // connected.
                if (selectedFrames.isEmpty()) {
                    fetchFrameParameters()
                } else{

                    // Builds the listener that EditorState.rewardListener receives on the next
                    // tap. It does not install it itself.
                    frameListener = object : ViewFrameActivity.RewardListener {
                        override fun onParamRewarded(imagesItem: CategoryParametersItem?) {
                            // Expects a non-null item; its image becomes EditorState.frameImage at
                            // once on the calling thread.
                            EditorState.frameImage = imagesItem!!.image

                            Log.d("TAGaaa", "onItemSelected: "+imagesItem.image)
                                 // The cache is emptied on the calling thread before the coroutine
                                 // refills it on an IO thread. Readers may therefore see it empty
                                 // or only partly filled for a while.
                                 EditorState.parameterCache.clear()
                            GlobalScope.launch {
                                // Collects the item's parameter details off the main thread
                                withContext(Dispatchers.IO) {

                                    try {
                                        // filterIndexed is used only for its side effect: each
                                        // detail is appended in order, and the returned list is
                                        // discarded. An exception stops the copy partway and is
                                        // only logged.
                                        imagesItem.category_parameter_details.filterIndexed { _, param ->
                                            EditorState.parameterCache.add(param)
                                            Log.e("QWQWQW", "" + EditorState.parameterCache.size)
                                            true
                                        }
                                    } catch (ex: Exception) {
                                        Log.d("QWQWQW", "" + ex.message)
                                    }


                                }
                                withContext(Dispatchers.Main) {
                                }
                            }

                        }
                        override fun onImageRewarded(item: ImageItem?) {


                        }
                    }

                    Log.e("TAG4444", "moreFrame: ${selectedFrames}")
                    Log.e("TAG1111", "moreFrame: ${frameListener}")
                    Log.e("TAG1111", "moreFrame: ${PreferenceUtils.getBoolean(this, "subscribed", false)}")
                    Log.d("TAG4444", "moreFrame 1 : $selectedFrames")

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Shows only the spinner while the request runs. A failure brings the offline panel back; an
     * error answer or a response code other than "1" leaves the spinner up and the list hidden.
     */
    private fun fetchFramesFromApi() {
        findViewById<RecyclerView>(ViewIds.recycler_frameList).visibility = View.GONE
        findViewById<ProgressBar>(ViewIds.progressBarFrameView).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(ViewIds.frameOffline).visibility = View.GONE
        APIClient().getRetrofit()!!.create(CategoryApi::class.java).parameterList
            .enqueue(object : Callback<CategoryResponse> {
                override fun onFailure(call: Call<CategoryResponse>, t: Throwable) {
                    findViewById<ProgressBar>(ViewIds.progressBarFrameView).visibility = View.GONE
                    findViewById<ConstraintLayout>(ViewIds.frameOffline).visibility = View.VISIBLE
                }
                override fun onResponse(call: Call<CategoryResponse>, response: Response<CategoryResponse>) {
                    // Unlike onCreate's request, this answer leaves frameItems untouched, so taps
                    // still scan the previous data.
                    if (response.body()?.responseCode == "1") {
                        val frameData = response.body()!!.data
                        val filteredFrameData = ArrayList<CategoryEntry>()
                        filteredFrameData.clear()
                        for (i in 0 until frameData.size) {
                            Log.e("TAG", "onResponse111: ${frameData[i].name}")
                            if (frameData[i].name == "New_Response") {
                                Log.e("TAG11", "onResponse: ${frameData[i].name}")

                                filteredFrameData.add(frameData[i])
                            }
                        }
                        findViewById<RecyclerView>(ViewIds.recycler_frameList).visibility = View.VISIBLE
                        findViewById<ProgressBar>(ViewIds.progressBarFrameView).visibility = View.GONE
                        findViewById<ConstraintLayout>(ViewIds.frameOffline).visibility = View.GONE
                        Log.d("mFrameListCatTextAct", "onResponse onApi: $filteredFrameData")
                        Log.d("listasa","onCreate 33: ${filteredFrameData}")

                        setDataInRecycler(filteredFrameData)

                    }
                }

            })
    }

    /**
     * The emitted item is ignored; the list always comes from a copy of EditorState's cached
     * frames (Home clears that list in place on each fetch), followed by a parameter fetch.
     */
    fun onFramesLoaded(item: CategoryEntry?) {
        setDataInRecycler(ArrayList(EditorState.getFrames()))
        // Only frameItems, selectedFrames and frameListener are refreshed after this. The adapter
        // keeps showing the cached copy.
        fetchFrameParameters()
    }

    /**
     * Inner class, so it can reach this activity's views and its isOnline field.
     */
    inner class Receiver : BroadcastReceiver() {
        /**
         * Bound to the retry text on disconnect. It replaces the onRetryClick binding and only
         * shows a toast.
         */
        fun onRetryClicked(view: View) {
            Toast.makeText(this@FrameActivity, "Check Internet Connection", Toast.LENGTH_SHORT).show()
        }

        /**
         * On disconnect, the list and spinner are hidden, the offline panel is shown and retry is
         * rebound. On reconnect, the panel is hidden, and the list is refetched only when
         * EditorState has no cached frames; otherwise it is just made visible. Separate try blocks
         * let later steps run even if an earlier one throws.
         */
        override fun onReceive(context: Context, intent: Intent) {
            Log.d("dsfsdf", "onReceive: ads ")
            try {
                if (!ConnectivityUtils.isConnected(context)) {
                    try {
                        isOnline = false
                    } catch (e: Exception) {
                    }
                    try {
                        findViewById<RecyclerView>(ViewIds.recycler_frameList).visibility = View.GONE
                        findViewById<ProgressBar>(ViewIds.progressBarFrameView).visibility = View.GONE
                        findViewById<ConstraintLayout>(ViewIds.frameOffline).visibility = View.VISIBLE
                        val txtRetry = findViewById<TextView>(ViewIds.ftxtRetry)
                        txtRetry.setOnClickListener { view -> onRetryClicked(view) }
                    } catch (e: Exception) {
                    }
                    try {
                        Log.e("nadir", "Online Connect Internet ")
                    } catch (nPE: NullPointerException) {
                        nPE.printStackTrace()
                    }

                } else {
                    try {
                        findViewById<ConstraintLayout>(ViewIds.frameOffline).visibility = View.GONE
                        val list = EditorState.getFrames()
                        if (list.isNullOrEmpty()) {
                            // The list is refetched only when nothing is cached, through the
                            // spinner-and-panel path of fetchFramesFromApi.
                            fetchFramesFromApi()
                        } else {
                            findViewById<RecyclerView>(ViewIds.recycler_frameList).visibility = View.VISIBLE
                        }
                    } catch (e: Exception) {
                    }

                    try {
                        Log.e("nadir", "Connectivity Failure !!! ")
                    } catch (npE: NullPointerException) {
                        npE.printStackTrace()
                    }

                }
            } catch (e2: NullPointerException) {
                e2.printStackTrace()
            }


        }
    }
}
