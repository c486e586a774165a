/*
 * Shows the terms screen with light status bar icons, a back control that finishes the activity,
 * and a share control that sends the app's name and a fixed store link as plain text through the
 * system chooser.
 */
package com.eldevan.tree.shape.photos.frame.collage.maker.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.eldevan.tree.shape.photos.frame.collage.maker.R

class TermsConditionActivity : AppCompatActivity() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        try {
            val decorView = window.decorView
            // Clears only the light-status-bar bit and leaves the other flags. Any exception is
            // swallowed so the screen still opens.
            decorView.systemUiVisibility = decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        } catch (_: Exception) {}
        setContentView(R.layout.activity_terms_condition)
        findViewById<View>(R.id.icBack).setOnClickListener { view -> onBackClick(this, view) }
        findViewById<View>(R.id.btnShare).setOnClickListener { view -> onShareClick(this, view) }
    }

    private fun onBackClick(activity: TermsConditionActivity, view: View) {
        activity.finish()
    }

    private fun onShareClick(activity: TermsConditionActivity, view: View) {
        activity.shareApp()
    }

    fun shareApp() {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, this@TermsConditionActivity.resources.getString(R.string.app_name))
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.eldevan.tree.shape.photos.frame.collage.maker")
        // createChooser makes the system show the app picker on every share, titled with the
        // choose_one string.
        startActivity(Intent.createChooser(shareIntent, this@TermsConditionActivity.resources.getString(R.string.choose_one)))
    }
}
