package com.solvetor.animation.maker.video.effect.myadslibrary.ui

import android.os.Looper
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.eldevan.tree.shape.photos.frame.collage.maker.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MoreAppActivityNewTest {

    @Test
    fun listsTheServersApps() {
        CatalogueServer.start()
        val activity = Robolectric.buildActivity(MoreAppActivityNew::class.java).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.vpMoreApps)
        val end = System.currentTimeMillis() + 20000
        while (pager.adapter == null && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(listOf(2, 1), listOf(pager.adapter!!.count, activity.findViewById<ViewPager>(R.id.vpMoreAppsTrending).adapter!!.count))
        assertEquals("Photo Blender", pager.findViewById<TextView>(R.id.txtAppName).text.toString())
    }
}
