/*
 * Shows a saved image full-screen from the "image_path" extra, with share, home and back actions
 * and an optional native ad. onCreate binds the image and listeners only when both storage
 * permissions are granted, otherwise it opens HomeActivity and finishes. onResume checks the
 * permissions again, then picks the ad or no-ad layout from the "subscribed" preference,
 * connectivity and the ad loader's status. A counter in the "data" preferences decides when a
 * rating dialog is shown. The image and its share action are bound twice, to
 * full_image/full_image_2 and imgShare/imgShare2, and showAdLayout switches between the two
 * containers holding the layouts.
 */
package com.eldevan.tree.shape.photos.frame.collage.maker.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.auto.wallpaper.live.background.changer.customdilaog.RateDialogFragment
import com.bumptech.glide.Glide
import com.eldevan.tree.shape.photos.frame.collage.maker.R
import com.eldevan.tree.shape.photos.frame.collage.maker.ads.AdManager
import app.prefs.PrefsManager
import com.eldevan.tree.shape.photos.frame.collage.maker.utils.PreferenceUtils
import app.photo.storage.SocialShare
import app.network.ConnectivityUtils

class ViewImageActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Assigned only when the rate counter is written, with a fresh editor from the "data"
     * preferences each time.
     */
    lateinit var countEditor: SharedPreferences.Editor
    lateinit var activity: Activity
    lateinit var prefsManager: PrefsManager
    /**
     * elapsedRealtime of the last accepted home/back click, used by onClick to drop repeats;
     * starts at 0.
     */
    var clickAt: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_image)
        SocialShare.setLightStatusBar(this@ViewImageActivity)

        val sharedPreferences = getSharedPreferences("data", MODE_PRIVATE)
        prefsManager = PrefsManager(this@ViewImageActivity)

        val readPermissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
        val writePermissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        // Both read and write must be granted, or the screen hands off to
        // HomeActivity without loading anything.
        if (readPermissionCheck == PackageManager.PERMISSION_GRANTED && writePermissionCheck == PackageManager.PERMISSION_GRANTED) {
            // activity is assigned only on this branch, and the share listeners that read it are
            // registered only here too.
            activity = this@ViewImageActivity

            setupNavButtons()
            // Both image views load the same path, and Glide ties each request to this activity's
            // lifecycle.
            Glide.with(this).load(intent.getStringExtra("image_path")).into(findViewById<ImageView>(R.id.full_image_2))
            Glide.with(this).load(intent.getStringExtra("image_path"))
                .into(findViewById<ImageView>(R.id.full_image))

            // The rate counter only advances while PrefsManager reports isFirstLaunch.
            if (prefsManager.isFirstLaunch) {
                val count = sharedPreferences.getInt("count", 0)
                // Trace of the stored count: 0 gives mod 0, so the dialog shows and 1 is stored.
                // Then 1, 2, 3 and 4 store 2, 3, 4 and 5. At 5 the dialog shows again and 1 is
                // stored, so after the first view it appears every fifth time.
                val mod = count % 5
                Log.d("TAG", "onCreate: $count = $mod")

                // The counter restarts whenever the rate dialog is shown
                var newCount = 0
                if (mod == 0) {
                    val rateDialogFragment = RateDialogFragment(packageName)
                    rateDialogFragment.show(supportFragmentManager, "dialog")
                } else {
                    newCount = count
                }

                countEditor = sharedPreferences.edit()
                countEditor.putInt("count", newCount + 1)
                countEditor.apply()
            }

            // The button is disabled for 800 ms on the main looper, so repeated taps cannot start
            // several share intents.
            findViewById<ImageView>(R.id.imgShare).setOnClickListener {
                findViewById<ImageView>(R.id.imgShare).isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({
                    findViewById<ImageView>(R.id.imgShare).isEnabled = true
                }, 800)
                // The click reads the activity's intent when it runs, not when the listener is
                // registered.
                SocialShare.shareToAnyApp(activity, intent.getStringExtra("image_path"), false)
            }

            findViewById<ImageView>(R.id.imgShare2).setOnClickListener {
                findViewById<ImageView>(R.id.imgShare2).isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({
                    findViewById<ImageView>(R.id.imgShare2).isEnabled = true
                }, 800)
                SocialShare.shareToAnyApp(activity, intent.getStringExtra("image_path"), false)
            }
        } else {
            // This local intent shadows the activity's intent property inside the else branch.
            val intent = Intent(this@ViewImageActivity, HomeActivity::class.java)
            startActivity(intent)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()

        val isSubscribed = PreferenceUtils.getBoolean(this, "subscribed", false)
        if (!isSubscribed) {
            PreferenceUtils.getBoolean(this, "subscribed", false)
        }

        val readPermissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
        val writePermissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        // Permissions can change while the activity is in the background, so they are checked
        // again on every resume.
        if (readPermissionCheck != PackageManager.PERMISSION_GRANTED || writePermissionCheck != PackageManager.PERMISSION_GRANTED) {
            val intent = Intent(this@ViewImageActivity, HomeActivity::class.java)
            startActivity(intent)
            finish()
        }

        if (!PreferenceUtils.getBoolean(this, "subscribed", false)) {
            if (ConnectivityUtils.isConnected(this)) {
                // The callback reports a status. 0 hides the ad area and 1 shows it. Any other
                // value leaves the views as they are.
                AdManager.loadNativeAd(this, findViewById(R.id.fl_adplaceholder_viewphoto)) { adStatus ->
                    if (adStatus == 0) {
                        showAdLayout(false)
                        // showAdLayout(false) has just set the card to GONE. Setting it to
                        // INVISIBLE here means it ends up keeping its layout space. The same order
                        // is used in the two branches below.
                        findViewById<FrameLayout>(R.id.fl_adplaceholder_viewphoto).visibility = View.INVISIBLE
                        findViewById<ConstraintLayout>(R.id.adsCardView_viewphoto).visibility = View.INVISIBLE
                    } else if (adStatus == 1) {
                        showAdLayout(true)

                        findViewById<ConstraintLayout>(R.id.adsCardView_viewphoto).visibility = View.VISIBLE
                        findViewById<FrameLayout>(R.id.fl_adplaceholder_viewphoto).visibility = View.VISIBLE
                    }
                }
            } else {
                showAdLayout(false)
                findViewById<FrameLayout>(R.id.fl_adplaceholder_viewphoto).visibility = View.INVISIBLE
                findViewById<ConstraintLayout>(R.id.adsCardView_viewphoto).visibility = View.INVISIBLE
            }
        } else {
            showAdLayout(false)
            findViewById<FrameLayout>(R.id.fl_adplaceholder_viewphoto).visibility = View.INVISIBLE
            findViewById<ConstraintLayout>(R.id.adsCardView_viewphoto).visibility = View.INVISIBLE
        }
    }

    /**
     * Both buttons go to onClick, which applies the shared one-second debounce.
     */
    fun setupNavButtons() {
        val ivHome = findViewById<ImageButton>(R.id.iv_home)
        ivHome.setOnClickListener(this)

        val ivBack = findViewById<ImageButton>(R.id.iv_back)
        ivBack.setOnClickListener(this)
    }

    /**
     * true shows imgAdConstraint and the ad card and removes imgConstraint. false does the
     * reverse, so only one of the two containers takes up space.
     */
    fun showAdLayout(showGoogleAds: Boolean) {
        if (showGoogleAds) {
            findViewById<ConstraintLayout>(R.id.imgAdConstraint).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.adsCardView_viewphoto).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.imgConstraint).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.imgConstraint).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.imgAdConstraint).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.adsCardView_viewphoto).visibility = View.GONE
        }
    }

    override fun onClick(v: View) {
        // A click less than 1000 ms after the last accepted one is ignored. For example, with
        // clickAt at 5000 a tap at 5600 returns here, and a tap at 6100 is accepted and sets
        // clickAt to 6100.
        if (SystemClock.elapsedRealtime() - clickAt < 1000) {
            return
        }
        clickAt = SystemClock.elapsedRealtime()
        when (v.id) {
            R.id.iv_home -> {
                val intent = Intent(this, HomeActivity::class.java)
                startActivity(intent)
                finish()
            }

            // Back goes through onBackPressed, so this activity follows the normal back behaviour,
            // while home starts HomeActivity and finishes this one.
            R.id.iv_back -> onBackPressed()
        }
    }
}
