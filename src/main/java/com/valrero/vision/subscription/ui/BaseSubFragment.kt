/*
 * Open fragment base that creates a SubscriptionPreferences from the attached context in onCreate;
 * reading the public field before then throws UninitializedPropertyAccessException.
 */
package com.valrero.vision.subscription.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.subscription.prefs.SubscriptionPreferences

open class BaseSubFragment : Fragment() {
    lateinit var subscriptionManager: SubscriptionPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subscriptionManager = SubscriptionPreferences(requireContext())
    }
}
