/*
 * Robolectric tests of the settings screen: each builds the activity and idles the main looper,
 * then taps an entry and checks the screen, dialog or intent that follows. The ad and pro tests
 * depend on the "subscribed" preference, which is set before the screen is built. The update test
 * starts the catalogue server first.
 */
package com.eldevan.tree.shape.photos.frame.collage.maker.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.auto.wallpaper.live.background.changer.customdilaog.RateDialogFragment
import com.eldevan.tree.shape.photos.frame.collage.maker.R
import com.eldevan.tree.shape.photos.frame.collage.maker.utils.PreferenceUtils
import com.solvetor.animation.maker.video.effect.myadslibrary.ui.MoreAppActivityNew
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {

    private fun open() = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun shareSendsTheStoreLink() {
        val activity = open()
        activity.findViewById<View>(R.id.clShare).performClick()
        // The share entry starts a chooser; the intent it wraps is a plain send whose text holds
        // this package's store details id.
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("details?id=${activity.packageName}"))
    }

    @Test
    fun rateShowsTheRateDialog() {
        val activity = open()
        activity.findViewById<View>(R.id.clRateUs).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The rate entry must show a RateDialogFragment under the tag "dialog".
        assertTrue(activity.supportFragmentManager.findFragmentByTag("dialog") is RateDialogFragment)
    }

    @Test
    fun moreAppsOpensTheMoreAppsScreen() {
        val activity = open()
        activity.findViewById<View>(R.id.clMoreApp).performClick()
        assertEquals(MoreAppActivityNew::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun unsubscribedSeesBannerAndGiftAndGoProOpensTheSubscription() {
        val activity = open()
        // Without a subscription, both the banner and the gift icon show.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(R.id.adsLayoutSetting, R.id.imgGiftFrame).map { activity.findViewById<View>(it).visibility })
        val gift = activity.interstitialAd!!
        activity.findViewById<View>(R.id.imgGiftFrame).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // shown and dismissed, then the next one is loaded
        assertTrue(activity.interstitialAd.let { it != null && it !== gift })
        activity.findViewById<View>(R.id.clCheckPro).performClick()
        assertEquals(SubscriptionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun subscriberSeesTheProStateWithoutAds() {
        // Written before open, so the screen is built subscribed: it shows the pro text, disables
        // the pro entry, and hides the banner and gift.
        PreferenceUtils.setBoolean(RuntimeEnvironment.getApplication(), "subscribed", true)
        val activity = open()
        assertEquals("You are a PRO user", activity.findViewById<TextView>(R.id.mTVSubscribe).text.toString())
        assertFalse(activity.findViewById<View>(R.id.clCheckPro).isEnabled)
        assertEquals(listOf(View.GONE, View.GONE), listOf(R.id.adsLayoutSetting, R.id.imgGiftFrame).map { activity.findViewById<View>(it).visibility })
    }

    @Test
    fun updateCheckReportsTheStoreVersion() {
        CatalogueServer.start()
        val activity = open()
        val text = activity.findViewById<TextView>(R.id.textView11)
        // Polls by hand for up to 20 s, longer than waitFor's 15 s limit, because the version
        // answer arrives asynchronously.
        val end = System.currentTimeMillis() + 20000
        while (text.text != "Newer update available" && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("Newer update available", text.text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.checkForUpdate).visibility)
    }
}
