/*
 * Contract for observing a subscription list as LiveData, replacing it and clearing it.
 */
package app.subscription.dao

import androidx.lifecycle.LiveData
import app.subscription.model.Subscription

interface SubscriptionSource {
    fun getSubscriptions(): LiveData<List<Subscription>>

    fun setSubscriptions(subscriptions: List<Subscription>)
    fun clearSubscriptions()
}
