package app.subscription.prefs

import com.valrero.vision.subscription.prefs.SubscriptionKeys as Keys

/**
 * The keys SubscriptionPreferences saves under. Each returns the key BaseSubscriptionActivity,
 * BaseSubActivity and the splash read the same value back with (see the saver each one serves).
 */
object SubscriptionKeys {
    fun codeKey() = Keys.currencyCodeKey
    fun booleanKey() = com.subscription.billing.core.prefs.keys.SubscriptionKeys.purchaseKey()
    fun flagKey() = Keys.enabledFlagKey
    fun monthlyPriceKey() = Keys.monthlyPriceKey
    fun longKey() = Keys.monthlyPriceAmountKey
    fun introTrialKey() = Keys.monthlyTrialKey
    fun lifetimePriceKey() = Keys.yearlyPriceKey
    fun durationKey() = Keys.yearlyPriceAmountKey
    fun trialDurationKey() = Keys.yearlyTrialKey
    // saveYearlyPrice stores the weekly plan's price
    fun yearlyPriceKey() = Keys.weeklyPriceKey
    fun expiryKey() = Keys.weeklyPriceAmountKey
    fun trialPeriodKey() = Keys.weeklyTrialKey
}
