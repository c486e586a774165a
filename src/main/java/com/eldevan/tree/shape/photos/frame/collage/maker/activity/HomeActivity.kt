/*
 * Serves as the app's home screen. It sends four buttons to the creation list, the frame editor,
 * the scrapbook gallery and the settings screen, and asks for both storage permissions first where
 * a flow needs them. For users without the "subscribed" flag, an interstitial is shown before the
 * creation list and before exiting. The actual navigation is deferred to the ad callbacks through
 * the shared pendingAction field, so pendingAction must be set before setInterstitialCallback and
 * show() run. On create and on every resume, it fetches frame categories into EditorState and an
 * app list that is mirrored into the DbHelper table, and connectivity broadcasts trigger another
 * frame fetch. After the background image loads, a snapshot of the screen is blurred and handed to
 * AppUtils.setBlurredBackground.
 */
package com.eldevan.tree.shape.photos.frame.collage.maker.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.text.Html
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.eldevan.tree.shape.photos.frame.collage.maker.R
import com.eldevan.tree.shape.photos.frame.collage.maker.ads.AdManager
import app.session.EditorState
import com.eldevan.tree.shape.photos.frame.collage.maker.effects.BlurUtils
import com.eldevan.tree.shape.photos.frame.collage.maker.retrofit.APIClient
import app.category.model.CategoryEntry
import app.category.model.CategoryResponse
import app.category.api.CategoryApi
import app.photo.storage.SocialShare
import com.eldevan.tree.shape.photos.frame.collage.maker.utils.PreferenceUtils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.gson.Gson
import app.network.ConnectivityUtils
import com.solvetor.animation.maker.video.effect.myadslibrary.ApplicationItem
import app.res.drawable.ApplicationsResponse
import com.solvetor.animation.maker.video.effect.myadslibrary.common.AppUtils
import com.solvetor.animation.maker.video.effect.myadslibrary.common.config.AdsConfig
import com.solvetor.animation.maker.video.effect.myadslibrary.database.DbHelper
import com.solvetor.animation.maker.video.effect.myadslibrary.dialog.ExitDialogFragment
import com.solvetor.animation.maker.video.effect.myadslibrary.retrofit.RetrofitClient
import app.api.AppService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as the click listener for all four home buttons. A flow started in onClick either finishes
 * there, or continues in onRequestPermissionsResult (keyed by request code) or in the interstitial
 * callbacks (keyed by pendingAction).
 */
class HomeActivity : AppCompatActivity(), View.OnClickListener {

    private val prefsName = "SharedPreference"
    /**
     * Holds the latest loaded interstitial, or null while none is loaded or after one has been
     * shown or failed. Every ad-gated path checks it and navigates directly when it is null.
     */
    var interstitialAd: InterstitialAd? = null
    private val gson = Gson()
    private var dataService: AppService? = null
    var configResponse: ApplicationsResponse? = null

    /**
     * These request codes route permission results back to the button that asked: 103 scrapbook
     * gallery, 102 creation list, 101 frame editor.
     */
    private val galleryRequestCode = 103
    private val creationRequestCode = 102
    private val frameRequestCode = 101
    /**
     * Read by the dismiss callback to choose a destination: "Creation" opens MyCreationActivity,
     * "Exit" opens ExitActivity and finishes, and any other value navigates nowhere.
     */
    var pendingAction = "Creation"
    /**
     * Holds the elapsedRealtime of the last accepted click. It is updated only when a click passes
     * the debounce check.
     */
    private var lastClickTime: Long = 0
    /**
     * Cleared and refilled on each successful category fetch, then passed to
     * EditorState.setNewFrameList.
     */
    val newItems = ArrayList<CategoryEntry>()
    /**
     * Picks the branch fetchConfig takes after a successful response. It starts false, and while
     * it is false the app table is wiped and rebuilt from the response.
     */
    var dataChanged = false
    val cachedDataList = ArrayList<String>()
    /**
     * Starts as an empty list and is replaced by data[0].appList on each successful config fetch.
     */
    var mDataList: ArrayList<ApplicationItem>? = ArrayList()
    /**
     * Gets column 1 of every table row appended after each rebuild. It is not cleared first, so a
     * second rebuild in the same activity adds the full set again.
     */
    val dbNameList = ArrayList<String>()
    /**
     * Created in onCreate. fetchConfig dereferences it with !!, which works because onResume
     * always runs after onCreate.
     */
    private var dbHelper: DbHelper? = null
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private var connectivityReceiver: Receiver? = null
    /**
     * Holds the most recent exit dialog, which each of onPause, onStop and onDestroy dismisses.
     */
    private var exitFragment: ExitDialogFragment? = null

