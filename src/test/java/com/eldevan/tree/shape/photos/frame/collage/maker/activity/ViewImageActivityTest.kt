/*
 * Robolectric tests of the screen that shows one saved collage: its rate prompt, its share and
 * home buttons, and how often the prompt appears. Each test opens the screen on a picture made in
 * the collage folder, after CreationsKit.grant() has run in setUp.
 */
package com.eldevan.tree.shape.photos.frame.collage.maker.activity

import android.content.Intent
import android.view.View
import com.auto.wallpaper.live.background.changer.customdilaog.RateDialogFragment
import com.eldevan.tree.shape.photos.frame.collage.maker.R
import com.eldevan.tree.shape.photos.frame.collage.maker.activity.CreationsKit.later
import com.eldevan.tree.shape.photos.frame.collage.maker.activity.CreationsKit.picture
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ViewImageActivityTest {
    private val saved = picture(CreationsKit.folder("Tree Photo Collage"), "saved.png", 0)

    @Before
    fun setUp() = CreationsKit.grant()

    private fun open(): ViewImageActivity {
        val intent = Intent().setClassName(RuntimeEnvironment.getApplication(), ViewImageActivity::class.java.name)
            .putExtra("image_path", saved.absolutePath)
        return Robolectric.buildActivity(ViewImageActivity::class.java, intent).setup().get()
    }

    private fun rateDialog(a: ViewImageActivity) = a.supportFragmentManager.findFragmentByTag("dialog") as RateDialogFragment?

    @Test
    fun sharesGoesHomeAndRates() {
        val a = open()
        rateDialog(a)!!.requireView().findViewById<View>(R.id.txtRateNow).performClick()
        assertEquals("market://details?id=" + a.packageName, shadowOf(a).nextStartedActivity.dataString)
        a.findViewById<View>(R.id.imgShare).performClick()
        // Share goes through a chooser whose EXTRA_INTENT is the send intent.
        assertEquals(Intent.ACTION_SEND, shadowOf(a).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        later()
        a.findViewById<View>(R.id.iv_home).performClick()
        assertEquals(HomeActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun ratePromptComesEveryFifthView() {
        // Six openings within one test prompt on the first and the sixth. The count of views
        // therefore lives outside each activity, and the prompt returns after five more views.
        assertEquals(listOf(true, false, false, false, false, true), (1..6).map { rateDialog(open()) != null })
    }
}
