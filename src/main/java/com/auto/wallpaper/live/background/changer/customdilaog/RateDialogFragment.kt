/*
 * A dialog fragment with two choices. "Later" just dismisses it. "Now" sends an ACTION_VIEW intent
 * for the store page of the given package and then dismisses.
 */
package com.auto.wallpaper.live.background.changer.customdilaog

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.eldevan.tree.shape.photos.frame.collage.maker.R

/** Asks the user to rate the app; "Rate now" opens the store page of [packageName]. */
class RateDialogFragment(private val packageName: String) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.creations_dialog_rate, container, false)
        view.findViewById<View>(R.id.txtRateLater).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.txtRateNow).setOnClickListener {
            try {
                // The market: scheme reaches an installed store app.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            } catch (e: ActivityNotFoundException) {
                // Where no activity handles market:, the same package's page opens on the web
                // instead.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
            }
            dismiss()
        }
        return view
    }
}
