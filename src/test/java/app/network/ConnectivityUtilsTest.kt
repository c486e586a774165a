package app.network

import android.content.Context
import android.net.ConnectivityManager
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConnectivityUtilsTest {
    @Test
    fun offlineOrWithoutContextIsNotConnected() {
        val context = RuntimeEnvironment.getApplication()
        assertTrue(ConnectivityUtils.isNetworkAvailable(context))
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(manager).setActiveNetworkInfo(null)
        assertFalse(ConnectivityUtils.isConnected(context))
        assertFalse(ConnectivityUtils.isNetworkAvailable(context))
        assertFalse(ConnectivityUtils.isConnected(null))
    }
}
