package app.offline.ads

import android.content.Context

/** Remembers whether the offline house ad was clicked; once it was, native ads replace it. */
class AdsPreference(context: Context) {
    private val prefs = context.getSharedPreferences("offline_ad", Context.MODE_PRIVATE)

    fun setValue(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    val isEnabled: Boolean
        get() = prefs.getBoolean("adsClickOrNot", false)
}
