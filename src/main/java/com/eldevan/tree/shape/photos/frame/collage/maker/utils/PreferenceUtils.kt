/*
 * Reads and writes boolean flags in one private preferences file. JvmStatic lets Java call these
 * as static methods.
 */
package com.eldevan.tree.shape.photos.frame.collage.maker.utils

import android.content.Context

/**
 * Boolean settings of the app (such as "subscribed"), all kept in one preferences file.
 */
object PreferenceUtils {
    private const val PREFS_NAME = "SharedPreference"

    /**
     * JvmOverloads adds a two-argument form for Java that defaults to false.
     */
    @JvmStatic
    @JvmOverloads
    fun getBoolean(context: Context, key: String, defValue: Boolean = false): Boolean =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(key, defValue)

    @JvmStatic
    fun setBoolean(context: Context, key: String, value: Boolean) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun putBoolean(context: Context, key: String, value: Boolean) = setBoolean(context, key, value)
}
