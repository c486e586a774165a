/*
 * Robolectric tests that the splash screen ends by starting HomeActivity, with the catalogue
 * server running and the package given a signature before the activity is built.
 */
package com.eldevan.tree.shape.photos.frame.collage.maker.activity

import CatalogueServer
import android.content.pm.Signature
import android.os.Looper
import com.eldevan.tree.shape.photos.frame.collage.maker.utils.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashScreenActivityTest {
    @Test
    fun unpaidUserGoesHomeAfterTheAppOpenAd() {
        CatalogueServer.start()
        // Billing answers unpaid, which clears a stale flag.
        val app = RuntimeEnvironment.getApplication()
        PreferenceUtils.setBoolean(app, "subscribed", true)
        // An installed app is signed; the splash logs its key hash.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature("00"))
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        // Well before the 8 s fallback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // After one second, the stale flag set above must be cleared, HomeActivity started and the
        // splash finishing.
        assertFalse(PreferenceUtils.getBoolean(splash, "subscribed"))
        assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun goesHomeWhenTheAdLoadsBeforeTheSplashHasStarted() {
        CatalogueServer.start()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature("00"))
        // Only create() runs, so the activity is never started or resumed. Idling 10 s, past the 8
        // s fallback, must still send it home.
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).create().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
