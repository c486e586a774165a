package com.eldevan.tree.shape.photos.frame.collage.maker.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.session.EditorState
import com.eldevan.tree.shape.photos.frame.collage.maker.R
import com.eldevan.tree.shape.photos.frame.collage.maker.categorys.parameter.ParameterList
import com.eldevan.tree.shape.photos.frame.collage.maker.model.PhotoModel
import org.junit.Assert.assertEquals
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

    private fun idleUntil(done: () -> Boolean) {
        repeat(300) {
            if (done()) return
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        throw AssertionError("timed out")
    }

    private fun slot(left: Float) = ParameterList().apply {
        thumbImage = File("stubs/host/data/images/shape_circle.png").absolutePath
        left_margin = left
        top_margin = 12.5f
        width = 37.5f
        height = 37.5f
    }

    @Test
    fun placesEachPhotoInItsOwnSlotAndSavesThePictureIntoTheCollageFolder() {
        val media = File("stubs/host/data/media/Camera")
        EditorState.photos.clear()
        EditorState.photos.addAll(listOf(PhotoModel(File(media, "red.png").absolutePath), PhotoModel(File(media, "blue.png").absolutePath)))
        EditorState.pendingTitle = File("stubs/host/data/images/frame_family_1.png").absolutePath
        EditorState.parameterCache = arrayListOf(slot(8.33f), slot(54.17f))

        val activity = Robolectric.buildActivity(TreeFramesActivity::class.java).setup().get()
        val frame = activity.findViewById<FrameLayout>(R.id.frame_container)
        val slots = { (1 until frame.childCount).map { frame.getChildAt(it) as ImageView } }
        idleUntil { slots().size == 2 && slots().all { it.drawable != null } }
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
}
