/*
 * Hosts the saved-creations screen. It is a two-page ViewPager with the tree collage fragment on
 * page 0 and the scrapbook fragment on page 1, surrounded by tab titles, back, share and ad
 * controls. onCreate checks storage permissions, resets EditorState.creationPage, starts an
 * interstitial load for non-subscribers, wires the listeners and then sets up the pager. onResume
 * checks the permissions again and chooses between native and offline ads. The interstitialAd
 * field is shared by the load callback, the gift click and the full-screen callback, and the gift
 * and share icons swap visibility as it fills and empties.
 */
package com.eldevan.tree.shape.photos.frame.collage.maker.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.offline.ads.AdsPreference
import app.resource.ids.ViewIds
import com.eldevan.tree.shape.photos.frame.collage.maker.ads.AdManager
import com.eldevan.tree.shape.photos.frame.collage.maker.utils.PreferenceUtils
import app.session.EditorState
import app.photo.storage.SocialShare
import com.airbnb.lottie.LottieAnimationView
import com.eldevan.tree.shape.photos.frame.collage.maker.R
import com.eldevan.tree.shape.photos.frame.collage.maker.fragment.ScrapbookCreationFragment
import com.eldevan.tree.shape.photos.frame.collage.maker.fragment.TreeCollageCreationFragment
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.solvetor.animation.maker.video.effect.myadslibrary.common.config.AdsConfig

class MyCreationActivity : AppCompatActivity(), View.OnClickListener {

	/**
	 * Created in onStart; onDestroy clears its pending messages and sets it back to null.
	 */
	private var handler: Handler? = null
	/**
	 * The same two instances are passed to CreationPagerAdapter and called directly from
	 * onBackPressed.
	 */
	var scrapbookFragment = ScrapbookCreationFragment()
	var treeCollageFragment = TreeCollageCreationFragment()
	/**
	 * Null until a load succeeds, and null again after a failed load or a dismissed ad;
	 * onGiftClick shows it only while it is non-null.
	 */
	var interstitialAd: InterstitialAd? = null
	private var contentObserver: ContentObserver? = null

	/**
	 * Used from the ad callbacks to request the next interstitial after one is used or fails.
	 */
	private fun reloadInterstitialAd(activity: MyCreationActivity) {
		activity.loadInterstitialAd()
	}

	private fun onBackIconClick(activity: MyCreationActivity, view: View) {
		activity.onBackPressed()
	}

	/**
	 * Does nothing until an ad has loaded, or when the user is subscribed. The full-screen
	 * callback is set before show() so that dismissal and show failure are handled.
	 */
	private fun onGiftClick(activity: MyCreationActivity, view: View) {
		if (activity.interstitialAd != null) {
			val isSubscribe = PreferenceUtils.getBoolean(activity,"subscribed",false)
			if (!isSubscribe){
				activity.setInterstitialCallback()
				activity.interstitialAd!!.show(activity)
			}
		}
	}

	/**
	 * Records the click in AdsPreference under adsClickOrNot, then opens the store listing in the
	 * market app. If no activity handles the market URI, it falls back to the web listing. Request
	 * code 1212 comes back through onActivityResult, which passes it on to the fragments.
	 */
	private fun onOfflineAdClick(activity: MyCreationActivity, view: View) {
		val adsPreference = AdsPreference(activity)
		adsPreference.setValue("adsClickOrNot", true)
		try {
			activity.startActivityForResult(Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.graphic.design.digital.businessadsmaker")), 1212)
		} catch (e: ActivityNotFoundException) {
			activity.startActivityForResult(Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.graphic.design.digital.businessadsmaker")), 1212)
		}
	}

	/**
	 * Shares a plain-text message through a chooser; the message includes this app's own store
	 * link, built from packageName.
	 */
	private fun onShareClick(activity: MyCreationActivity, view: View) {
		val intent = Intent("android.intent.action.SEND")
		intent.type = "text/plain"
		intent.putExtra("android.intent.extra.SUBJECT", activity.resources.getString(R.string.app_name))
		intent.putExtra("android.intent.extra.TEXT", "\nGo with Tree Photo Collage Maker Someone's day very special....\n\nhttps://play.google.com/store/apps/details?id=" + activity.packageName)
		activity.startActivity(Intent.createChooser(intent, "Choose one"))
	}

	/**
	 * Sends back and both tab titles to onClick. This replaces the back listener set earlier in
	 * onCreate, and both listeners end in onBackPressed.
	 */
	private fun setTabClickListeners() {
		findViewById<ImageView>(ViewIds.iv_back).setOnClickListener(this)
		findViewById<TextView>(ViewIds.txtScrapbook).setOnClickListener(this)
		findViewById<TextView>(ViewIds.txtTreeCollage).setOnClickListener(this)
	}

	private fun setupViewPager() {
		// The adapter order fixes page 0 as tree collage and page 1 as scrapbook, which
		// onPageSelected, onClick and onBackPressed all rely on.
		findViewById<ViewPager>(ViewIds.viewpagerCreation).adapter =
			CreationPagerAdapter(supportFragmentManager, treeCollageFragment, scrapbookFragment)
		findViewById<ViewPager>(ViewIds.viewpagerCreation).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
			override fun onPageScrollStateChanged(state: Int) {}
			override fun onPageScrolled(
				position: Int,
				positionOffset: Float,
				positionOffsetPixels: Int
			) {
			}

			// Keeps the tab title colours in step with swipes. The selected tab gets colorPrimary
			// and the other gets colorPrimaryTransparent. The position is kept in
			// EditorState.creationPage.
			override fun onPageSelected(position: Int) {
				EditorState.creationPage = position
				if (position == 0) {
					findViewById<TextView>(ViewIds.txtTreeCollage).setTextColor(ContextCompat.getColor(this@MyCreationActivity, R.color.colorPrimary))
					findViewById<TextView>(ViewIds.txtScrapbook).setTextColor(ContextCompat.getColor(this@MyCreationActivity, R.color.colorPrimaryTransparent))
				} else {
					findViewById<TextView>(ViewIds.txtScrapbook).setTextColor(ContextCompat.getColor(this@MyCreationActivity, R.color.colorPrimary))
					findViewById<TextView>(ViewIds.txtTreeCollage).setTextColor(ContextCompat.getColor(this@MyCreationActivity, R.color.colorPrimaryTransparent))
				}
			}
		})
		// Restores the last page. onCreate sets EditorState.creationPage to 0 first, so a new activity
		// opens on the tree collage tab.
		findViewById<ViewPager>(ViewIds.viewpagerCreation).currentItem = EditorState.creationPage
	}

