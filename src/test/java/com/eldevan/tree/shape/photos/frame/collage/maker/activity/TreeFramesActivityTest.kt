/*
 * Robolectric tests of the tree-frame collage editor: photos placed in frame slots, saving the
 * collage, a photo that fails to load, switching frames from the strip or the server catalogue,
 * and editing a text sticker. The editor reads its photos, frame image and slot layout from the
 * static EditorState. startWithTwoPhotos therefore fills EditorState before building the activity,
 * and keeps the controller in editor for later lifecycle steps. Slots are the ImageViews of
 * frame_container after child 0, which holds the frame art. Native graphics mode lets the tests
 * compare real pixel colours of decoded bitmaps.
 */
package com.eldevan.tree.shape.photos.frame.collage.maker.activity

import CatalogueServer
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resource.ids.ViewIds
import app.session.ResourceIds
import app.session.EditorState
import app.sticker.text.model.CustomTextSticker
import com.eldevan.tree.shape.photos.frame.collage.maker.R
import com.eldevan.tree.shape.photos.frame.collage.maker.categorys.parameter.ParameterList
import com.eldevan.tree.shape.photos.frame.collage.maker.model.PhotoModel
import com.xiaopo.flying.sticker.StickerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TreeFramesActivityTest {

    /**
     * Set by startWithTwoPhotos; the catalogue test pauses and resumes the editor through it
     * between rounds.
     */
    private lateinit var editor: ActivityController<TreeFramesActivity>

    /**
     * Both slots share top 12.5 and size 37.5 and differ only in left, which the equal-width and
     * left-before-right assertions rely on.
     */
    private fun slot(left: Float) = ParameterList().apply {
        shapeImage = File("stubs/host/data/images/shape_circle.png").absolutePath
        left_margin = left
        top_margin = 12.5f
        width = 37.5f
        height = 37.5f
    }

    private fun startWithTwoPhotos(second: String = "blue.png", loaded: Int = 2): TreeFramesActivity {
        val media = File("stubs/host/data/media/Camera")
        // EditorState is static, so photos from an earlier test are cleared before the two are
        // added.
        EditorState.photos.clear()
        EditorState.photos.addAll(listOf(PhotoModel(File(media, "red.png").absolutePath), PhotoModel(File(media, second).absolutePath)))
        EditorState.frameImage = File("stubs/host/data/images/frame_family_1.png").absolutePath
        EditorState.parameterCache = arrayListOf(slot(8.33f), slot(54.17f))
        editor = Robolectric.buildActivity(TreeFramesActivity::class.java).setup()
        val activity = editor.get()
        // The condition given to idleUntil needs both slots and exactly loaded of them with a
        // drawable. A missing photo is passed as loaded = 1 so that the wait can end.
        idleUntil { slots(activity).size == 2 && slots(activity).count { it.drawable != null } == loaded }
        return activity
    }

    private fun slots(activity: TreeFramesActivity): List<ImageView> {
        val frame = activity.findViewById<FrameLayout>(R.id.frame_container)
        // Index 0 is skipped because it holds the frame art, which the catalogue test reads as
        // such.
        return (1 until frame.childCount).map { frame.getChildAt(it) as ImageView }
    }

    @Test
    fun placesEachPhotoInItsOwnSlotAndSavesThePictureIntoTheCollageFolder() {
        val activity = startWithTwoPhotos()
        val slots = { slots(activity) }
        val centre = { b: Bitmap -> b.getPixel(b.width / 2, b.height / 2) }
        // Each photo's centre pixel, decoded from its file, must match the centre pixel of the
        // slot at the same index, so photo order maps to slot order.
        val photoColours = EditorState.photos.map { centre(File(it.imagePath!!).inputStream().use(BitmapFactory::decodeStream)) }
        assertEquals(photoColours, slots().map { centre((it.drawable as BitmapDrawable).bitmap) })
        assertEquals(slots()[0].width, slots()[1].width)

        activity.findViewById<View>(R.id.btnSaveCollage).performClick()
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Tree Photo Collage")
        // single() fails unless the save wrote exactly one file into that folder.
        val saved = folder.listFiles()!!.single()
        assertEquals(saved.absolutePath, app.photo.storage.PhotoManager.listSavedPhotos(false).single())
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ViewImageActivity::class.java.name, started.component!!.className)
        assertEquals(saved.absolutePath, started.getStringExtra("image_path"))
    }

    @Test
    fun aPhotoThatFailsToLoadLeavesItsSlotEmptyAndTheFrameOpensWithTheOthers() {
        val activity = startWithTwoPhotos("missing.png", loaded = 1)
        assertNull(slots(activity)[1].drawable)
        slots(activity)[1].performClick()
        // Tapping the empty slot must start nothing; nextStartedActivity is null when no intent
        // was sent.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun theStripSwitchesToABuiltInFrameAndMoreFramesBringsAServerFrameAgainAndAgain() {
        CatalogueServer.start()
        // Home → Tree Frames → Family leaves the catalogue loaded (and its gift-mode flag set)
        val catalogue = Robolectric.buildActivity(FrameActivity::class.java).setup().get()
        val categories = catalogue.findViewById<RecyclerView>(R.id.recycler_frameList)
        idleUntil { categories.childCount == 2 }
        categories.getChildAt(0).findViewById<View>(R.id.layoutClick).performClick()
        assertEquals(ViewFrameActivity::class.java.name, shadowOf(catalogue).nextStartedActivity.component!!.className)

        val activity = startWithTwoPhotos()
        val strip = activity.findViewById<RecyclerView>(R.id.recyclerFrames)
        // Position 2 of the strip is expected to show the built-in frame resIdSet2[2]. Its
        // top-left pixel is compared with the art shown afterwards.
        strip.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.imgFrame).performClick()
        idleUntil { slots(activity).size == 2 }
        val art = activity.findViewById<FrameLayout>(R.id.frame_container).getChildAt(0) as ImageView
        val builtIn = ContextCompat.getDrawable(activity, ResourceIds.resIdSet2[2]) as BitmapDrawable
        assertEquals(builtIn.bitmap.getPixel(0, 0), (art.drawable as BitmapDrawable).bitmap.getPixel(0, 0))

        // Two rounds check that a server frame can be brought in again after the first one. The
        // pause and resume at the end of each round put the editor through the lifecycle before
        // the next round.
        repeat(2) {
            strip.scrollToPosition(5)
            idleUntil { strip.findViewHolderForAdapterPosition(5) != null }
            // The gift icon on the sixth strip item opens the frame catalogue instead of applying
            // a frame.
            strip.findViewHolderForAdapterPosition(5)!!.itemView.findViewById<View>(R.id.imgGift).performClick()
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(ViewFrameActivity::class.java.name, started.component!!.className)
            val frames = Robolectric.buildActivity(ViewFrameActivity::class.java, started).setup().get()
            assertEquals(View.VISIBLE, frames.findViewById<View>(R.id.tattoo_new_gift).visibility)
            val grid = frames.findViewById<RecyclerView>(R.id.recyclerViewCard)
            idleUntil { grid.childCount == 1 }
            grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.imgForeground).performClick()
            idleUntil { slots(activity).size == 2 && slots(activity).all { it.drawable != null } }
            // Picking a frame closes the catalogue without starting anything else, keeps both
            // photos and makes strip position 6 the selected one.
            assertTrue(frames.isFinishing)
            assertNull(shadowOf(frames).nextStartedActivity)
            assertTrue(EditorState.frameImage!!.endsWith("/images/frame_family_1.png"))
            assertEquals(2, EditorState.photos.size)
            assertEquals(6, activity.frameListAdapter.selectedPosition)
            assertTrue(slots(activity)[0].left < slots(activity)[1].left)
            editor.pause().resume()
        }
    }

    @Test
    fun aDoubleTapReopensATextWithItsTextFontAndColourAndTheEditReplacesIt() {
        val activity = startWithTwoPhotos()
        activity.findViewById<View>(R.id.btnAddText).performClick()
        waitFor { activity.findViewById<View?>(ViewIds.edtStickerText) != null }
        activity.findViewById<EditText>(ViewIds.edtStickerText).setText("Tree")
        waitFor { activity.findViewById<RecyclerView>(ViewIds.recyclerFontStyle).childCount > 1 }
        // Font row 1 is expected to yield fonts/2.ttf, as asserted after Done.
        activity.findViewById<RecyclerView>(ViewIds.recyclerFontStyle).child(1).performClick()
        (activity.findViewById<RecyclerView>(ViewIds.recyclerColor).child(2) as ViewGroup).child(0).performClick()
        activity.findViewById<View>(ViewIds.imgBtnDone).performClick()
        waitFor { activity.findViewById<View?>(ViewIds.edtStickerText) == null }

        val stickerView = activity.findViewById<StickerView>(R.id.sticker_view)
        val text = stickerView.currentSticker as CustomTextSticker
        assertEquals("fonts/2.ttf", text.getFontName())
        // reopenText is given the old and new texts. The edit must keep the font and colour chosen
        // when the text was first added.
        val edited = reopenText(activity, stickerView, "Tree", "Oak")
        assertEquals("Oak", edited.text)
        assertEquals("fonts/2.ttf", edited.getFontName())
        assertEquals(text.getTextColor(), edited.getTextColor())
    }
}
