/*
 * Drives the app's launch under Robolectric on a 360 by 640 dp screen. It starts the catalogue
 * server, installs the sample media and gives the package a signature, then builds Splash and
 * advances the main looper so that what Splash schedules can run. Home is then built from the
 * intent Splash started. Screenshots are written between the steps, and the test ends by checking
 * that four Home buttons are visible.
 */
package com.eldevan.tree.shape.photos.frame.collage.maker

import CatalogueServer
import MediaStoreStandIn
import android.app.Activity
import android.content.pm.Signature
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.eldevan.tree.shape.photos.frame.collage.maker.activity.HomeActivity
import com.eldevan.tree.shape.photos.frame.collage.maker.activity.SplashScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The app's start, as the README's start command runs it: the catalogue server and the media
 * stand-in, then Splash until Home shows; a screenshot of each screen goes to target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class StartAppTest {
    @Test
    fun splashLeadsToHomeWithItsFourButtons() {
        CatalogueServer.start()
        MediaStoreStandIn.installSamples()
        // An installed app is signed; Splash logs its signature's hash.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature("00"))
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        shot(splash, "1-splash")
        // Ten seconds of looper time, not real time, lets posted delays run, and
        // nextStartedActivity then holds the intent Splash launched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        // Building Home from that intent passes it Splash's extras.
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        shot(home, "2-home")
        for (id in listOf(R.id.btnPickImage, R.id.btnScrapbook, R.id.btnCreation, R.id.btnMoreApps)) {
            assertEquals(View.VISIBLE, home.findViewById<View>(id).visibility)
        }
    }

    private fun shot(activity: Activity, name: String) {
        val v = activity.window.decorView
        // This relies on setup() having laid out the decor view, since createBitmap rejects a zero
        // width or height.
        val b = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        v.draw(Canvas(b))
        File("target/screens").mkdirs()
        // The quality value is ignored for lossless PNG, and the path is relative to the working
        // directory.
        FileOutputStream("target/screens/$name.png").use { b.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