    override fun onClick(v: View?) {
        // Acts as a debounce, so a click within 1000 ms of the last accepted one is dropped. For
        // example, clicks at 5000 ms and 5600 ms open only one screen, and a third click at 6100
        // ms is accepted.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        // Ids other than the four buttons fall through the when and do nothing.
        when (v!!.id) {


            R.id.btnCreation -> {
                pendingAction = "Creation"

                // Both READ and WRITE storage must be granted. If either is missing, both are
                // requested under creationRequestCode and the flow resumes in
                // onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(
                        this@HomeActivity,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(
                        this@HomeActivity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // Subscribers, or anyone while no ad is loaded, go straight to the creation
                    // list. Otherwise the ad is shown and the list opens only from the dismiss
                    // callback.
                    if (interstitialAd != null && !PreferenceUtils.getBoolean(
                            this,
                            "subscribed",
                            false
                        )
                    ) {


                        // The callback is attached just before show(), so it reads the "Creation"
                        // value set at the top of this branch.
                        setInterstitialCallback()

                        interstitialAd!!.show(this@HomeActivity)
                    } else {
                        startActivity(
                            Intent(
                                this@HomeActivity,
                                MyCreationActivity::class.java
                            )
                        )
                    }
                } else {
                    // Both branches issue the same request, so the rationale check does not change
                    // what is asked.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            this@HomeActivity,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                    ) {
                        ActivityCompat.requestPermissions(
                            this@HomeActivity, arrayOf(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ), creationRequestCode
                        )
                    } else {
                        ActivityCompat.requestPermissions(
                            this@HomeActivity, arrayOf(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ), creationRequestCode
                        )
                    }
                }
            }


            // The frame editor needs the storage permissions and a network connection. Without a
            // network only a toast appears and nothing opens.
            R.id.btnPickImage -> if (ContextCompat.checkSelfPermission(
                    this@HomeActivity,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(
                    this@HomeActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // Sets the shared EditorState mode flag to false for the frame flow. The
                // permission-result path sets the same value before opening FrameActivity.
                EditorState.isScrapbook = false
                val isNetworkAvailable = ConnectivityUtils.isNetworkAvailable(this@HomeActivity)

                if (!isNetworkAvailable) {
                    Toast.makeText(
                        this@HomeActivity,
                        "Please Check Internet Connection..!!",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    startActivity(Intent(this@HomeActivity, FrameActivity::class.java))
                }


            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        this@HomeActivity,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                ) {
                    ActivityCompat.requestPermissions(
                        this@HomeActivity, arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ), frameRequestCode
                    )
                } else {
                    ActivityCompat.requestPermissions(
                        this@HomeActivity, arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ), frameRequestCode
                    )
                }
            }
            // The scrapbook flow has the same permission gate as the frame editor but no network
            // check. It sets the mode flag to true and opens GalleryActivity.
            R.id.btnScrapbook -> if (ContextCompat.checkSelfPermission(
                    this@HomeActivity,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(
                    this@HomeActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                EditorState.isScrapbook = true
                startActivity(Intent(this@HomeActivity, GalleryActivity::class.java))
            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        this@HomeActivity,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                ) {
                    ActivityCompat.requestPermissions(
                        this@HomeActivity, arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ), galleryRequestCode
                    )
                } else {
                    ActivityCompat.requestPermissions(
                        this@HomeActivity, arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ), galleryRequestCode
                    )
                }
            }

