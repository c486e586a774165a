/*
 * Robolectric tests of the scrapbook editor, each opened through openScrapbook or scrapbook with
 * two picked photos of 40x20 and 20x40 pixels. Tests drive the editor through its option list (0
 * ratio, 1 colours, 2 background sheet, 3 stickers), through touch events dispatched to the
 * window, and through results handed back from other screens. They then check the page, its cards,
 * its background and the saved file, using waitFor wherever loading or layout posts back to the
 * main looper.
 */
package com.eldevan.tree.shape.photos.frame.collage.maker.activity

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Environment
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.resource.ids.ViewIds
import app.session.EditorState
import com.eldevan.tree.shape.photos.frame.collage.maker.R
import com.eldevan.tree.shape.photos.frame.collage.maker.fragment.BottomDialogFragment
import com.telvifen.collage.CardView
import com.xiaopo.flying.sticker.DrawableSticker
import com.xiaopo.flying.sticker.StickerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ScrapbookActivityTest {
    private lateinit var activity: ScrapbookActivity

    @Before
    fun open() {
        activity = openScrapbook()
    }

    /**
     * Clicks the i-th option; the item must already be laid out, since getChildAt returns null
     * otherwise.
     */
    private fun option(i: Int) = activity.findViewById<RecyclerView>(R.id.recyclerOption).child(i).performClick()

    @Test
    fun eachPhotoIsACardThatAFingerDragsAndTwoFingersTurn() {
        val collage = activity.findViewById<FrameLayout>(R.id.collage)
        assertEquals(2, collage.childCount)
        val card = collage.child(1) as CardView
        waitFor { card.drawable != null }
        // The card's centre in window coordinates, because touch dispatches on the decor view.
        val at = IntArray(2).also { card.getLocationInWindow(it) }
        val x = at[0] + card.width / 2f
        val y = at[1] + card.height / 2f
        val root = activity.window.decorView
        val before = card.translationX
        touch(root, MotionEvent.ACTION_DOWN, x, y)
        touch(root, MotionEvent.ACTION_MOVE, x + 30, y + 20)
        // A second finger goes down at (x+60, y+20), with pointer index 1 shifted into the
        // action's index bits.
        touch(root, MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), x + 30, y + 20, x + 60, y + 20)
        touch(root, MotionEvent.ACTION_MOVE, x + 30, y + 20, x + 30, y + 50)
        touch(root, MotionEvent.ACTION_UP, x + 30, y + 50)
        // one finger moved it 30 right, then the two fingers' midpoint went 15 left
        assertEquals(before + 15, card.translationX, 1f)
        // The line between the fingers turned from (30, 0) to (0, 30) when the second finger moved
        // to (x+30, y+50), which is 90 degrees. Meanwhile their midpoint went from x+45 to x+30.
        assertEquals(90f, card.rotation, 1f)
        // a card keeps its photo's proportions: this one is twice as tall as wide
        assertEquals(2f, card.height / card.width.toFloat(), 0.1f)
    }

    @Test
    fun aRatioReshapesThePage() {
        option(0)
        val ratios = activity.findViewById<RecyclerView>(R.id.recyclerViewRatio)
        assertEquals(View.VISIBLE, ratios.visibility)
        // More than three items are needed so child(3) exists; its click must reshape the page to
        // 9:16 width to height, within 0.02.
        waitFor { ratios.childCount > 3 }
        (ratios.child(3) as android.view.ViewGroup).child(0).performClick()
        waitFor { activity.findViewById<View>(R.id.collageContainer).width < activity.findViewById<View>(R.id.collageContainer).height }
        val page = activity.findViewById<View>(R.id.collageContainer)
        assertEquals(9f / 16f, page.width / page.height.toFloat(), 0.02f)
    }

    @Test
    fun aColourOrABackgroundPictureFillsThePage() {
        option(1)
        val colours = activity.findViewById<RecyclerView>(R.id.recyclerViewBackground)
        waitFor { colours.childCount > 3 }
        (colours.child(3) as android.view.ViewGroup).child(0).performClick()
        val page = activity.findViewById<View>(R.id.collageContainer)
        assertEquals(0xFFF44336.toInt(), (page.background as ColorDrawable).color)
        // Option 2 opens the sheet under the tag "background". Picking its first picture sets the
        // page's background image and dismisses the sheet.
        option(2)
        waitFor { activity.supportFragmentManager.findFragmentByTag("background") != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag("background") as BottomDialogFragment
        waitFor { sheet.recyclerView?.childCount ?: 0 > 0 }
        (sheet.recyclerView!!.child(0) as android.view.ViewGroup).child(0).performClick()
        waitFor { activity.findViewById<ImageView>(R.id.imgScrapBackground).drawable != null }
        assertNull(activity.supportFragmentManager.findFragmentByTag("background"))
    }

    @Test
    fun theBackgroundSheetStillFillsThePageAfterTheScreenTurns() {
        // The test builds its own controller so the activity can be recreated, as on a rotation.
        // The restored sheet's pick must still reach the new activity and close the sheet.
        val controller = scrapbook()
        controller.get().findViewById<RecyclerView>(R.id.recyclerOption).child(2).performClick()
        waitFor { controller.get().supportFragmentManager.findFragmentByTag("background") != null }
        activity = controller.recreate().get()
        val sheet = activity.supportFragmentManager.findFragmentByTag("background") as BottomDialogFragment
        waitFor { sheet.recyclerView?.childCount ?: 0 > 0 }
        (sheet.recyclerView!!.child(0) as android.view.ViewGroup).child(0).performClick()
        waitFor { activity.findViewById<ImageView>(R.id.imgScrapBackground).drawable != null }
        waitFor { activity.supportFragmentManager.findFragmentByTag("background") == null }
    }

    @Test
    fun aStickerPickedInTheStickerScreenLandsOnThePage() {
        option(3)
        val asked = shadowOf(activity).nextStartedActivityForResult
        assertEquals(StickerActivity::class.java.name, asked.intent.component!!.className)
        // The reply uses code 1010 with a picked photo's path as the sticker, which must land on
        // the page as a DrawableSticker.
        shadowOf(activity).receiveResult(asked.intent, 1010, Intent().putExtra("sticker", EditorState.photos[0].imagePath))
        val stickerView = activity.findViewById<StickerView>(ViewIds.stickerView)
        waitFor { stickerView.currentSticker is DrawableSticker }
    }

    @Test
    fun saveWritesAPictureIntoTheScrapbookFolderAndOpensIt() {
        activity.findViewById<View>(R.id.txtScrapSave).performClick()
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Tree Photo ScrapBook")
        // Saving must leave exactly one non-empty file in the public Pictures scrapbook folder,
        // and the viewer opens on that file's path.
        val saved = folder.listFiles()!!.single()
        assertNotEquals(0L, saved.length())
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ViewImageActivity::class.java.name, next.component!!.className)
        assertEquals(saved.absolutePath, next.getStringExtra("image_path"))
    }
}
