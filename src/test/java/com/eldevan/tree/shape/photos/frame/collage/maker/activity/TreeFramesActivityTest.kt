package com.eldevan.tree.shape.photos.frame.collage.maker.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.session.ResourceIds
import app.session.EditorState
import com.eldevan.tree.shape.photos.frame.collage.maker.R
import com.eldevan.tree.shape.photos.frame.collage.maker.categorys.parameter.CategoryParametersItem
import com.eldevan.tree.shape.photos.frame.collage.maker.categorys.parameter.ParameterList
import com.eldevan.tree.shape.photos.frame.collage.maker.model.PhotoModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TreeFramesActivityTest {

    private fun slot(left: Float) = ParameterList().apply {
        thumbImage = File("stubs/host/data/images/shape_circle.png").absolutePath
        left_margin = left
        top_margin = 12.5f
        width = 37.5f
        height = 37.5f
    }

    private fun startWithTwoPhotos(): TreeFramesActivity {
        val media = File("stubs/host/data/media/Camera")
        EditorState.photos.clear()
        EditorState.photos.addAll(listOf(PhotoModel(File(media, "red.png").absolutePath), PhotoModel(File(media, "blue.png").absolutePath)))
        EditorState.pendingTitle = File("stubs/host/data/images/frame_family_1.png").absolutePath
        EditorState.parameterCache = arrayListOf(slot(8.33f), slot(54.17f))
        val activity = Robolectric.buildActivity(TreeFramesActivity::class.java).setup().get()
        idleUntil { slots(activity).size == 2 && slots(activity).all { it.drawable != null } }
        return activity
    }

    private fun slots(activity: TreeFramesActivity): List<ImageView> {
        val frame = activity.findViewById<FrameLayout>(R.id.frame_container)
        return (1 until frame.childCount).map { frame.getChildAt(it) as ImageView }
    }

    @Test
    fun placesEachPhotoInItsOwnSlotAndSavesThePictureIntoTheCollageFolder() {
        val activity = startWithTwoPhotos()
        val slots = { slots(activity) }
        val centre = { b: Bitmap -> b.getPixel(b.width / 2, b.height / 2) }
        val photoColours = EditorState.photos.map { centre(File(it.imagePath!!).inputStream().use(BitmapFactory::decodeStream)) }
        assertEquals(photoColours, slots().map { centre((it.drawable as BitmapDrawable).bitmap) })
        assertEquals(slots()[0].width, slots()[1].width)

        activity.findViewById<View>(R.id.btnSaveCollage).performClick()
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Tree Photo Collage")
        val saved = folder.listFiles()!!.single()
        assertEquals(saved.absolutePath, app.photo.storage.PhotoManager.listSavedPhotos(false).single())
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ViewImageActivity::class.java.name, started.component!!.className)
        assertEquals(saved.absolutePath, started.getStringExtra("image_path"))
    }

    @Test
    fun theStripSwitchesToABuiltInFrameAndItsGiftSlotBringsAServerFrame() {
        val activity = startWithTwoPhotos()
        val strip = activity.findViewById<RecyclerView>(R.id.recyclerFrames)
        strip.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.imgFrame).performClick()
        idleUntil { slots(activity).size == 2 }
        val art = activity.findViewById<FrameLayout>(R.id.frame_container).getChildAt(0) as ImageView
        val builtIn = ContextCompat.getDrawable(activity, ResourceIds.resIdSet2[2]) as BitmapDrawable
        assertEquals(builtIn.bitmap.getPixel(0, 0), (art.drawable as BitmapDrawable).bitmap.getPixel(0, 0))

        strip.scrollToPosition(5)
        idleUntil { strip.findViewHolderForAdapterPosition(5) != null }
        strip.findViewHolderForAdapterPosition(5)!!.itemView.findViewById<View>(R.id.imgGift).performClick()
        assertEquals(ViewFrameActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(EditorState.isSaving)

        val serverFrame = CategoryParametersItem().apply {
            image = File("stubs/host/data/images/frame_family_2.png").absolutePath
            category_parameter_details = listOf(slot(20f), slot(60f))
        }
        EditorState.rewardListener!!.onParamRewarded(serverFrame)
        idleUntil { slots(activity).size == 2 && slots(activity).all { it.drawable != null } }
        assertEquals(serverFrame.image, EditorState.pendingTitle)
        assertEquals(6, activity.frameListAdapter.selectedPosition)
        assertTrue(slots(activity)[0].left < slots(activity)[1].left)
    }
}
