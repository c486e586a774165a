/*
 * Reads flags from the private "my_pref" preferences file.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

class PrefsManager(context: Context?) {
    private val prefs: SharedPreferences
    /**
     * True until an "isFirst" value has been stored.
     */
    val isFirstLaunch: Boolean
        get() = prefs.getBoolean("isFirst", true)

    init {
        prefs = context!!.getSharedPreferences("my_pref", Context.MODE_PRIVATE)
    }
}
