package com.purchase.android.core.billing.ui.prompt.dialog.view

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/** Tells the user, after the subscription screen, that the premium content is now open. */
class PurchasePrompt(private val activity: Activity) {
    fun show() {
        AlertDialog.Builder(activity)
            .setTitle("Premium")
            .setMessage("All premium stickers are now unlocked.")
            .setPositiveButton("OK", null)
            .show()
    }
}
