/*
 * Runs GalleryActivity over the sample photos that MediaStoreStandIn.installSamples puts in the
 * media store. There are two albums, Camera with four photos and Nature with three. Because
 * EditorState is shared between tests, setUp resets the scrapbook flag and makes two frame slots
 * through two ParameterList entries. The tests open the first album, tap photos and check the
 * count label, the toasts at the limit, tray removal, the confirmation before delete-all, and
 * which editor Done starts. idleUntil is top-level here and is also used by EditImageActivityTest.
 */
package com.eldevan.tree.shape.photos.frame.collage.maker.activity

import MediaStoreStandIn
import android.Manifest
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.session.EditorState
import com.eldevan.tree.shape.photos.frame.collage.maker.R
import com.eldevan.tree.shape.photos.frame.collage.maker.categorys.parameter.ParameterList
import com.eldevan.tree.shape.photos.frame.collage.maker.fragment.CustomDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Idles the main looper until [done], while background loads run. */
fun idleUntil(done: () -> Boolean) {
    // 1500 rounds of a 10 ms sleep plus 20 ms of looper time allow roughly 15 s of wall time
    // before failing.
    repeat(1500) {
        if (done()) return
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }
    throw AssertionError("timed out")
}

@RunWith(RobolectricTestRunner::class)
class GalleryActivityTest {

    @Before
    fun setUp() {
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        MediaStoreStandIn.installSamples()
        EditorState.isScrapbook = false
        // Two entries mean two slots, which becomes the "up to 2" limit and the "Please select 2"
        // rule.
        EditorState.parameterCache = arrayListOf(ParameterList(), ParameterList())
    }

    private fun RecyclerView.item(position: Int): View {
        // A first idle lets a layout pass happen, because the RecyclerView binds holders only for
        // laid-out rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        idleUntil { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun GalleryActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Starts the gallery, opens the first album and taps its photos at [taps]. */
    private fun galleryWithPicks(vararg taps: Int): GalleryActivity {
        val activity = Robolectric.buildActivity(GalleryActivity::class.java).setup().get()
        val albums = activity.findViewById<RecyclerView>(R.id.album_list)
        idleUntil { albums.adapter?.itemCount == 2 }
        albums.item(0).findViewById<View>(R.id.imAlbumImg).performClick()
        // The album tap adds a child fragment holding photo_list, so the list stays null until
        // that fragment is committed.
        idleUntil { activity.findViewById<RecyclerView>(R.id.photo_list) != null }
        val photos = activity.findViewById<RecyclerView>(R.id.photo_list)
        for (position in taps) photos.item(position).performClick()
        return activity
    }

    @Test
    fun listsTheAlbumsAndPicksUpToTheSlotCountThenBacksOut() {
        // The third tap goes past the two slots. It is refused with the "up to 2" toast, leaving
        // blue.png and green.png picked.
        val activity = galleryWithPicks(0, 1, 2)
        val albums = activity.findViewById<RecyclerView>(R.id.album_list)
        assertEquals("Nature", albums.item(1).findViewById<TextView>(R.id.txtAlbumName).text.toString())
        assertEquals("3 Photos", albums.item(1).findViewById<TextView>(R.id.txtCount).text.toString())
        assertEquals("Camera", activity.text(R.id.toolbar_title))
        assertEquals(4, activity.findViewById<RecyclerView>(R.id.photo_list).adapter!!.itemCount)
        assertEquals("(2)", activity.text(R.id.txtImageCount))
        assertEquals(listOf("blue.png", "green.png"), EditorState.photos.map { it.imagePath!!.substringAfterLast('/') })
        assertEquals("You can select up to 2 images", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.imgBtnDone).visibility)

        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // Back pops the "child_album" photo fragment and returns to the album list instead of
        // finishing the activity.
        assertNull(activity.supportFragmentManager.findFragmentByTag("child_album"))
        assertEquals("Choose Image", activity.text(R.id.toolbar_title))
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun theAlbumScanLeavesNoCursorOpen() {
        val activity = Robolectric.buildActivity(GalleryActivity::class.java).setup().get()
        idleUntil { activity.findViewById<RecyclerView>(R.id.album_list).adapter?.itemCount == 2 }
        // an open cursor keeps watching its Uri; a closed one stops
        assertEquals(0, shadowOf(activity.contentResolver).getContentObservers(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).size)
    }

    @Test
    fun scrapbookModeStopsAtNinePicks() {
        EditorState.isScrapbook = true
        // IntArray(10) is ten zeros, so the first photo is tapped ten times. Scrapbook mode takes
        // nine, and the badge on that photo reads 9.
        val activity = galleryWithPicks(*IntArray(10))
        assertEquals(9, EditorState.photos.size)
        assertEquals("(9)", activity.text(R.id.txtImageCount))
        val badge = activity.findViewById<RecyclerView>(R.id.photo_list).item(0).findViewById<TextView>(R.id.txtCountImage)
        assertEquals("9", badge.text.toString())
    }

    @Test
    fun trayRemovesOnePhotoAndDeleteAllAsksFirst() {
        val activity = galleryWithPicks(0, 1)
        val tray = activity.findViewById<RecyclerView>(R.id.selected_image_list)
        // Deleting tray item 0 drops the first pick, blue.png.
        tray.item(0).findViewById<View>(R.id.imgBtnDelete).performClick()
        assertEquals("(1)", activity.text(R.id.txtImageCount))
        assertEquals(listOf("green.png"), EditorState.photos.map { it.imagePath!!.substringAfterLast('/') })

        activity.findViewById<View>(R.id.imgBtnDeleteAll).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("dialog") as CustomDialogFragment
        // Opening the dialog removes nothing; only the positive button clears the picks.
        assertEquals(1, EditorState.photos.size)
        dialog.requireView().findViewById<View>(R.id.btnPositive).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("(0)", activity.text(R.id.txtImageCount))
        assertEquals(0, EditorState.photos.size)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.no_images_selected).visibility)
        // After clearing, the badge of photo 1, which was green.png, is hidden again.
        val badge = activity.findViewById<RecyclerView>(R.id.photo_list).item(1).findViewById<View>(R.id.txtCountImage)
        assertEquals(View.GONE, badge.visibility)

        activity.findViewById<View>(R.id.imgBtnDeleteAll).performClick()
        // With nothing picked, delete-all shows this toast.
        assertEquals("Select Image First", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun doneOpensTheFrameEditorOnlyWithExactlyTheSlotCountAndTheScrapbookInScrapbookMode() {
        val activity = galleryWithPicks(0)
        activity.findViewById<View>(R.id.imgBtnDone).performClick()
        // One pick out of two slots gets a toast and starts no screen.
        assertEquals("Please select 2 images", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)

        activity.findViewById<RecyclerView>(R.id.photo_list).item(1).performClick()
        activity.findViewById<View>(R.id.imgBtnDone).performClick()
        // The editor starts after background work. Peeking waits without consuming the intent, so
        // the next line can still read it.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(TreeFramesActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // The scrapbook gallery starts ScrapbookActivity with a single pick, so the exact-count
        // rule holds only for frames.
        EditorState.isScrapbook = true
        val scrapbook = galleryWithPicks(2)
        scrapbook.findViewById<View>(R.id.imgBtnDone).performClick()
        idleUntil { shadowOf(scrapbook).peekNextStartedActivity() != null }
        assertEquals(ScrapbookActivity::class.java.name, shadowOf(scrapbook).nextStartedActivity.component!!.className)
    }
}
