package com.eldevan.tree.shape.photos.frame.collage.maker.utils

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** "subscribed" written by the splash (setBoolean) or the subscription screen (putBoolean) is what every screen reads. */
@RunWith(RobolectricTestRunner::class)
class PreferenceUtilsTest {
    @Test
    fun everyWriterAndReaderUseOneFile() {
        val context = RuntimeEnvironment.getApplication()
        assertFalse(PreferenceUtils.getBoolean(context, "subscribed"))
        PreferenceUtils.putBoolean(context, "subscribed", true)
        assertTrue(PreferenceUtils.getBoolean(context, "subscribed"))
        PreferenceUtils.setBoolean(context, "subscribed", false)
        assertFalse(PreferenceUtils.getBoolean(context, "subscribed", true))
    }
}
