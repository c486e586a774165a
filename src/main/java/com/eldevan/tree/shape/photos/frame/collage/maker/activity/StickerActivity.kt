/*
 * Lets the user pick a sticker from categories fetched over the network and hands the choice back
 * to the caller as an activity result. onCreate wires the header buttons, the connectivity
 * receiver and the pager listener, then calls loadStickers. loadStickers enqueues a Retrofit call
 * whose callback refills the shared companion list, builds a StickerPagerAdapter over it and gives
 * each tab a custom view with a coloured label. The companion functions serve as click handlers
 * and as accessors for the private views and page index, which TabSelectedListener also uses. A
 * chosen sticker goes through onStickerSelected, which waits 500 ms before returnSticker sets
 * result code 1010 and finishes.
 */
package com.eldevan.tree.shape.photos.frame.collage.maker.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import app.network.ConnectivityUtils
import app.resource.ids.ViewIds
import app.adapter.StickerPagerAdapter
import app.category.api.CategoryApi
import app.category.model.CategoryGroup
import app.category.model.CategoryResponse
import app.photo.storage.SocialShare
import com.eldevan.tree.shape.photos.frame.collage.maker.R
import com.eldevan.tree.shape.photos.frame.collage.maker.utils.PreferenceUtils
import com.eldevan.tree.shape.photos.frame.collage.maker.retrofit.APIClient
import com.google.android.material.tabs.TabLayout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StickerActivity : AppCompatActivity() {

    private lateinit var apiInterface: CategoryApi
    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager? = null
    /**
     * Last page reported by the pager's scroll callback or by TabSelectedListener; null until the
     * first report.
     */
    private var currentPage: Int? = null
    /**
     * Value put into the result under the key "sticker"; empty until onStickerSelected runs, and
     * writable only from inside the class.
     */
    var selectedSticker = ""
        private set
    /**
     * Registered in onCreate and unregistered in onDestroy; a failure in either place is
     * swallowed.
     */
    private var receiver: Receiver? = null

    companion object {

        /**
         * Lives in the companion, so it is shared by every instance and outlives the activity;
         * each server response clears it before refilling.
         */
        var stickers: ArrayList<CategoryGroup> = ArrayList()

        /**
         * Read-only alias of stickers; the adapter receives this same list object.
         */
        val stickerList: ArrayList<CategoryGroup>
            get() = stickers

        var subscribed = false

        fun getTabLayout(activity: StickerActivity) = activity.tabLayout
        fun getViewPager(activity: StickerActivity) = activity.viewPager
        /**
         * Gives callers outside the class write access to the private currentPage.
         */
        fun setCurrentPage(activity: StickerActivity, position: Int?) {
            activity.currentPage = position
        }

        /**
         * Any exception from back navigation is swallowed so the click cannot crash the screen.
         */
        fun onBackClick(activity: StickerActivity, view: View) {
            try {
                activity.onBackPressed()
            } catch (_: Exception) { }
        }

        /**
         * Request code 1000 is what onActivityResult checks to recognise the subscription screen's
         * reply.
         */
        fun onSubscribeClick(activity: StickerActivity, view: View) {
            val intent = Intent(activity, SubscriptionActivity::class.java)
            activity.startActivityForResult(intent, 1000)
        }

        fun onShareClick(activity: StickerActivity, view: View) {
            activity.shareApp()
        }

        /**
         * Reloads only when the network is up; otherwise it shows a toast and leaves the offline
         * layout as it is.
         */
        fun onRetryClick(activity: StickerActivity, view: View) {
            if (ConnectivityUtils.isNetworkAvailable(activity)) {
                activity.loadStickers()
            } else {
                Toast.makeText(activity, "Please Check Internet Connection", Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * The caller receives result code 1010 with the sticker under "sticker"; finishing here
         * ends the picker.
         */
        fun returnSticker(activity: StickerActivity) {
            val result = Intent()
            result.putExtra("sticker", activity.selectedSticker)
            activity.setResult(1010, result)
            activity.finish()
        }
    }

    /**
     * Shows the progress layout, then fetches categories asynchronously, and builds the UI in the
     * response callback. It runs from onCreate, from onResume when subscribed, from retry and
     * after subscribing, so each run rebuilds the adapter and tabs.
     */
    fun loadStickers() {
        try {
            findViewById<ConstraintLayout>(ViewIds.constraintOffline).visibility = View.GONE
            findViewById<ConstraintLayout>(ViewIds.constraintProgressLayout).visibility = View.VISIBLE
        } catch (_: Exception) { }

        // The !! throws if the client returns null; a new service instance is created on every
        // load.
        val retrofit = APIClient().getRetrofit()!!
        apiInterface = retrofit.create(CategoryApi::class.java)

        val call = apiInterface.parameterList
        call.enqueue(object : Callback<CategoryResponse> {

            // A network failure closes the picker without setting a result.
            override fun onFailure(call: Call<CategoryResponse>, t: Throwable) {
                Toast.makeText(this@StickerActivity, "Please try again later", Toast.LENGTH_SHORT).show()
                finish()
            }

            override fun onResponse(
                call: Call<CategoryResponse>,
                response: Response<CategoryResponse>
            ) {
                // Cleared before the body is checked, so a rejected or empty response leaves the
                // shared list empty.
                stickerList.clear()

                val resData = response.body()
                // Only a body whose responseCode is the string "1" is used; a null body fails this
                // check through the safe call.
                if (resData?.responseCode == "1") {

                    Log.d("StickerActivity", "onResponse: ")

                    for (entry in resData.data) {
                        // Only groups named "test_sticker" are shown and their children become the
                        // tabs; other groups are skipped. Two such groups would both append to the
                        // list and rebuild the pager twice.
                        when (entry.name) {

                            "test_sticker" -> {
                                for (sticker in entry.allChilds) {
                                    Log.d("StickerActivity", "onResponse:21212121 ${sticker.name}")
                                    stickerList.add(sticker)
                                }

                                try {
                                    findViewById<ConstraintLayout>(ViewIds.constraintProgressLayout).visibility =
                                        View.GONE
                                } catch (_: Exception) { }

                                try {
                                    findViewById<ConstraintLayout>(ViewIds.constainMain).visibility =
                                        View.VISIBLE
                                    findViewById<ConstraintLayout>(ViewIds.constraintOffline).visibility =
                                        View.GONE
                                } catch (_: Exception) { }

                                // The subscription flag is read at build time, so the pages
                                // reflect the current preference; the activity is passed in both
                                // trailing parameters.
                                val adapter = StickerPagerAdapter(
                                    supportFragmentManager,
                                    stickerList,
                                    PreferenceUtils.getBoolean(this@StickerActivity, "subscribed", false),
                                    this@StickerActivity,
                                    this@StickerActivity
                                )

                                getViewPager(this@StickerActivity)!!.adapter = adapter
                                // setupWithViewPager creates one tab per adapter page, which the
                                // loop below then decorates by index.
                                getTabLayout(this@StickerActivity)!!.setupWithViewPager(
                                    getViewPager(this@StickerActivity)
                                )

                                // Tabs are matched to stickerList by position; if getTabAt returns
                                // null the !! throws into the catch and that tab is skipped.
                                // Entries with an empty name keep the default tab view.
                                for (i in stickerList.indices) {
                                    if (stickerList[i].name != "") {
                                        try {
                                            val view =
                                                LayoutInflater.from(this@StickerActivity).inflate(R.layout.rv_tab, null)
                                            getTabLayout(this@StickerActivity)!!
                                                .getTabAt(i)!!.setCustomView(view)

                                            val textTab = view.findViewById<TextView>(R.id.textTab)
                                            Log.d("StickerActivity", "onResponse:iiiiiiii: ${entry.name}")
                                            textTab.text = stickerList[i].name

                                            // Only tab 0 starts white; after this
                                            // TabSelectedListener switches the colours as the
                                            // selection changes.
                                            if (i == 0) {
                                                textTab.setTextColor(Color.WHITE)
                                            } else {
                                                textTab.setTextColor(Color.BLACK)
                                            }
                                        } catch (_: Exception) { }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // The pager reads stickerList itself, so it is told the list was emptied.
                    getViewPager(this@StickerActivity)!!.adapter?.notifyDataSetChanged()
                    Toast.makeText(this@StickerActivity, "Try Again Later", Toast.LENGTH_SHORT).show()
                }

                // Runs after either branch, so every response installs a fresh listener;
                // setOnTabSelectedListener replaces the previously set one instead of adding
                // another.
                getTabLayout(this@StickerActivity)!!.setOnTabSelectedListener(
                    TabSelectedListener(this@StickerActivity)
                )
            }
        })
    }

    /**
     * Reloads only when the subscription screen replied with 1144 and the preference now reads
     * subscribed, so the pages are rebuilt with the new flag.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000 && resultCode == 1144) {
            if (PreferenceUtils.getBoolean(this, "subscribed", false)) {
                loadStickers()
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sticker)

        // Both views must be stored before loadStickers runs, because its callback dereferences
        // them with !!.
        tabLayout = findViewById(R.id.meterialTabLayout)
        viewPager = findViewById(R.id.viewPagerCard)

        try {
            findViewById<TextView>(ViewIds.btnHeaderTextSticker).text = "Sticker"
        } catch (_: Exception) { }

        // The share button and the gift button are shown one at a time: subscribers see share,
        // everyone else sees the gift entry.
        if (PreferenceUtils.getBoolean(this, "subscribed", false)) {
            findViewById<ImageView>(ViewIds.btnShareSticker).visibility = View.VISIBLE
            findViewById<ImageView>(ViewIds.tattoo_new_gift_Sticker).visibility = View.GONE
        } else {
            findViewById<ImageView>(ViewIds.btnShareSticker).visibility = View.GONE
            findViewById<ImageView>(ViewIds.tattoo_new_gift_Sticker).visibility = View.VISIBLE
        }

        try {
            receiver = Receiver()
            // The connectivity-change broadcast drives the Receiver, which switches between the
            // main and offline layouts.
            registerReceiver(receiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
        } catch (_: Exception) { }

        SocialShare.setLightStatusBar(this)
        loadStickers()

        findViewById<ImageView>(ViewIds.icBackSticker).setOnClickListener { view ->
            StickerActivity.onBackClick(this@StickerActivity, view)
        }

        findViewById<ImageView>(ViewIds.tattoo_new_gift_Sticker).setOnClickListener { view ->
            StickerActivity.onSubscribeClick(this@StickerActivity, view)
        }

        findViewById<ImageView>(ViewIds.btnShareSticker).setOnClickListener { view ->
            StickerActivity.onShareClick(this@StickerActivity, view)
        }

        findViewById<TextView>(ViewIds.txtRetry).setOnClickListener { view ->
            StickerActivity.onRetryClick(this@StickerActivity, view)
        }

        // onPageScrolled fires repeatedly while dragging with the index of the leftmost visible
        // page, so currentPage follows the drag as well as settled pages.
        getViewPager(this@StickerActivity)!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                setCurrentPage(this@StickerActivity, position)
                Log.d("StickerActivity", "onPageScrolled: $position")
            }

            override fun onPageSelected(position: Int) {
                Log.d("StickerActivity", "onPageSelected: $position")
            }

            override fun onPageScrollStateChanged(state: Int) {
                Log.d("StickerActivity", "onPageScrollStateChanged: $state")
            }
        })
    }

    /**
     * Declared inner so it can call the activity's findViewById; with a network it shows the main
     * layout, without one the offline layout, and only the offline branch swallows exceptions.
     */
    inner class Receiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (ConnectivityUtils.isNetworkAvailable(context)) {
                findViewById<ConstraintLayout>(ViewIds.constraintOffline).visibility = View.GONE
                findViewById<ConstraintLayout>(ViewIds.constainMain).visibility = View.VISIBLE
            } else {
                try {
                    findViewById<ConstraintLayout>(ViewIds.constainMain).visibility = View.GONE
                    findViewById<ConstraintLayout>(ViewIds.constraintOffline).visibility = View.VISIBLE
                } catch (_: Exception) { }
            }
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        try {
            unregisterReceiver(receiver)
        } catch (_: Exception) { }
    }

    /**
     * Re-reads the subscription flag every time the activity comes to the front; when subscribed
     * it fetches the stickers again and shows share instead of gift.
     */
    override fun onResume() {
        super.onResume()
        try {
            Log.d("StickerActivity", "onResumeSusb: " + PreferenceUtils.getBoolean(this, "subscribed", false))
            PreferenceUtils.getBoolean(this, "subscribed", false)

            if (PreferenceUtils.getBoolean(this, "subscribed", false)) {
                loadStickers()
                findViewById<ImageView>(ViewIds.tattoo_new_gift_Sticker)?.visibility = View.GONE
                findViewById<ImageView>(ViewIds.btnShareSticker)?.visibility = View.VISIBLE
            } else {
                findViewById<ImageView>(ViewIds.tattoo_new_gift_Sticker)?.visibility = View.VISIBLE
                findViewById<ImageView>(ViewIds.btnShareSticker)?.visibility = View.GONE
            }
        } catch (_: Exception) { }
    }

    /**
     * Stores the choice, then returns it 500 ms later on the main thread. A second pick within
     * that window overwrites selectedSticker, and each pending post calls returnSticker.
     */
    fun onStickerSelected(sticker: String) {
        Log.d("StickerActivity", "onStickerItemClick1212: $sticker")
        selectedSticker = sticker
        Handler(Looper.getMainLooper()).postDelayed({
            returnSticker(this@StickerActivity)
        }, 500)
    }

    /**
     * Opens a chooser with a plain-text store link built from this app's package name; if the
     * chooser cannot start, the error is ignored.
     */
    fun shareApp() {
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Tree Photo College Maker")
            shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=$packageName" + "\n\n")
            startActivity(Intent.createChooser(shareIntent, "choose one"))
        } catch (_: Exception) { }
    }
}
