package app.subscription.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/** One row of the `subscriptions` table, in the columns SubscriptionDaoImpl binds and reads. */
@Entity(tableName = "subscriptions")
class Subscription {
    @PrimaryKey(autoGenerate = true)
    var primaryKey: Int = 0
    var subscriptionStatusJson: String? = null
    var subAlreadyOwned: Boolean = false
    var isLocalPurchase: Boolean = false
    var sku: String? = null
    var purchaseToken: String? = null
    var isEntitlementActive: Boolean = false
    var willRenew: Boolean = false
    var activeUntilMillisec: Long = 0
    var isFreeTrial: Boolean = false
    var isGracePeriod: Boolean = false
    var isAccountHold: Boolean = false

    /** Set by SubscriptionRepository from the billing purchases; not a column. */
    @Ignore
    var isPurchased: Boolean = false
}
