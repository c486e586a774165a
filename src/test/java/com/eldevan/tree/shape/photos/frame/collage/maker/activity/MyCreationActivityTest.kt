/*
 * Robolectric tests of the creations screen, whose pager holds a collage tab (page 0) and a
 * scrapbook tab (page 1), each listing saved pictures under date headers. Before each test, six
 * pictures are written into the two folders and the activity is set up. waitFor then runs the main
 * looper until both lists have rows, because the lists fill from loads that post back. The helpers
 * read each page's RecyclerView and adapter, so tests can assert rows, selection flags and views
 * after clicks. Tests that delete wait for the list to reload instead of checking at once.
 */
package com.eldevan.tree.shape.photos.frame.collage.maker.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.collage.adapter.CreationAdapter
import app.collage.adapter.ScrapbookCreationAdapter
import app.model.CreationPhotoModel
import app.offline.ads.AdsPreference
import app.session.EditorState
import com.eldevan.tree.shape.photos.frame.collage.maker.R
import com.eldevan.tree.shape.photos.frame.collage.maker.activity.CreationsKit.confirm
import com.eldevan.tree.shape.photos.frame.collage.maker.activity.CreationsKit.picture
import com.eldevan.tree.shape.photos.frame.collage.maker.activity.CreationsKit.waitFor
import com.eldevan.tree.shape.photos.frame.collage.maker.fragment.ScrapbookCreationFragment
import com.eldevan.tree.shape.photos.frame.collage.maker.fragment.TreeCollageCreationFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration
import java.text.SimpleDateFormat
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class MyCreationActivityTest {
    /**
     * The two folders the tabs read from: setUp fills them, and several tests delete from them or
     * put a plain file in their place.
     */
    private val tree = CreationsKit.folder("Tree Photo Collage")
    private val scrap = CreationsKit.folder("Tree Photo ScrapBook")
    /**
     * Kept so a test can drive lifecycle steps such as pause, resume and destroy on the activity
     * built in setUp.
     */
    private lateinit var controller: ActivityController<MyCreationActivity>
    private lateinit var a: MyCreationActivity

    @Before
    fun setUp() {
        CreationsKit.grant()
        // Judged by the expected rows, the third argument is how many days old a picture is, and
        // t2 and s3 sort after their same-day neighbours. The collage rows are therefore [today,
        // t1, t2, yesterday, t3] and the scrapbook rows are [today, s1, two days ago, s2, s3];
        // positions used below index these lists.
        picture(tree, "t2.jpg", 0, 5); picture(tree, "t1.png", 0); picture(tree, "t3.png", 1)
        picture(scrap, "s3.jpeg", 2, 9); picture(scrap, "s1.png", 0); picture(scrap, "s2.png", 2)
        controller = Robolectric.buildActivity(MyCreationActivity::class.java).setup()
        a = controller.get()
        // Without this wait, every test would start on empty adapters.
        waitFor { rows(0).isNotEmpty() && rows(1).isNotEmpty() }
    }

    /**
     * Header text for n days before today in the default locale; for example, day(1) is
     * yesterday's date.
     */
    private fun day(n: Int) = SimpleDateFormat("dd MMM yyyy").format(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -n) }.time)
    private fun list(page: Int): RecyclerView =
        (if (page == 0) a.treeCollageFragment else a.scrapbookFragment).requireView().findViewById(R.id.recyclerCreation)
    /**
     * The two tabs use different adapter classes with differently named lists. An adapter that is
     * not yet set gives an empty list, so waitFor keeps polling instead of failing.
     */
    private fun models(page: Int): List<CreationPhotoModel> = when (val ad = list(page).adapter) {
        is CreationAdapter -> ad.items; is ScrapbookCreationAdapter -> ad.imageList; else -> emptyList()
    }
    private fun rows(page: Int) = models(page).map { if (it.isHeader) "# " + it.date else File(it.path).name }
    /**
     * Works only for a laid-out position; otherwise the holder is null and !! throws, which is why
     * one test waits for a holder first.
     */
    private fun row(page: Int, i: Int): View = list(page).findViewHolderForAdapterPosition(i)!!.itemView
    private fun deleteBar(page: Int) = (if (page == 0) a.treeCollageFragment else a.scrapbookFragment).requireView().findViewById<View>(R.id.cst_delete)

    @Test
    fun bothTabsListPicturesByDateNewestFirst() {
        assertEquals(listOf("# " + day(0), "t1.png", "t2.jpg", "# " + day(1), "t3.png"), rows(0))
        assertEquals(listOf("# " + day(0), "s1.png", "# " + day(2), "s2.png", "s3.jpeg"), rows(1))
    }

    @Test
    fun tapOpensThePagerAndADeleteThereReloadsTheList() {
        for ((page, pos, name) in listOf(Triple(0, 4, "t3.png"), Triple(1, 3, "s2.png"))) {
            row(page, pos).findViewById<View>(R.id.imgCreation).performClick()
            val started = shadowOf(a).nextStartedActivityForResult.intent
            assertEquals(ViewImagePagerActivity::class.java.name, started.component!!.className)
            val file = File(if (page == 0) tree else scrap, name)
            assertEquals(file.absolutePath, started.getStringExtra("image_path"))
            // The default is the opposite of the expected value, so a missing extra fails instead
            // of passing by default.
            assertEquals(page == 1, started.getBooleanExtra("isScrapbook", page == 0))
            file.delete()   // as the pager's delete does, with its two reload flags
            // Both reload flags are set before the result is delivered; the test then expects the
            // list to drop the deleted name.
            TreeCollageCreationFragment.reloadPending = true; ScrapbookCreationFragment.setNeedReload(true)
            shadowOf(a).receiveResult(started, Activity.RESULT_OK, null)
            waitFor { name !in rows(page) }
        }
    }

    @Test
    fun longPressSelectsAndDeletesTwoLeavingTheRest() {
        // A long press on t1 (row 1) enters selection mode and shows the delete bar, and a tap on
        // t3 (row 4) adds it. Deleting both empties yesterday's date, so its header goes too,
        // leaving today's header and t2.
        assertTrue(row(0, 1).findViewById<View>(R.id.imgCreation).performLongClick())
        waitFor { deleteBar(0).visibility == View.VISIBLE }
        row(0, 4).findViewById<View>(R.id.imgCreation).performClick()
        deleteBar(0).findViewById<View>(R.id.txt_delete).performClick()
        confirm(a, "DELETE")
        waitFor { rows(0).size == 2 }
        assertEquals(listOf("# " + day(0), "t2.jpg"), rows(0))
        // The file itself is gone, not only its row.
        assertEquals(listOf("t2.jpg"), tree.list()!!.toList())
    }

    @Test
    fun headerBoxSelectsItsWholeDate() {
        // s1 is selected by long press. Ticking the header at row 2 (two days ago) then selects s2
        // and s3, and since s1 alone fills today, all five models become deletable.
        row(1, 1).findViewById<View>(R.id.imgCreation).performLongClick()
        waitFor { row(1, 2).findViewById<View>(R.id.checkboxHeader).visibility == View.VISIBLE }
        row(1, 2).findViewById<CheckBox>(R.id.checkboxHeader).performClick()
        assertEquals(listOf(true, true, true, true, true), models(1).map { it.isDeletable })
        waitFor { row(1, 4).findViewById<CheckBox>(R.id.checkboxSubVideo).isChecked }
        row(1, 4).findViewById<View>(R.id.imgCreation).performClick()   // unselect s3: its header is no longer full
        // Untapping s3 clears it and its header (indexes 4 and 2); today's header stays set
        // because s1 still fills it. The delete then removes s1 and s2, leaving the older header
        // and s3.
        assertEquals(listOf(true, true, false, true, false), models(1).map { it.isDeletable })
        deleteBar(1).findViewById<View>(R.id.txt_delete).performClick()
        confirm(a, "DELETE")
        waitFor { rows(1).size == 2 }
        assertEquals(listOf("# " + day(2), "s3.jpeg"), rows(1))
    }

    @Test
    fun headerBoxesDeleteEveryDateThenTheEmptyStateShows() {
        // After a long press on t2, ticking both headers (rows 3, then 0) selects every picture.
        // The wait before each tick is there because row() needs a laid-out holder.
        row(0, 2).findViewById<View>(R.id.imgCreation).performLongClick()
        waitFor { row(0, 3).findViewById<View>(R.id.checkboxHeader).visibility == View.VISIBLE }
        for (header in listOf(3, 0)) {
            waitFor { list(0).findViewHolderForAdapterPosition(header) != null }
            row(0, header).findViewById<CheckBox>(R.id.checkboxHeader).performClick()
        }
        assertTrue(models(0).all { it.isDeletable })
        deleteBar(0).findViewById<View>(R.id.txt_delete).performClick()
        confirm(a, "DELETE")
        val empty = a.treeCollageFragment.requireView().findViewById<View>(R.id.noImagesLayout)
        waitFor { empty.visibility == View.VISIBLE }
        assertEquals(0, tree.list()!!.size)
    }

    @Test
    fun aCollageFolderThatCannotBeListedShowsTheEmptyState() {
        tree.deleteRecursively(); tree.createNewFile()   // the path is there, but listing it gives null
        // A fresh activity is built because the one from setUp has already read the folder.
        a = Robolectric.buildActivity(MyCreationActivity::class.java).setup().get()
        val empty = a.treeCollageFragment.requireView().findViewById<View>(R.id.noImagesLayout)
        waitFor { empty.visibility == View.VISIBLE }
    }

    @Test
    fun backLeavesSelectionModeBeforeClosing() {
        // On each tab, the first back press only leaves selection mode, seen as the row's checkbox
        // going away. The third press, with no selection left, finishes the activity.
        for (page in 0..1) {
            a.findViewById<ViewPager>(R.id.viewpagerCreation).currentItem = page
            row(page, 1).findViewById<View>(R.id.imgCreation).performLongClick()
            a.onBackPressed()
            assertFalse(a.isFinishing)
            waitFor { row(page, 1).findViewById<View>(R.id.checkboxSubVideo).visibility == View.GONE }
        }
        a.onBackPressed()
        assertTrue(a.isFinishing)
    }

    @Test
    fun leavingWhileTheDeleteBarSlidesAwayIsQuiet() {
        a.findViewById<ViewPager>(R.id.viewpagerCreation).currentItem = 1
        row(1, 1).findViewById<View>(R.id.imgCreation).performLongClick()
        waitFor { deleteBar(1).visibility == View.VISIBLE }
        a.onBackPressed()   // leaves selection: the posted task starts the bar's 500 ms slide down
        // Only the posted task runs, so the slide is under way when the activity is destroyed.
        // Idling a further second lets the 500 ms animation end after destroy; the test passes if
        // nothing throws.
        shadowOf(Looper.getMainLooper()).runOneTask()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun aScrapbookFolderThatCannotBeListedShowsTheEmptyState() {
        scrap.deleteRecursively(); scrap.writeText("")   // in the folder's place, a file: it exists but lists as null
        a = Robolectric.buildActivity(MyCreationActivity::class.java).setup().get()
        val empty = a.scrapbookFragment.requireView().findViewById<View>(R.id.noImagesLayout)
        waitFor { empty.visibility == View.VISIBLE }
    }

    @Test
    fun tabTitlesSwitchPagesAndRecolour() {
        val tree = a.findViewById<TextView>(R.id.txtTreeCollage); val scrap = a.findViewById<TextView>(R.id.txtScrapbook)
        // on and off are the selected and unselected title colours; each switch is checked by both
        // titles and by EditorState.creationPage.
        val on = ContextCompat.getColor(a, R.color.colorPrimary); val off = ContextCompat.getColor(a, R.color.colorPrimaryTransparent)
        scrap.performClick()
        assertEquals(1, a.findViewById<ViewPager>(R.id.viewpagerCreation).currentItem)
        assertEquals(listOf(off, on, 1), listOf(tree.currentTextColor, scrap.currentTextColor, EditorState.creationPage))
        a.findViewById<ViewPager>(R.id.viewpagerCreation).currentItem = 0   // as a swipe does
        assertEquals(listOf(on, off, 0), listOf(tree.currentTextColor, scrap.currentTextColor, EditorState.creationPage))
    }

    @Test
    fun shareAppSendsTheStoreLink() {
        a.findViewById<View>(R.id.imgShare).performClick()
        val chooser = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the send intent, whose text must end with this package's store page.
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.endsWith("https://play.google.com/store/apps/details?id=" + a.packageName))
    }

    @Test
    fun giftShowsTheLoadedInterstitialAndLoadsAnother() {
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.imgGift).visibility)
        // An interstitial is loaded at start; after the gift shows it, a different instance must
        // take its place.
        val shown = a.interstitialAd!!
        a.findViewById<View>(R.id.imgGift).performClick()
        waitFor { a.interstitialAd != null && a.interstitialAd !== shown }
        assertNotSame(shown, a.interstitialAd)
    }

    @Test
    fun offlineBannerOpensItsListingThenGivesWayToNativeAds() {
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.offlineAds).visibility)
        // The tap opens another app's store listing and turns on the AdsPreference flag. After a
        // pause and resume, the banner is hidden and the native ad container shows.
        a.findViewById<View>(R.id.offlineAds).performClick()
        assertEquals("market://details?id=com.graphic.design.digital.businessadsmaker", shadowOf(a).nextStartedActivity.dataString)
        assertTrue(AdsPreference(a).isEnabled)
        controller.pause().resume()
        assertEquals(View.GONE, a.findViewById<View>(R.id.offlineAds).visibility)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.native_ad_container).visibility)
    }
}
