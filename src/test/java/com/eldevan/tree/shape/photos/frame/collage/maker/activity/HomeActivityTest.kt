/*
 * Tests HomeActivity with a CatalogueServer started and storage permissions granted before each
 * test. It checks which screen each button starts, the toast when offline, and that permanent
 * denial leads to the app's settings page. It also checks the ad card, the blurred background
 * handed to AppUtils, the frames and apps fetched in the background, the exit sequence through
 * ExitActivity, and that the receiver is removed on destroy. click waits out a 1.5 s guard before
 * clicking, and waitFor polls in real time while it drains the main looper.
 */
package com.eldevan.tree.shape.photos.frame.collage.maker.activity

import CatalogueServer
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import app.session.EditorState
import com.eldevan.tree.shape.photos.frame.collage.maker.R
import com.solvetor.animation.maker.video.effect.myadslibrary.common.AppUtils
import com.solvetor.animation.maker.video.effect.myadslibrary.database.DbHelper
import com.solvetor.animation.maker.video.effect.myadslibrary.dialog.ExitDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Home with the catalogue server, an unpaid user and the ad stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    /**
     * A getter, so each use returns the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val storage = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    @Before
    fun setUp() {
        CatalogueServer.start()
        shadowOf(app).grantPermissions(*storage)
    }

    private fun home(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Clicks after the double-tap guard has passed; returns the screen started within [ms]. */
    private fun click(activity: Activity, id: Int, ms: Long = 100): Intent? {
        // Advances 1500 ms of looper time first, so a click guard with a delay within that span
        // has passed.
        idle(1500)
        activity.findViewById<View>(id).performClick()
        idle(ms)
        // Null when the click started no screen within the idled time. Reading the intent also
        // consumes it.
        return shadowOf(activity).nextStartedActivity
    }

    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!check()) {
            // Fails after 15 s of wall time.
            assertTrue(System.currentTimeMillis() < end)
            Thread.sleep(20)
            // idle() runs only tasks already due and does not advance the clock, unlike idleFor.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun treeFramesOpenOnlineElseToast() {
        val home = home()
        assertEquals(FrameActivity::class.java.name, click(home, R.id.btnPickImage)!!.component!!.className)
        assertFalse(EditorState.isScrapbook)
        // Offline, the same button starts nothing and shows a toast instead.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        assertNull(click(home, R.id.btnPickImage))
        assertEquals("Please Check Internet Connection..!!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun scrapbookOpensGalleryInScrapbookMode() {
        assertEquals(GalleryActivity::class.java.name, click(home(), R.id.btnScrapbook)!!.component!!.className)
        assertTrue(EditorState.isScrapbook)
    }

    @Test
    fun creationsOpenAfterTheInterstitial() {
        val home = home()
        // The interstitial is shown first; the screen opens 200 ms after it is closed.
        assertNull(click(home, R.id.btnCreation, 0))
        // 300 ms covers the 200 ms delay after the interstitial closes.
        idle(300)
        assertEquals(MyCreationActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun settingsButtonOpensSettings() {
        assertEquals(SettingActivity::class.java.name, click(home(), R.id.btnMoreApps)!!.component!!.className)
    }

    @Test
    fun permanentDenialOffersAppSettings() {
        shadowOf(app).denyPermissions(*storage)
        val home = home()
        click(home, R.id.btnScrapbook)
        val request = shadowOf(home).lastRequestedPermission
        // The activity asks for storage with request code 103. The test answers with both
        // permissions denied.
        assertEquals(103, request.requestCode)
        // The result is delivered by calling onRequestPermissionsResult directly.
        home.onRequestPermissionsResult(103, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle(100)
        val settings = shadowOf(home).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings intent targets this package through a "package:" URI.
        assertEquals("package:" + home.packageName, settings.dataString)
    }

    @Test
    fun nativeAdCardReplacesTheIcon() {
        val home = home()
        idle(100)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.adsLayout).visibility)
        assertEquals(View.GONE, home.findViewById<View>(R.id.imgAppBgIcon).visibility)
    }

    @Test
    fun blurredBackgroundHandedToTheAdsLibrary() {
        AppUtils.background = null
        home()
        waitFor { AppUtils.background != null }
    }

    @Test
    fun newFramesFetchedIntoTheEditorState() {
        EditorState.setNewFrameList(ArrayList())
        home()
        waitFor { EditorState.getFrames().isNotEmpty() }
        // Every frame the server returns for this request is named "New_Response".
        assertTrue(EditorState.getFrames().all { it.name == "New_Response" })
    }

    @Test
    fun appsTableFilledWithoutThisApp() {
        home()
        val names = ArrayList<String>()
        waitFor {
            names.clear()
            // Column 1 of each row is read as the app name, and use closes the cursor after each
            // poll.
            DbHelper(app).getAllData().use { while (it.moveToNext()) names.add(it.getString(1)) }
            names.isNotEmpty()
        }
        // Both apps from the server are stored, in the order served, without this app.
        assertEquals(listOf("Photo Blender", "Cake Frames"), names)
    }

    @Test
    fun backThenYesClosesTheAppThroughExitActivity() {
        val home = home()
        home.onBackPressed()
        idle(100)
        val dialog = home.supportFragmentManager.findFragmentByTag("ExitDialog") as ExitDialogFragment
        dialog.requireView().findViewById<Button>(R.id.btnExitYes).performClick()
        // The "Loading Ad..." second, the interstitial, then ExitActivity.
        idle(1500)
        assertEquals(ExitActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        assertTrue(home.isFinishing)
        // Started intents are not launched, so ExitActivity is built here by hand. 2100 ms of
        // looper time passes its delay before it finishes itself.
        val exit = Robolectric.buildActivity(ExitActivity::class.java).setup().get()
        idle(2100)
        assertTrue(exit.isFinishing)
    }

    @Test
    fun anErrorAnswerForTheNewFramesLeavesHomeRunning() {
        val server = CatalogueServer.start()
        // Every request to /none gets an error answer. The finally block restores the address
        // because the property outlives the test.
        System.setProperty("catalogue.server", "$server/none")
        try {
            val home = home()
            val end = System.currentTimeMillis() + 1000
            waitFor { System.currentTimeMillis() > end }
            assertFalse(home.isFinishing)
        } finally {
            System.setProperty("catalogue.server", server)
        }
    }

    @Test
    fun leavingHomeUnregistersItsConnectivityReceiver() {
        Robolectric.buildActivity(HomeActivity::class.java).setup().pause().stop().destroy()
        // After destroy, none of the registered receivers is a HomeActivity.Receiver.
        assertTrue(shadowOf(app).registeredReceivers.none { it.broadcastReceiver is HomeActivity.Receiver })
    }
}
