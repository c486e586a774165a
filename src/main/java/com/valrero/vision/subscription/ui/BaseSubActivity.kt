/*
 * Open activity base that creates its own SubscriptionPreferences during onCreate and reads the
 * stored enabled flag. The field is private, so subclasses cannot reach it.
 */
package com.valrero.vision.subscription.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.valrero.vision.subscription.prefs.SubscriptionKeys
import app.subscription.prefs.SubscriptionPreferences

open class BaseSubActivity : AppCompatActivity() {
    private lateinit var subscriptionManager: SubscriptionPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subscriptionManager = SubscriptionPreferences(this)
        // The stored flag is read but its value is not used here
        subscriptionManager.getBoolean(
            SubscriptionKeys.enabledFlagKey,
            false
        )
    }

}
