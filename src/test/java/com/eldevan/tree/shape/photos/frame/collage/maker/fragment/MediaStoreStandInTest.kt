package com.eldevan.tree.shape.photos.frame.collage.maker.fragment

import MediaStoreStandIn
import android.content.ContentUris
import android.provider.MediaStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MediaStoreStandInTest {
    @Test
    fun galleryQueryListsTheSamplePhotosByAlbumNewestFirst() {
        MediaStoreStandIn.installSamples()
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        val images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media._ID)
        val albums = LinkedHashMap<String, MutableList<String>>()
        var firstId = 0L
        resolver.query(images, projection, "NOT mime_type = 'image/gif'", null,
            MediaStore.Images.Media.DATE_ADDED + " DESC")!!.use {
            while (it.moveToNext()) {
                if (firstId == 0L) firstId = it.getLong(it.getColumnIndex(MediaStore.Images.Media._ID))
                albums.getOrPut(it.getString(0)) { ArrayList() }.add(it.getString(1))
            }
        }
        assertEquals(listOf("Camera", "Nature"), albums.keys.toList())
        assertEquals(listOf("blue.png", "green.png", "red.png", "yellow.png"), albums["Camera"]!!.map { File(it).name })
        assertEquals(3, albums["Nature"]!!.size)
        // a content URI opens the photo's bytes, as an image loader reads it
        val bytes = resolver.openInputStream(ContentUris.withAppendedId(images, firstId))!!.use { it.readBytes() }
        assertEquals(File(albums["Camera"]!![0]).length(), bytes.size.toLong())
        // a delete by path (as the app's deleter asks) removes the row and the file
        val path = albums["Nature"]!![0]
        assertEquals(1, resolver.delete(MediaStore.Files.getContentUri("external"), "_data=?", arrayOf(path)))
        assertTrue(!File(path).exists())
    }
}
