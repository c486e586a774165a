/*
 * Wraps the private SharedPreferences file SubscriptionLocal with typed reads and writes. Getters
 * take any key, while each save method writes one fixed SubscriptionKeys key, so reading a saved
 * value back needs that key and a matching type.
 */
package app.subscription.prefs

import android.content.Context
import android.content.SharedPreferences

class SubscriptionPreferences(private val context: Context) {
    private val preferences: SharedPreferences = context.getSharedPreferences("SubscriptionLocal", Context.MODE_PRIVATE)

    /**
     * A key holding another type throws ClassCastException, so getters must match what the save
     * method wrote.
     */
    fun getBoolean(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

    fun getLong(key: String, defaultValue: Long): Long = preferences.getLong(key, defaultValue)

    /**
     * A missing key returns the non-null defaultValue, which is why the result can be asserted
     * with !!.
     */
    fun getString(key: String, defaultValue: String): String = preferences.getString(key, defaultValue)!!

    /**
     * apply() updates memory at once and writes to disk later, so an immediate read sees the new
     * value; the same holds for every save method below.
     */
    fun saveCode(code: String) {
        preferences.edit().putString(SubscriptionKeys.codeKey(), code).apply()
    }

    fun saveBoolean(value: Boolean) {
        preferences.edit().putBoolean(SubscriptionKeys.booleanKey(), value).apply()
    }

    fun saveLong(value: Long) {
        preferences.edit().putLong(SubscriptionKeys.longKey(), value).apply()
    }

    fun saveMonthlyPrice(price: String) {
        preferences.edit().putString(SubscriptionKeys.monthlyPriceKey(), price).apply()
    }

    fun saveIntroTrial(trial: String) {
        preferences.edit().putString(SubscriptionKeys.introTrialKey(), trial).apply()
    }

    fun saveYearlyPrice(price: String) {
        preferences.edit().putString(SubscriptionKeys.yearlyPriceKey(), price).apply()
    }

    fun saveExpiry(value: Long) {
        preferences.edit().putLong(SubscriptionKeys.expiryKey(), value).apply()
    }

    fun saveTrialPeriod(trial: String) {
        preferences.edit().putString(SubscriptionKeys.trialPeriodKey(), trial).apply()
    }

    fun saveFlagEnabled(value: Boolean) {
        preferences.edit().putBoolean(SubscriptionKeys.flagKey(), value).apply()
    }

    fun saveDuration(value: Long) {
        preferences.edit().putLong(SubscriptionKeys.durationKey(), value).apply()
    }

    fun saveLifetimePrice(price: String) {
        preferences.edit().putString(SubscriptionKeys.lifetimePriceKey(), price).apply()
    }

    fun saveTrialDuration(trial: String) {
        preferences.edit().putString(SubscriptionKeys.trialDurationKey(), trial).apply()
    }
}
