/*
 * Holds the preference key strings for each plan's price text, price amount and trial, plus the
 * currency code and an enabled flag. SubSplashBaseActivity reads the amounts, the currency and the
 * flag through these keys.
 */
package com.valrero.vision.subscription.prefs

/** The keys of the "SubscriptionLocal" preferences that the subscription screens read. */
object SubscriptionKeys {
    const val weeklyPriceKey = "weekly_price"
    const val monthlyPriceKey = "monthly_price"
    const val yearlyPriceKey = "yearly_price"
    const val weeklyPriceAmountKey = "weekly_price_amount"
    const val monthlyPriceAmountKey = "monthly_price_amount"
    const val yearlyPriceAmountKey = "yearly_price_amount"
    const val weeklyTrialKey = "weekly_trial"
    const val monthlyTrialKey = "monthly_trial"
    const val yearlyTrialKey = "yearly_trial"
    const val currencyCodeKey = "currency_code"
    const val enabledFlagKey = "subscription_enabled"
}
