package app.network

import android.content.Context
import android.net.ConnectivityManager

/**
 * Whether the device has a connected network. A null context counts as offline.
 */
object ConnectivityUtils {
    @JvmStatic
    fun isConnected(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val info = manager?.activeNetworkInfo
        return info != null && info.isConnected
    }

    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean = isConnected(context)
}
