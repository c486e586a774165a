/*
 * Tests FrameActivity and ViewFrameActivity against a CatalogueServer started for each test
 * instance. The app's address is read from the "catalogue.server" system property, which erring
 * swaps out. The helpers list the categories, tap a row and start ViewFrameActivity from the
 * intent that tap recorded, wait for the grid of three frames, and report which screen a frame tap
 * starts. Unlock progress lives in ImageUnlockPrefs, keyed by frame image URL. Group, frame image,
 * parameters and listeners pass between screens through the shared EditorState, which the
 * assertions read. Connectivity is switched through the shadow ConnectivityManager plus a
 * CONNECTIVITY_ACTION broadcast.
 */
package com.eldevan.tree.shape.photos.frame.collage.maker.activity

import CatalogueServer
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.session.EditorState
import com.eldevan.tree.shape.photos.frame.collage.maker.R
import com.eldevan.tree.shape.photos.frame.collage.maker.categorys.dialog.WatchVideoDialog
import com.eldevan.tree.shape.photos.frame.collage.maker.prefs.ImageUnlockPrefs
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The frame screens against the catalogue server: Family holds a free, an ad-locked (1 video) and a premium frame. */
@RunWith(RobolectricTestRunner::class)
class FramesTest {
    private val server = CatalogueServer.start()
    private val app: Context = RuntimeEnvironment.getApplication()

    private fun until(what: String, done: () -> Boolean) {
        // Loads run on background threads, so this loop uses real time. Each pass sleeps 10 ms,
        // then advances the main looper by 20 ms of virtual time so posted and delayed callbacks
        // run. After 15 s, check throws with the label of what was awaited.
        val end = System.currentTimeMillis() + 15000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out: $what" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    private fun categories(): Pair<FrameActivity, RecyclerView> {
        val screen = Robolectric.buildActivity(FrameActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_frameList)
        // The server holds two categories: Family at row 0 and Love at row 1.
        until("categories") { list.childCount == 2 }
        return screen to list
    }

    private fun openCategory(row: Int): ViewFrameActivity = category(row).get()

    private fun category(row: Int): ActivityController<ViewFrameActivity> {
        val (screen, list) = categories()
        list.getChildAt(row).findViewById<View>(R.id.layoutClick).performClick()
        // The row tap only records an intent. Building ViewFrameActivity from that intent gives it
        // the same extras the app sent, and reading nextStartedActivity also consumes it.
        return Robolectric.buildActivity(ViewFrameActivity::class.java, shadowOf(screen).nextStartedActivity).setup()
    }

    /** The grid shown: a FramePagerFragment page's when a tab opened one, else the screen's own. */
    private fun frames(screen: ViewFrameActivity): RecyclerView {
        // Once a tab has opened a FramePagerFragment page, its grid is found inside framePager.
        // Otherwise the screen's own recyclerViewCard is used.
        val grid = screen.findViewById<View>(R.id.framePager).findViewById<RecyclerView>(R.id.recyclerViewCard) ?: screen.findViewById(R.id.recyclerViewCard)
        // Every category holds three frames: position 0 is free, 1 is ad-locked and 2 is premium.
        until("frames") { grid.childCount == 3 }
        return grid
    }