            // Opens the settings screen directly, with no permission or ad gate.
            R.id.btnMoreApps -> startActivity(
                Intent(
                    this@HomeActivity,
                    SettingActivity::class.java
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_new)

        var issub = PreferenceUtils.getBoolean(this, "subscribed", false)
        Log.d("subscheck", "onCreate: $issub")

        // Ad library setup runs only when AdsConfig reports that it is not done yet.
        val adsConfig = AdsConfig.getInstance()
        if (!adsConfig!!.isSetupDone()) {
            AppUtils().setup(this, this)
        }

        // Must be created before onResume, because onResume calls fetchConfig, which uses it.
        dbHelper = DbHelper(this@HomeActivity)
        getSharedPreferences(prefsName, Context.MODE_PRIVATE)

        SocialShare.setLightStatusBar(this@HomeActivity)

        // Wires the button listeners and, for non-subscribers, starts the first interstitial load.
        setupButtons()
        // onResume calls fetchNewFrames again, so a fresh start sends two category requests.
        fetchNewFrames()

        // Each CONNECTIVITY_CHANGE broadcast that finds a network available calls fetchNewFrames
        // again.
        connectivityReceiver = Receiver()
        registerReceiver(connectivityReceiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))

        // The image goes into mainBG before the blur starts, so the snapshot taken by captureView
        // can draw it when the parent has no background.
        Glide.with(this).load(R.drawable.homescreen1).centerCrop().into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                (findViewById<View>(R.id.mainBG) as ImageView).setImageDrawable(resource)

