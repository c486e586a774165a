/*
 * Runs EditImageActivity under Robolectric with native graphics. Each test starts from an 8×8
 * bitmap of one colour placed in TreeFramesActivity.mEditableBitmap. The tests tap a filter
 * thumbnail, the sharpness, brightness, flip, rotate or gallery controls. They then read back the
 * bitmap drawn in imgMain, the shared editable bitmap or the activity's result code. The extension
 * helpers read the drawn bitmap and imitate letting go of a slider.
 */
package com.eldevan.tree.shape.photos.frame.collage.maker.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import com.eldevan.tree.shape.photos.frame.collage.maker.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditImageActivityTest {

    @Before
    fun setUp() {
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The channels are all different (200, 100, 50), so greying or any shift between channels
        // shows at the sampled pixel (4, 4).
        TreeFramesActivity.mEditableBitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 100, 50)) }
    }

    @Test
    fun appliesTheTappedFilterAndReturnsTheEditedPhotoWith101() {
        val activity = Robolectric.buildActivity(EditImageActivity::class.java).setup().get()
        val effects = activity.findViewById<RecyclerView>(R.id.recyclerEffects)
        // The effect rows are bound on the main looper, so the view holder at position 1 is null
        // until the looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
        effects.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.imgFrame).performClick()
        activity.findViewById<View>(R.id.imgBtnDone).performClick()

        // Done returns 101 and writes the filtered result back into the shared bitmap. With the
        // filter at position 1, that bitmap ends up grey, with red = green = blue.
        assertEquals(101, shadowOf(activity).resultCode)
        val pixel = TreeFramesActivity.mEditableBitmap!!.getPixel(4, 4)
        assertEquals(Color.red(pixel), Color.green(pixel))
        assertEquals(Color.green(pixel), Color.blue(pixel))
    }

    @Test
    fun filterListStartsWithTheIdentityAndHoldsTwentyThreeDistinctFilters() {
        val activity = Robolectric.buildActivity(EditImageActivity::class.java).setup().get()
        // Each filter's 4×5 matrix becomes a list of 20 floats, so matrices compare by value and
        // can be put in a set.
        val matrices = activity.colorFilters.map { ColorMatrix().also { m -> it.getColorMatrix(m) }.array.toList() }
        assertEquals(23, matrices.size)
        assertArrayEquals(ColorMatrix().array, matrices[0].toFloatArray(), 0f)
        // A set of 23 means no two filters share a matrix.
        assertEquals(23, matrices.toSet().size)
        val grey = matrices[1]
        // When the red, green and blue output rows are equal, every output channel gets the same
        // weighted sum, which is why filter 1 is grey.
        assertEquals(grey.subList(0, 5), grey.subList(5, 10))
        assertEquals(grey.subList(0, 5), grey.subList(10, 15))
    }

    private fun EditImageActivity.shown() = (findViewById<ImageView>(R.id.imgMain).drawable as BitmapDrawable).bitmap

    private fun EditImageActivity.release(slider: Int, progress: Int) {
        val bar = findViewById<SeekBar>(slider)
        bar.progress = progress
        // Setting progress alone never reaches onStopTrackingTouch, so the listener is called
        // directly, as the end of a real drag would call it.
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
    }

    @Test
    fun sharpeningAPlainPhotoKeepsItsColourAtAnySliderValue() {
        val activity = Robolectric.buildActivity(EditImageActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.llSharpness).performClick()
        activity.release(R.id.seekbarSharpness, 80)
        val pixel = activity.shown().getPixel(4, 4)
        // The centre pixel has only equal neighbours. Any drift from (200, 100, 50) therefore
        // comes from the sharpening itself and not from an edge.
        assertEquals(listOf(200, 100, 50), listOf(Color.red(pixel), Color.green(pixel), Color.blue(pixel)))
    }

    @Test
    fun aFlippedThenRotatedPhotoStaysAsShownWhenTheBrightnessIsReleased() {
        // A 4×2 blue bitmap with one red corner makes the orientation visible. After flip and
        // rotate it is drawn 2 wide and 4 tall, which is the region the comparison below reads.
        TreeFramesActivity.mEditableBitmap = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE); setPixel(0, 0, Color.RED) }
        val activity = Robolectric.buildActivity(EditImageActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.llFlip).performClick()
        activity.findViewById<View>(R.id.llRotate).performClick()
        // The bitmap is captured before the slider is released, so the check shows that applying
        // brightness keeps the flip and rotation rather than starting again from the unturned
        // bitmap.
        val shown = activity.shown()
        activity.release(R.id.seekbarBrightness, 5)
        val pixels = { b: Bitmap -> IntArray(8).also { b.getPixels(it, 0, 2, 0, 0, 2, 4) } }
        assertArrayEquals(pixels(shown), pixels(activity.shown()))
    }

    @Test
    fun aGalleryPickThatFailsToLoadGivesBackTheImageAndDone() {
        val activity = Robolectric.buildActivity(EditImageActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.llGallery).performClick()
        // The gallery button starts a picker for a result. The test answers RESULT_OK with the Uri
        // of a file that does not exist.
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra("EXTRA_SELECTED_URI", "file:///missing.png"))
        // The load runs in the background, and imgBtnDone becoming enabled again marks its end.
        // idleUntil is the polling helper declared in GalleryActivityTest.kt.
        idleUntil { activity.findViewById<View>(R.id.imgBtnDone).isEnabled }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.imgMain).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressBar).visibility)
    }
}