	/**
	 * Requests one interstitial with the id from AdsConfig. On success the ad is kept and the gift
	 * icon replaces the share icon. On failure the field is cleared and a new request is made at
	 * once.
	 */
	private fun loadInterstitialAd() {
		val adRequest = AdRequest.Builder().build()
		InterstitialAd.load(this, AdsConfig().getInterstitialAdId(), adRequest, object : InterstitialAdLoadCallback() {
			override fun onAdLoaded(interstitialAd: InterstitialAd) {
				Log.d("Ads123", "Ad was loaded.")
				findViewById<LottieAnimationView>(ViewIds.imgGift).visibility = View.VISIBLE
				this@MyCreationActivity.interstitialAd = interstitialAd
				findViewById<ImageView>(ViewIds.imgShare).visibility = View.GONE
			}

			override fun onAdFailedToLoad(loadAdError: LoadAdError) {
				Log.d("Ads123", loadAdError.message)
				this@MyCreationActivity.interstitialAd = null
				reloadInterstitialAd(this@MyCreationActivity)
			}
		})
	}

	/**
	 * Forwards every result to each fragment the support manager holds, whichever page is showing,
	 * including code 1212 from onOfflineAdClick.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		for (fragment in supportFragmentManager.fragments) {
			fragment.onActivityResult(requestCode, resultCode, data)
		}
	}

	/**
	 * super.onBackPressed runs only when the visible page's fragment returns true:
	 * exitSelectionMode() is asked on page 1 and handleBackPress() on page 0. Short-circuiting
	 * means only one of them is called. Example: on page 1 with exitSelectionMode() returning
	 * false, control falls into the inner if, whose page-0 check fails, so nothing happens.
	 */
	override fun onBackPressed() {
		if (findViewById<ViewPager>(ViewIds.viewpagerCreation).currentItem != 1 || !scrapbookFragment.exitSelectionMode()) {
			if (findViewById<ViewPager>(ViewIds.viewpagerCreation).currentItem == 0 && treeCollageFragment.handleBackPress()) {
				super.onBackPressed()
			}
		} else {
			super.onBackPressed()
		}
	}