                // BlurTask's worker step only posts blurBackground to the parent view, so the
                // capture and the Glide request run on the main thread.
                BlurTask().execute()
            }

            override fun onLoadCleared(placeholder: Drawable?) {

            }
        })
    }


    fun setupButtons() {

        (findViewById<View>(R.id.btnPickImage) as ConstraintLayout).setOnClickListener(this)
        (findViewById<View>(R.id.btnCreation) as ConstraintLayout).setOnClickListener(this)
        (findViewById<View>(R.id.btnScrapbook) as ConstraintLayout).setOnClickListener(this)

        (findViewById<View>(R.id.btnMoreApps) as ConstraintLayout).setOnClickListener(this)


        // Any exception from the subscription check or the ad load is swallowed, and the button
        // listeners set above stay in place.
        try {
            if (!PreferenceUtils.getBoolean(this, "subscribed", false)) {
                loadInterstitialAd()
            }
        } catch (e: Exception) {


        }

    }

    /**
     * Loads asynchronously, and the result reaches interstitialAd only through the callback. An ad
     * is not ready right after this returns.
     */
    private fun loadInterstitialAd() {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            this@HomeActivity,
            AdsConfig().getInterstitialAdId(), adRequest,
            object : InterstitialAdLoadCallback() {
                // On failure the field is cleared and a new load starts immediately. There is no
                // delay or attempt limit, so loads repeat until one succeeds.
                override fun onAdFailedToLoad(adError: LoadAdError?) {
                    Log.d("Ads123", adError!!.message)
                    this@HomeActivity.interstitialAd = null

                    this@HomeActivity.loadInterstitialAd()
                }

                // A successful load replaces any ad already held in the field.
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    Log.d("Ads123", "Ad was loaded.")

                    this@HomeActivity.interstitialAd = interstitialAd
                }
            })
    }

    /**
     * Replaces the full-screen callback on the current ad and does nothing when no ad is loaded.
     * The callback's behaviour depends on pendingAction at the moment the ad closes.
     */
    private fun setInterstitialCallback() {
        if (interstitialAd != null) {
            interstitialAd!!.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    Log.d("Ads123", "Ad was dismissed.")

                    // Navigation for an ad-gated action happens here, after dismissal or a failed
                    // show, not at the place where show() was called.
                    if (pendingAction == "Creation") {
                        // Creation opens after 200 ms. The Exit branch waits 100 ms and also calls
                        // finish(), so back navigation does not return to this screen.
                        Handler().postDelayed({
                            startActivity(
                                Intent(
                                    this@HomeActivity,
                                    MyCreationActivity::class.java
                                )
                            )
                        }, 200)
                    } else if (pendingAction == "Exit") {
                        Handler().postDelayed({
                            val intent = Intent(this@HomeActivity, ExitActivity::class.java)
                            startActivity(intent)
                            finish()
                        }, 100)
                    }


                    // A shown or failed interstitial cannot be shown again, so the reference is
                    // dropped and a new load is requested. Until that load finishes, callers see
                    // null and navigate directly without an ad.
                    this@HomeActivity.interstitialAd = null

                    this@HomeActivity.loadInterstitialAd()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError?) {
                    Log.d("Ads123", "Ad failed to show.")

                    // Reusing the dismiss handler means the user still reaches the pending
                    // destination, and the field is still cleared and reloaded.
                    onAdDismissedFullScreenContent()
                }

                override fun onAdShowedFullScreenContent() {
                    Log.d("Ads123", "Ad showed fullscreen content.")

                    // A load also starts when the ad appears. If it finishes before dismissal, the
                    // dismiss handler's null assignment drops it and a further load is started.
                    this@HomeActivity.loadInterstitialAd()
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Both requests run on every resume, including when returning from MyCreationActivity or
        // from an ad.
        fetchNewFrames()
        fetchConfig()

        // Reads the subscribed flag and discards the result, so this block changes no state.
        if (!PreferenceUtils.getBoolean(this, "subscribed", false)) {
            PreferenceUtils.getBoolean(this, "subscribed", false)
        }
        // Card and icon visibility is recomputed on every resume, so a change to the subscribed
        // flag shows up on return.
        loadNativeAd()
    }

    fun loadNativeAd() {
        if (PreferenceUtils.getBoolean(
                this@HomeActivity,
                "subscribed",
                false
            )
        ) {
            // For subscribers the ad card is hidden and the fallback icon is shown. A missing or
            // mistyped view is swallowed by the catch.
            try {
                (findViewById<View>(R.id.adsLayout) as CardView).visibility =
                    View.GONE
                (findViewById<View>(R.id.imgAppBgIcon) as ImageView).visibility =
                    View.VISIBLE
            } catch (e: Exception) {

            }
        } else {
            // AdManager reports through the lambda. State 0 hides the card and shows the icon,
            // state 1 does the reverse, and any other value leaves both unchanged.
            AdManager.loadNativeAd(this@HomeActivity,
                (findViewById<View>(R.id.fl_adplaceholder) as FrameLayout)
            ) { state ->
                if (state == 0) {
                    (findViewById<View>(R.id.adsLayout) as CardView).visibility =
                        View.GONE
                    (findViewById<View>(R.id.imgAppBgIcon) as ImageView).visibility =
                        View.VISIBLE
                } else if (state == 1) {
                    (findViewById<View>(R.id.adsLayout) as CardView).visibility =
                        View.VISIBLE
                    (findViewById<View>(R.id.imgAppBgIcon) as ImageView).visibility =
                        View.GONE
                }
            }
        }
    }

    fun fetchNewFrames() {
        // A new service is built on every call. This local variable shadows the dataService field,
        // which only fetchConfig sets.
        val dataService = APIClient().getRetrofit()!!.create(
            CategoryApi::class.java
        )
        dataService.fetchCategories().enqueue(
            object : Callback<CategoryResponse?> {
                override fun onResponse(
                    call: Call<CategoryResponse?>,
                    response: Response<CategoryResponse?>
                ) {
                    // "1" marks success. Any other code, or an error answer without a body, leaves
                    // newItems and the EditorState frame list unchanged.
                    val statusResponse = response.body()?.responseCode
                    if (statusResponse == "1") {
                        val contentData = response.body()!!.data

                        newItems.clear()

                        // The EditorState frame list is emptied, then only categories named
                        // exactly "New_Response" are kept. For example, a response with categories
                        // A, New_Response and B leaves newItems holding one entry.
                        EditorState.getFrames().clear()

                        for (i in contentData.indices) {
                            Log.e("TAG", "onResponse111: " + contentData[i].name)
                            if (contentData[i].name == "New_Response") {
                                Log.e("TAG11", "onResponse: " + contentData[i].name)
                                newItems.add(contentData[i])
                            }

                        }


                        Log.d("TAG1111", "onResponse: " + newItems.size)
                        EditorState.setNewFrameList(newItems)
                    }
                }

                // A network failure is ignored, and newItems and the EditorState lists keep
                // whatever the last successful response left.
                override fun onFailure(call: Call<CategoryResponse?>, t: Throwable) {

                }
            })
    }

    @SuppressLint("CheckResult")
    fun fetchConfig() {
        dataService = RetrofitClient.getClient()!!.create(
            AppService::class.java
        )
        dataService!!.getApplications().enqueue(object : Callback<ApplicationsResponse?> {
            override fun onResponse(
                call: Call<ApplicationsResponse?>,
                response: Response<ApplicationsResponse?>
            ) {

                Log.d("TAG", "responseCode: " + response.body()?.responseCode)
                // Only responseCode "1" with a non-empty data list is processed, and of that list
                // only data[0].appList is used.
                if (response.body()?.responseCode == "1") {
                    val content = response.body()!!.data
                    //check content have data
                    if (content!!.isNotEmpty()) {
                        configResponse = response.body()
                        Log.d("TAG", "onResponse: " + configResponse!!.data)
                        if (configResponse?.data != null) {

                            mDataList = configResponse!!.data!![0].appList

                            Log.d("TAG", "onResponseqqqqq: " + mDataList!!.size)

                            if (!dataChanged) {

                                // The whole table is wiped before inserting, so after this branch
                                // it holds exactly the filtered response list rather than
                                // accumulating rows.
                                dbHelper!!.deleteAll()

                                var i = 0
                                // The loop bound is inclusive, so lastIndex is size - 1. For an
                                // empty list lastIndex is -1 and the body never runs.
                                val lastIndex: Int = mDataList!!.size - 1
                                while (i <= lastIndex) {
                                    // For example, a list of 5 apps where one package name
                                    // contains this app's prefix writes 4 rows. Every inserted
                                    // item needs non-null id, name, icon and packageName.
                                    if (!mDataList!![i].packageName!!
                                            .contains("com.eldevan.tree.shape.photos.frame.collage.maker")
                                    ) {
                                        dbHelper!!.insertData(
                                            mDataList!![i].id!!,
                                            mDataList!![i].name!!,
                                            mDataList!![i].icon!!,
                                            mDataList!![i].packageName!!
                                        )
                                    }
                                    Log.d("TAG", "onResponseqqqqq: " + mDataList!!.size)
                                    Log.d("TAG", "onResponse: $mDataList")
                                    i++
                                }


                                // Reads the rebuilt table back and appends the column-1 string of
                                // each row to dbNameList.
                                val cursorFirst = dbHelper!!.getAllData()

                                while (cursorFirst.moveToNext()) {

                                    dbNameList.add(
                                        cursorFirst.getString(
                                            cursorFirst
                                                .getColumnIndex(cursorFirst.getColumnName(1))
                                        )
                                    )
                                }
                                // Closes the cursor once the rows have been read.
                                cursorFirst.close()

                            } else {

                                val cursorSecond = dbHelper!!.getAllData()
                                cachedDataList.clear()
                                while (cursorSecond.moveToNext()) {

                                    cachedDataList.add(
                                        cursorSecond.getString(
                                            cursorSecond
                                                .getColumnIndex(
                                                    cursorSecond.getColumnName(
                                                        3
                                                    )
                                                )
                                        )
                                    )
                                }

                                var i = 0

                                Log.d("TAG", "onResponsehfhfhfhfhhf: " + mDataList!!.size)
                                val lastCachedIndex: Int = cachedDataList.size - 1
                                while (i <= lastCachedIndex) {
                                    if (mDataList!![i].icon == cachedDataList[i]) {
                                        Log.d("TAG", "onResponsehfhfhfhfhhf: same data")
                                    } else {
                                        Log.d("TAG", "onResponsehfhfhfhfhhf: diffrent data")
                                        dataChanged = true

                                        dbHelper!!.deleteAll()

                                        var j = 0
                                        val lastIndex: Int = mDataList!!.size - 1
                                        while (j <= lastIndex) {
                                            if (!mDataList!![j].packageName!!
                                                    .contains("com.eldevan.tree.shape.photos.frame.collage.maker")
                                            ) {
                                                dbHelper!!.insertData(
                                                    mDataList!![j].id!!,
                                                    mDataList!![j].name!!,
                                                    mDataList!![j].icon!!,
                                                    mDataList!![j].packageName!!
                                                )
                                            }
                                            j++
                                        }
                                    }
                                    i++
                                }
                            }
                            Log.d("TAG", "onResponseDatata: $dbNameList")
                        }
                    }
                }
            }

            // A network failure leaves the table, mDataList and configResponse as they were.
            override fun onFailure(call: Call<ApplicationsResponse?>, t: Throwable) {

            }

        })
    }

    /**
     * An inner class, so it can call the activity's fetchNewFrames. Repeated connectivity
     * broadcasts each start a new fetch while a network is available.
     */
    inner class Receiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            Log.d("dsfsdf", "onReceive: ads ")
            if (ConnectivityUtils.isNetworkAvailable(context)) {
                fetchNewFrames()
            }
        }
    }

    /**
     * doInBackground does no work itself and returns null right after posting. The blur runs later
     * through the posted runnable on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    inner class BlurTask : AsyncTask<Void, Void, Void>() {

        override fun doInBackground(vararg params: Void): Void? {

            findViewById<View>(R.id.homemainparent).post { blurBackground(this@HomeActivity) }

            return null
        }
    }

    /**
     * Back opens a non-cancelable confirmation instead of closing. The dialog closes only through
     * its buttons or the lifecycle dismissals.
     */
    override fun onBackPressed() {
        try {


            exitFragment = ExitDialogFragment(
                PreferenceUtils.getBoolean(this@HomeActivity, "subscribed", false),
                "Leave App",
                "Do You Want To Leave App?",
                "Yes",
                "No",
                R.drawable.ic_exit_logout,
                object : ExitDialogFragment.ExitDialogListener {
                    override fun onPositiveClick(exitDialog: ExitDialogFragment?) {
                        exitDialog!!.dismiss()

                        // Offline users exit at once. Online users see the ad after a one-second
                        // "Loading Ad" dialog, but only when an ad is loaded and they are not
                        // subscribed.
                        if (ConnectivityUtils.isNetworkAvailable(this@HomeActivity)) {
                            val progressDialog =
                                ProgressDialog(this@HomeActivity, R.style.CustomProgressBar)
                            progressDialog.setMessage("Loading Ad...")
                            progressDialog.setCancelable(false)

                            val window = progressDialog.getWindow()
                            // Makes the progress dialog fill the screen width and wrap its height.
                            window!!.setLayout(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                            // Set before setInterstitialCallback, so closing the ad leads to
                            // ExitActivity and finish().
                            pendingAction = "Exit"
                            val ad = interstitialAd
                            if (ad != null && !PreferenceUtils.getBoolean(
                                    this@HomeActivity,
                                    "subscribed",
                                    false
                                )
                            ) {

                                // The callback is attached now, but the ad is shown only after the
                                // delay, when the progress dialog is dismissed.
                                setInterstitialCallback()
                                progressDialog.show()
                                Handler(Looper.getMainLooper()).postDelayed({
                                    progressDialog.dismiss()
                                    // The ad held when the button was pressed is shown, even if a
                                    // load during the delay replaced or cleared interstitialAd.
                                    ad.show(this@HomeActivity)
                                }, 1000)


                            } else {
                                val intent = Intent(this@HomeActivity, ExitActivity::class.java)
                                startActivity(intent)
                                finish()
                            }
                        } else {
                            val intent = Intent(this@HomeActivity, ExitActivity::class.java)
                            startActivity(intent)
                            finish()
                        }

                    }

                    override fun onNegativeClick(hideDialog: ExitDialogFragment?) {
                        hideDialog!!.dismiss()
                    }

                    override fun onDismiss() {

                    }
                }
            )

            exitFragment!!.isCancelable = false
            exitFragment!!.show(supportFragmentManager, "ExitDialog")

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Draws a background layer and then the view itself into a new ARGB_8888 bitmap. A null
     * argument means the home parent view.
     */
    fun captureView(view: View?): Bitmap {

        val mainView = view ?: findViewById<View>(R.id.homemainparent)
        var width = mainView.width
        var height = mainView.height

        // Covers a view that is not laid out yet. If either side is 0, both sizes come from the
        // display; for example, a 1080×0 view becomes a full-screen bitmap.
        if (width == 0 || height == 0) {
            val metrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(metrics)
            width = metrics.widthPixels
            height = metrics.heightPixels
        }

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)


        // The layer order is the parent's own background, else mainBG's drawable, else solid
        // white, each drawn with its current bounds.
        val bg = mainView.background
        if (bg != null) {
            bg.draw(canvas)
        } else {
            val mainBgImage = findViewById<View>(R.id.mainBG) as ImageView
            if (mainBgImage.drawable != null) {
                mainBgImage.drawable.draw(canvas)
            } else {
                canvas.drawColor(Color.WHITE)
            }
        }


        // View.draw paints the view's own background again and then its children on top of the
        // layer drawn above.
        mainView.draw(canvas)
        return bitmap
    }

    @SuppressLint("CheckResult")
    private fun blurBackground(activity: HomeActivity) {
        val bitmap = activity.captureView(null)

        Glide.with(activity)
            .asBitmap()
            .load(bitmap)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {

                    val bitmapBlurred = BlurUtils.blur(activity, resource)


                    val drawable: Drawable = BitmapDrawable(activity.resources, bitmapBlurred)

                    AppUtils.setBlurredBackground(drawable)
                }

                // Left empty, because the blurred drawable is passed on and not kept by this
                // target.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    override fun onPause() {
        super.onPause()
        Log.e("TAG", "onResume: $exitFragment")
        // The exit dialog is dismissed when the screen pauses; onStop and onDestroy repeat the
        // same check.
        if (exitFragment != null) {
            exitFragment!!.dismiss()
        }
    }

    override fun onStop() {
        super.onStop()
        Log.e("TAG", "onResume: $exitFragment")
        if (exitFragment != null) {
            exitFragment!!.dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(connectivityReceiver)
        Log.e("TAG", "onResume: $exitFragment")
        if (exitFragment != null) {
            exitFragment!!.dismiss()
        }
    }

    /**
     * Only grantResults[0], the READ result, decides success. On denial, the rationale check for
     * WRITE decides: true does nothing, and false shows the dialog that points to app settings.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {

        // Repeats the frame-editor flow from onClick, including the network check.
        if (requestCode == frameRequestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                EditorState.isScrapbook = false
                val isNetworkAvailable = ConnectivityUtils.isNetworkAvailable(this@HomeActivity)

                if (!isNetworkAvailable) {
                    Toast.makeText(
                        this@HomeActivity,
                        "Please Check Internet Connection..!!",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    startActivity(Intent(this@HomeActivity, FrameActivity::class.java))
                }
            } else {
                val shouldShowRequestPermissionRationale =
                    ActivityCompat.shouldShowRequestPermissionRationale(this@HomeActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                if (shouldShowRequestPermissionRationale) {

                } else {
                    showPermissionDialog()
                }
            }
        } else if (requestCode == creationRequestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {


                if (interstitialAd != null && !PreferenceUtils.getBoolean(
                        this,
                        "subscribed",
                        false
                    )
                ) {
                    // Set again before the callback is attached, so dismissal opens the creation
                    // list whatever value pendingAction held before.
                    pendingAction = "Creation"


                    setInterstitialCallback()
                    interstitialAd!!.show(this@HomeActivity)
                } else {
                    startActivity(
                        Intent(
                            this@HomeActivity,
                            MyCreationActivity::class.java
                        )
                    )
                }
            } else {
                val shouldShowRequestPermissionRationale =
                    ActivityCompat.shouldShowRequestPermissionRationale(this@HomeActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                if (shouldShowRequestPermissionRationale) {

                } else {
                    showPermissionDialog()
                }
            }
        } else if (requestCode == galleryRequestCode) {
            // Repeats the scrapbook flow from onClick, setting the mode flag to true and opening
            // the gallery.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                EditorState.isScrapbook = true
                startActivity(Intent(this@HomeActivity, GalleryActivity::class.java))
            } else {
                val shouldShowRequestPermissionRationale =
                    ActivityCompat.shouldShowRequestPermissionRationale(this@HomeActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                if (shouldShowRequestPermissionRationale) {

                } else {
                    showPermissionDialog()
                }
            }
        } else {
            // Any other request code goes to the default handling.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    fun showPermissionDialog() {
        // The dialog is non-cancelable, so one of its two buttons must close it. Html.fromHtml
        // renders the title and OK label in bold.
        val builder = AlertDialog.Builder(this@HomeActivity, R.style.AlertDialogStyle)
        builder.setTitle(Html.fromHtml("<b>Permission required<b>"))
        builder.setMessage("Storage permission required for read and write data in storage.")
        builder.setCancelable(false)

        builder.setPositiveButton(Html.fromHtml("<b>OK<b>")) { dialog, id -> onPermissionDialogOk(dialog, id) }
        builder.setNegativeButton("Cancel") { dialog, id -> onPermissionDialogCancel(dialog, id) }
        builder.show()
    }

    /**
     * OK opens the system details screen for this app, where the user can grant storage by hand.
     */
    private fun onPermissionDialogOk(dialog: DialogInterface, id: Int) {
        openAppSettings(this@HomeActivity)
        dialog.dismiss()
    }

    /**
     * Cancel only closes the dialog and shows a toast, and no permission request is repeated.
     */
    private fun onPermissionDialogCancel(dialog: DialogInterface, id: Int) {
        dialog.dismiss()
        Toast.makeText(
            (this@HomeActivity),
            "Permission Required!",
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Returns early on null, and otherwise builds a "package:" URI from the activity's own package
     * name for the app details settings screen.
     */
    fun openAppSettings(activity: Activity?) {
        if (activity == null) {
            return
        }
        val myAppSettings = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse(
                "package:" + activity.packageName
            )
        )
        myAppSettings.addCategory(Intent.CATEGORY_DEFAULT)
        // NEW_TASK starts settings in its own task, and NO_HISTORY with EXCLUDE_FROM_RECENTS keeps
        // that screen out of the back stack and the recents list.
        myAppSettings.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
        activity.startActivity(myAppSettings)
    }

}
