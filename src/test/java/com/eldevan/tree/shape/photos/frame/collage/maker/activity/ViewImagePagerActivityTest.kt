/*
 * Robolectric tests of the pager over saved collages: sharing the picture on show, and deleting
 * pictures until none are left. setUp makes three pictures in the collage folder and opens the
 * pager on the second with isScrapbook false. It then waits until the pager has an adapter, which
 * both tests read.
 */
package com.eldevan.tree.shape.photos.frame.collage.maker.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.eldevan.tree.shape.photos.frame.collage.maker.R
import com.eldevan.tree.shape.photos.frame.collage.maker.activity.CreationsKit.confirm
import com.eldevan.tree.shape.photos.frame.collage.maker.activity.CreationsKit.later
import com.eldevan.tree.shape.photos.frame.collage.maker.activity.CreationsKit.picture
import com.eldevan.tree.shape.photos.frame.collage.maker.activity.CreationsKit.waitFor
import com.eldevan.tree.shape.photos.frame.collage.maker.fragment.TreeCollageCreationFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ViewImagePagerActivityTest {
    private val tree = CreationsKit.folder("Tree Photo Collage")
    private val p1 = picture(tree, "p1.png", 0)
    private val p2 = picture(tree, "p2.png", 0, 1)
    private val p3 = picture(tree, "p3.png", 0, 2)
    private lateinit var a: ViewImagePagerActivity

    @Before
    fun setUp() {
        CreationsKit.grant()
        val intent = Intent(Intent.ACTION_MAIN).setClassName(org.robolectric.RuntimeEnvironment.getApplication().packageName, ViewImagePagerActivity::class.java.name)
            .putExtra("image_path", p2.absolutePath).putExtra("isScrapbook", false)
        a = Robolectric.buildActivity(ViewImagePagerActivity::class.java, intent).setup().get()
        waitFor { pager().adapter != null }
        later()
    }

    private fun pager() = a.findViewById<ViewPager>(R.id.imagePager)

    @Test
    fun sharesTheShownPicture() {
        // p2 is the middle of three pictures, so opening on it puts the pager at index 1.
        assertEquals(1, pager().currentItem)
        a.findViewById<View>(R.id.iv_share_image).performClick()
        val send = shadowOf(a).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The shared picture goes out as a content URI from the app's FileProvider, and its path
        // must name the file on show.
        assertEquals(a.packageName + ".FileProvider", uri.authority)
        assertTrue(uri.path!!.endsWith("/p2.png"))
        later()
        a.findViewById<View>(R.id.iv_whatsup_share).performClick()
        // Robolectric has no WhatsApp installed, so this share only shows the toast.
        assertEquals("WhatsApp have not been installed", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun deleteRemovesTheFileStepsBackThenCloses() {
        a.findViewById<View>(R.id.iv_delete).performClick()
        confirm(a, "DELETE")
        assertFalse(p2.exists())
        assertTrue(TreeCollageCreationFragment.reloadPending)
        // With p2 gone from index 1, two pictures remain and the pager steps back to index 0,
        // which shows p1. Deleting p1 then leaves p3 at index 0, and deleting p3 closes the
        // screen.
        assertEquals(listOf(2, 0), listOf(pager().adapter!!.count, pager().currentItem))
        for (file in listOf(p1, p3)) {
            later()
            a.findViewById<View>(R.id.iv_delete).performClick()
            confirm(a, "DELETE")
            assertFalse(file.exists())
        }
        assertTrue(a.isFinishing)
    }
}
