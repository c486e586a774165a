/*
 * Robolectric tests of the sticker picker against the local catalogue server, whose base address
 * each test keeps in server. setUp builds the activity and waits until the first group's grid has
 * three rows. tap clicks a row's image, and returned checks that the activity finished with code
 * 1010 and gives back its sticker extra. The tests cover tabs per group, free, premium and
 * coin-locked stickers, an error reply, and rows recycled across lock states.
 */
package com.eldevan.tree.shape.photos.frame.collage.maker.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.store.BackgroundDbHelper
import com.eldevan.tree.shape.photos.frame.collage.maker.R
import com.eldevan.tree.shape.photos.frame.collage.maker.stickerApi.StickerDataFragment
import com.google.android.material.tabs.TabLayout
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StickerActivityTest {
    private lateinit var server: String
    private lateinit var controller: ActivityController<StickerActivity>
    private lateinit var activity: StickerActivity

    @Before
    fun open() {
        server = CatalogueServer.start()
        controller = Robolectric.buildActivity(StickerActivity::class.java).setup()
        activity = controller.get()
        waitFor { grid().childCount == 3 }
    }

    /**
     * Until the param 0 fragment has a list, a new empty RecyclerView is returned, so childCount
     * is 0 and waitFor keeps polling instead of throwing.
     */
    private fun grid(): RecyclerView = activity.supportFragmentManager.fragments
        .filterIsInstance<StickerDataFragment>().firstOrNull { it.param == 0 }?.recyclerView ?: RecyclerView(activity)

    private fun tap(i: Int) = (grid().getChildAt(i) as ViewGroup).findViewById<View>(R.id.imgBackground).performClick()

    private fun returned(): String? {
        // Advances the looper clock 600 ms so delayed posts run before the result is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(1010, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
        return shadowOf(activity).resultIntent.getStringExtra("sticker")
    }

    @Test
    fun oneTabPerStickerGroupOfTheServer() {
        val tabs = activity.findViewById<TabLayout>(R.id.meterialTabLayout)
        assertEquals(2, tabs.tabCount)
        assertEquals("Hearts", tabs.getTabAt(0)!!.customView!!.findViewById<TextView>(R.id.textTab).text)
        assertEquals("Leaves", tabs.getTabAt(1)!!.customView!!.findViewById<TextView>(R.id.textTab).text)
    }

    @Test
    fun aFreeStickerIsReturnedToTheEditor() {
        tap(0)
        assertEquals("$server/images/sticker_hearts_1.png", returned())
    }

    @Test
    fun aStickerIsStillReturnedAfterTheScreenTurns() {
        activity = controller.recreate().get()
        waitFor { grid().childCount == 3 }
        tap(0)
        assertEquals("$server/images/sticker_hearts_1.png", returned())
    }

    @Test
    fun aPremiumStickerOpensTheSubscriptionScreen() {
        tap(1)
        val next = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SubscriptionActivity::class.java.name, next.intent.component!!.className)
        // Only the low 16 bits are compared, since a request started from a fragment carries the
        // fragment's index in the upper bits.
        assertEquals(1000, next.requestCode and 0xffff)
    }

    @Test
    fun aCoinLockedStickerIsUnlockedByAWatchedAdRememberedAndReturned() {
        // Row 2 first asks in a dialog; its positive button returns the sticker. The image address
        // is also stored as the first row of queryStyles, in column 1.
        tap(2)
        waitFor { activity.supportFragmentManager.findFragmentByTag("dialog") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("dialog") as DialogFragment
        dialog.requireView().findViewById<View>(R.id.btnPositive).performClick()
        val image = "$server/images/sticker_hearts_3.png"
        assertEquals(image, returned())
        val unlocked = BackgroundDbHelper(activity).queryStyles()
        assertTrue(unlocked.moveToFirst() && unlocked.getString(1) == image)
    }

    @Test
    fun anErrorAnswerToRetryAsksToTryAgainAndEmptiesTheTabs() {
        // The retry goes to a path with no catalogue; the finally block restores the address for
        // later tests.
        System.setProperty("catalogue.server", "$server/none")
        try {
            activity.findViewById<View>(R.id.txtRetry).performClick()
            waitFor { ShadowToast.getTextOfLatestToast() == "Try Again Later" }
            // The reply empties the sticker list; the pager and its tabs follow it.
            assertEquals(0, activity.findViewById<TabLayout>(R.id.meterialTabLayout).tabCount)
        } finally {
            System.setProperty("catalogue.server", server)
        }
    }

    @Test
    fun aFreeStickerOnARecycledPremiumRowShowsNoLockBadge() {
        // Rebuilds this group's image list as 15 copies of image 1, which tap(1) shows is premium,
        // followed by 15 of free image 0, served through withCatalogueData.
        val data = JSONObject(File(CatalogueServer.dataDir(), "categories.json").readText())
        val hearts = data.getJSONArray("data").getJSONObject(1).getJSONArray("all_childs").getJSONObject(0)
        val images = hearts.getJSONArray("images")
        hearts.put("images", JSONArray(List(15) { images.get(1) } + List(15) { images.get(0) }))
        withCatalogueData("categories.json" to data.toString().toByteArray()) {
            activity = Robolectric.buildActivity(StickerActivity::class.java).setup().get()
            waitFor { grid().adapter?.itemCount == 30 }
            // Each 200 px scroll rebinds rows that showed premium stickers to free ones; each step
            // waits until every visible row's progress bar is hidden.
            repeat(6) {
                grid().scrollBy(0, 200)
                waitFor { grid().children.all { it.findViewById<View>(R.id.stickerProgressbar).visibility == View.GONE } }
            }
        }
        // Rows at adapter position 15 or later hold free stickers; at least three must be on
        // screen, and none may show the lock badge.
        val free = grid().children.filter { grid().getChildAdapterPosition(it) >= 15 }.toList()
        assertTrue(free.size >= 3)
        for (row in free) assertEquals(View.GONE, row.findViewById<View>(R.id.imgLockPremium).visibility)
    }
}