    private fun tap(screen: ViewFrameActivity, grid: RecyclerView, i: Int): String? {
        grid.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.imgForeground).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Returns null when the tap started nothing, for example when the video dialog opened
        // instead. Because the intent is consumed, a later call only sees later starts.
        return shadowOf(screen).nextStartedActivity?.component?.className
    }

    private fun watchVideo(screen: ViewFrameActivity) {
        // The dialog's positive button counts as one watched video in these tests. Idling then
        // lets the reward callback run.
        val dialog = screen.supportFragmentManager.findFragmentByTag("dialog") as WatchVideoDialog
        dialog.requireDialog().findViewById<View>(R.id.btnPositive).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs [action] while the server answers every request with an error (a path it does not serve), for a second. */
    private fun <T> erring(action: () -> T): T {
        // The server answers the unknown /none path with an error. The property is global to the
        // JVM, so the finally block puts the real address back even if action throws.
        System.setProperty("catalogue.server", "$server/none")
        try {
            val result = action()
            val end = System.currentTimeMillis() + 1000
            // Keeps pumping for a second so the error answers reach the main thread before the
            // caller asserts.
            until("error answers") { System.currentTimeMillis() > end }
            return result
        } finally {
            System.setProperty("catalogue.server", server)
        }
    }

    /** Home has cached its frames; the frame screen opens offline, gets its parameters, then the connection returns. */
    private fun reconnected(): Pair<ActivityController<FrameActivity>, RecyclerView> {
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        // Home's fetch fills EditorState's frame list, which FrameActivity can later show without
        // the network.
        until("home's frames") { EditorState.getFrames().isNotEmpty() }
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val online = manager.activeNetworkInfo
        // A null active network is how these tests make the device offline.
        shadowOf(manager).setActiveNetworkInfo(null)
        val controller = Robolectric.buildActivity(FrameActivity::class.java).setup()
        // The toast shows that FrameActivity has taken its offline branch and read its parameters.
        until("parameters") { ShadowToast.getTextOfLatestToast() == "No internet connection" }
        shadowOf(manager).setActiveNetworkInfo(online)
        // Restoring the shadow's network is not noticed by the open screen; this broadcast is what
        // tells it the connection is back.
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        return controller to controller.get().findViewById(R.id.recycler_frameList)
    }

    /**
     * The second element of the returned pair is the number of videos still needed for that frame.
     */
    private fun remaining(frame: String) = ImageUnlockPrefs(app).getImageState("$server/images/$frame.png")

    @Test
    fun categoriesAreListedAndATapOpensTheirFrames() {
        val (screen, list) = categories()
        assertEquals("Love", list.getChildAt(1).findViewById<TextView>(R.id.tv_frameCategory).text)
        list.getChildAt(1).findViewById<View>(R.id.layoutClick).performClick()
        assertEquals(ViewFrameActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertEquals("Love", EditorState.groupName)
        // groupIndex matches the row tapped, here row 1, Love.
        assertEquals(1, EditorState.groupIndex)
    }

    @Test
    fun aFreeFrameOpensTheGalleryWithItsSlots() {
        val screen = openCategory(0)
        assertEquals(GalleryActivity::class.java.name, tap(screen, frames(screen), 0))
        // The free family frame fills the cache with two parameter entries, one per photo slot.
        // The ad-locked frame gives three.
        assertEquals(2, EditorState.parameterCache.size)
        assertEquals("$server/images/frame_family_1.png", EditorState.frameImage)
    }

    @Test
    fun anAdLockedFrameOpensAfterItsVideoAndStaysUnlocked() {
        val screen = openCategory(0)
        val grid = frames(screen)
        assertNull(tap(screen, grid, 1))
        watchVideo(screen)
        assertEquals(GalleryActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertEquals(3, EditorState.parameterCache.size)
        // Frame 2 needs one video by default, so one watch leaves 0 and the next tap goes straight
        // to the gallery.
        assertEquals(0, remaining("frame_family_2").second)
        assertEquals(GalleryActivity::class.java.name, tap(screen, grid, 1))
    }

    @Test
    fun aPremiumFrameLeadsToTheSubscription() {
        val screen = openCategory(0)
        assertEquals(SubscriptionActivity::class.java.name, tap(screen, frames(screen), 2))
    }

    @Test
    fun aPartlyWatchedFrameStaysAdLockedUntilItsLastVideo() {
        // Presetting a count of 2 means two videos are needed. After the first, 1 remains and no
        // screen starts.
        ImageUnlockPrefs(app).saveCount("$server/images/frame_family_2.png", 2)
        val screen = openCategory(0)
        val grid = frames(screen)
        assertNull(tap(screen, grid, 1))
        watchVideo(screen)
        assertNull(shadowOf(screen).nextStartedActivity)
        assertEquals(1, remaining("frame_family_2").second)
        assertNull(tap(screen, grid, 1))
        watchVideo(screen)
        assertEquals(GalleryActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // A newly opened screen reads the stored count, so the unlock lasts beyond the screen that
        // earned it.
        val again = openCategory(0)
        assertEquals(GalleryActivity::class.java.name, tap(again, frames(again), 1))
    }

    @Test
    fun offlineShowsThePanelAndRetryLoadsTheCategories() {
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val online = manager.activeNetworkInfo
        val network = shadowOf(manager)
        network.setActiveNetworkInfo(null)
        // Offline, the screen shows the frameOffline panel. Retry checks the network again and
        // loads from the server.
        val screen = Robolectric.buildActivity(FrameActivity::class.java).setup().get()
        val panel = screen.findViewById<View>(R.id.frameOffline)
        assertEquals(View.VISIBLE, panel.visibility)
        network.setActiveNetworkInfo(online)
        screen.findViewById<View>(R.id.ftxtRetry).performClick()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_frameList)
        until("categories") { list.childCount == 2 }
        assertEquals(View.GONE, panel.visibility)
    }

    @Test
    fun anotherCategoryTabOpensItsFramesAsAPage() {
        val screen = openCategory(0)
        // Tab 1 is Love. Selecting it opens its frames as a page, so frames() then finds that
        // page's grid.
        screen.findViewById<TabLayout>(R.id.meterialTabLayout).getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(GalleryActivity::class.java.name, tap(screen, frames(screen), 0))
        assertEquals("$server/images/frame_love_1.png", EditorState.frameImage)
    }

    @Test
    fun anErrorAnswerOnOpeningLeavesTheSpinner() {
        // The cached frame list is emptied so the screen cannot fall back to it. The spinner is
        // then the only thing left showing.
        EditorState.setNewFrameList(ArrayList())
        val screen = erring { Robolectric.buildActivity(FrameActivity::class.java).setup().get() }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.progressBarFrameView).visibility)
    }

    @Test
    fun anErrorAnswerToRetryLeavesTheSpinner() {
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val online = manager.activeNetworkInfo
        shadowOf(manager).setActiveNetworkInfo(null)
        val screen = Robolectric.buildActivity(FrameActivity::class.java).setup().get()
        shadowOf(manager).setActiveNetworkInfo(online)
        erring { screen.findViewById<View>(R.id.ftxtRetry).performClick() }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.progressBarFrameView).visibility)
    }

    @Test
    fun cachedFramesAreListedWhenTheConnectionReturns() {
        val (_, list) = reconnected()
        until("cached categories") { list.childCount == 2 }
    }

    @Test
    fun theFirstTapHandsTheEditorTheRewardListener() {
        val (controller, list) = reconnected()
        until("cached categories") { list.childCount == 2 }
        list.getChildAt(0).findViewById<View>(R.id.layoutClick).performClick()
        // The listener the screen holds and the one in EditorState must be the same instance.
        assertSame(controller.get().frameListener!!, EditorState.rewardListener)
    }

    @Test
    fun eachTapHandsTheEditorItsFramesOnce() {
        val controller = Robolectric.buildActivity(FrameActivity::class.java).setup()
        val list = controller.get().findViewById<RecyclerView>(R.id.recycler_frameList)
        until("categories") { list.childCount == 2 }
        for (row in 0..1) {
            list.getChildAt(row).findViewById<View>(R.id.layoutClick).performClick()
            // The pause and resume between taps repeat the return from the editor. A single entry
            // afterwards shows that neither the second tap nor the resume adds to what the first
            // one left.
            controller.pause().resume()
        }
        assertEquals(1, EditorState.allFrameItems.size)
    }

    @Test
    fun aCategoryPageIsBackAfterATurnAndItsFramesStillOpen() {
        val controller = category(0)
        controller.get().findViewById<TabLayout>(R.id.meterialTabLayout).getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        // recreate acts like a configuration change. The Love page must come back and its frames
        // must still open the gallery.
        val screen = controller.recreate().get()
        assertEquals(GalleryActivity::class.java.name, tap(screen, frames(screen), 0))
        assertEquals("$server/images/frame_love_1.png", EditorState.frameImage)
    }

    @Test
    fun aTurnWhileTheVideoQuestionShowsClosesItAndATapAsksAgain() {
        val controller = category(0)
        assertNull(tap(controller.get(), frames(controller.get()), 1))
        val screen = controller.recreate().get()
        // After recreation the video dialog is gone, and tapping the ad-locked frame has to open
        // it again.
        assertNull(screen.supportFragmentManager.findFragmentByTag("dialog"))
        assertNull(tap(screen, frames(screen), 1))
        watchVideo(screen)
        assertEquals(GalleryActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
