package com.subscription.billing.core.prefs.keys

/** The key of the "purchase event already logged" flag in the "SubscriptionLocal" preferences. */
object SubscriptionKeys {
    fun purchaseKey() = "purchase_logged"
}
