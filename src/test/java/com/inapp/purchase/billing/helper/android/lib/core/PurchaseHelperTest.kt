/*
 * Robolectric test that the splash screen writes "subscribed" from what billing reports: false
 * with no purchase, and true once BillingClient holds a yearly subscription. After each test the
 * static list of recorded purchases is cleared.
 */
package com.inapp.purchase.billing.helper.android.lib.core

import android.content.pm.Signature
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.eldevan.tree.shape.photos.frame.collage.maker.activity.SplashScreenActivity
import com.eldevan.tree.shape.photos.frame.collage.maker.utils.PreferenceUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PurchaseHelperTest {

    @After
    fun forgetPurchases() = BillingClient.clearPurchasesForTest()

    /** The splash's billing answer is what "subscribed" holds afterwards, in both directions. */
    @Test
    fun splashWritesWhetherBillingKnowsASubscription() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature("00"))
        // Starting from true shows that the first splash overwrites a stale value instead of
        // keeping it.
        PreferenceUtils.setBoolean(app, "subscribed", true)
        Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        // Idling runs the callbacks BillingClient posted, so the value is read after they have
        // been handled.
        shadowOf(Looper.getMainLooper()).idle()
        val unpaid = PreferenceUtils.getBoolean(app, "subscribed")
        BillingClient.recordPurchaseForTest("subscribe_yearly_treecollage")
        Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false, true), listOf(unpaid, PreferenceUtils.getBoolean(app, "subscribed")))
    }
}
