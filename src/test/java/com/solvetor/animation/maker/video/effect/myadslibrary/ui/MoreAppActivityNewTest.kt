/*
 * Robolectric tests of the more-apps screen fed by CatalogueServer. The main and trending pagers
 * must get the server's apps, and a GIF served as a banner image must be shown.
 */
package com.solvetor.animation.maker.video.effect.myadslibrary.ui

import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.eldevan.tree.shape.photos.frame.collage.maker.R
import com.eldevan.tree.shape.photos.frame.collage.maker.activity.waitFor
import com.eldevan.tree.shape.photos.frame.collage.maker.activity.withCatalogueData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class MoreAppActivityNewTest {

    @Test
    fun listsTheServersApps() {
        CatalogueServer.start()
        val activity = Robolectric.buildActivity(MoreAppActivityNew::class.java).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.vpMoreApps)
        // Poll for at most 20 seconds. Each pass sleeps so that work off the main thread can move
        // on, then idles the main looper to run what that work posted. If the adapter never comes,
        // the !! below fails the test.
        val end = System.currentTimeMillis() + 20000
        while (pager.adapter == null && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Two apps go to the main pager and one to the trending pager.
        assertEquals(listOf(2, 1), listOf(pager.adapter!!.count, activity.findViewById<ViewPager>(R.id.vpMoreAppsTrending).adapter!!.count))
        assertEquals("Photo Blender", pager.findViewById<TextView>(R.id.txtAppName).text.toString())
    }

    @Test
    fun aGifBannerIsShown() {
        CatalogueServer.start()
        val gif = Base64.getDecoder().decode("R0lGODlhAQABAIAAAP///wAAACH5BAEAAAAALAAAAAABAAEAAAICRAEAOw==")
        // One non-trending app whose image is the GIF, though its path ends in .png.
        val apps = """{"data":[{"name":"Gif","app_link":"https://example.com","image":"{{server}}/images/gif.png","is_trending":false}]}"""
        withCatalogueData("more_apps.json" to apps.toByteArray(), "images/gif.png" to gif) {
            val activity = Robolectric.buildActivity(MoreAppActivityNew::class.java).setup().get()
            waitFor { activity.findViewById<ImageView?>(R.id.imgBlurImage)?.drawable != null }
        }
    }
}