	/**
	 * Matches on R.id values. Colours are set here as well as in onPageSelected because
	 * setCurrentItem fires that listener only when the page actually changes, so tapping the tab
	 * already shown still gets its colours.
	 */
	override fun onClick(view: View) {
		when (view.id) {
			R.id.iv_back -> onBackPressed()
			R.id.txtScrapbook -> {
				findViewById<ViewPager>(ViewIds.viewpagerCreation).setCurrentItem(1)
				findViewById<TextView>(ViewIds.txtScrapbook).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
				findViewById<TextView>(ViewIds.txtTreeCollage).setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryTransparent))
			}
			R.id.txtTreeCollage -> {
				findViewById<ViewPager>(ViewIds.viewpagerCreation).setCurrentItem(0)
				findViewById<TextView>(ViewIds.txtTreeCollage).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
				findViewById<TextView>(ViewIds.txtScrapbook).setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryTransparent))
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_my_creation)
		SocialShare.setLightStatusBar(this)

		// If either storage permission is missing, the
		// activity closes before any view is wired.
		if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED ||
			ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
			finish()
			return
		}

		EditorState.creationPage = 0
		// Only non-subscribers request an interstitial. The subscribed flag is read from
		// PreferenceUtils with false as the default, here and at every other check.
		if (!PreferenceUtils.getBoolean(this,"subscribed",false)) {
			loadInterstitialAd()
		}

		// Each lambda passes this activity to a private handler; the gift, offline banner and
		// share handlers are not replaced later.
		findViewById<ImageView>(ViewIds.iv_back).setOnClickListener { view -> onBackIconClick(this, view) }
		findViewById<LottieAnimationView>(ViewIds.imgGift).setOnClickListener { view -> onGiftClick(this, view) }
		findViewById<RelativeLayout>(R.id.offlineAds).setOnClickListener { view -> onOfflineAdClick(this, view) }
		findViewById<ImageView>(ViewIds.imgShare).setOnClickListener { view -> onShareClick(this, view) }

		setTabClickListeners()
		setupViewPager()

		// Subscribers see share instead of gift and no offline banner. No interstitial is loaded
		// for them, so onAdLoaded never swaps these back.
		val isSubscribe = PreferenceUtils.getBoolean(this,"subscribed",false)
		if (isSubscribe){
			findViewById<ImageView>(ViewIds.imgShare).visibility = View.VISIBLE
			findViewById<LottieAnimationView>(ViewIds.imgGift).visibility = View.GONE
			findViewById<RelativeLayout>(ViewIds.offlineAds).visibility = View.GONE
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		if (contentObserver != null) {
			contentResolver.unregisterContentObserver(contentObserver!!)
			contentObserver = null
		}
		// removeCallbacksAndMessages(null) drops every pending callback and message before the
		// reference is released.
		if (handler != null) {
			handler!!.removeCallbacksAndMessages(null)
			handler = null
		}
	}

	override fun onResume() {
		super.onResume()

		val isSubscribe = PreferenceUtils.getBoolean(this,"subscribed",false)
		if (!isSubscribe) {
			// For non-subscribers a native ad is always requested into fl_adplaceholder.
			// AdsPreference.isEnabled then chooses between a second native ad in
			// native_ad_container and the offline banner.
			AdManager.loadNativeAd(this, findViewById<FrameLayout>(R.id.fl_adplaceholder)) { }
			if (AdsPreference(this).isEnabled) {
				findViewById<View>(R.id.offlineAds).visibility = View.GONE
				findViewById<View>(R.id.native_ad_container).visibility = View.VISIBLE
				AdManager.loadNativeAd(this, findViewById<FrameLayout>(R.id.native_ad_container)) {}

			} else {
				findViewById<View>(R.id.offlineAds).visibility = View.VISIBLE
				findViewById<View>(R.id.native_ad_container).visibility = View.GONE
			}
		} else {
			findViewById<View>(R.id.native_ad_container).visibility = View.GONE
			findViewById<RelativeLayout>(ViewIds.offlineAds).visibility = View.GONE
		}
		// Permissions are checked again on every resume, so revoking them while the screen is in
		// the background closes it.
		if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED ||
			ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
			finish()
		}
	}

	override fun onStart() {
		super.onStart()
		// Created only if absent, so repeated onStart calls reuse one Handler.
		if (handler == null) {
			handler = Handler()
		}
	}

	/**
	 * Must run before show(). On dismissal it clears the used ad. On show failure it requests a
	 * new ad but leaves the field set until that request finishes.
	 */
	private fun setInterstitialCallback() {
		interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
			// Clears the used ad, swaps the gift back for share and requests a new one.
			override fun onAdDismissedFullScreenContent() {
				Log.d("Ads123", "Ad was dismissed.")
				findViewById<LottieAnimationView>(ViewIds.imgGift).visibility = View.GONE
				this@MyCreationActivity.interstitialAd = null
				findViewById<ImageView>(ViewIds.imgShare).visibility = View.VISIBLE
				reloadInterstitialAd(this@MyCreationActivity)
			}

			override fun onAdFailedToShowFullScreenContent(adError: AdError) {
				Log.d("Ads123", "Ad failed to show.")
				reloadInterstitialAd(this@MyCreationActivity)
			}

			override fun onAdShowedFullScreenContent() {
				Log.d("Ads123", "Ad showed fullscreen content.")
			}
		}
	}

	/**
	 * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed.
	 * getCount() of 2 keeps getItem() within 0..1; any other index would throw.
	 */
	class CreationPagerAdapter(
		fm: FragmentManager,
		private var treeCollageFragment: TreeCollageCreationFragment,
		private var scrapbookFragment: ScrapbookCreationFragment
	) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
		override fun getCount(): Int = 2

		override fun getItem(i: Int): Fragment {
			// Example: i = 1 returns scrapbookFragment; i = 2 reaches else, and the !! on null
			// raises NullPointerException.
			return when (i) {
				0 -> treeCollageFragment
				1 -> scrapbookFragment
				else -> null
			}!!
		}
	}
}
