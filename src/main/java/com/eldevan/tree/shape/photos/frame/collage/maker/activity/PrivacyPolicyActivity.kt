/*
 * Shows the privacy policy in a WebView with JavaScript enabled. The address is the
 * catalogue.server system property plus /policy when that property is set, otherwise a fixed page.
 * Back presses step through the WebView history and close the activity only when no history is
 * left.
 */
package com.eldevan.tree.shape.photos.frame.collage.maker.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.eldevan.tree.shape.photos.frame.collage.maker.R

class PrivacyPolicyActivity : AppCompatActivity() {
	private var webView: WebView? = null
	override fun onBackPressed() {
		if (webView != null && webView!!.canGoBack()) {
			webView!!.goBack()
		} else {
			super.onBackPressed()
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		try {
			val decorView: View = window.decorView
			// Clears only the light-status-bar flag and keeps the other flags; any exception is
			// ignored so the page still loads.
			decorView.systemUiVisibility = decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
		} catch (exception: Exception) {
		}
		setContentView(R.layout.activity_privacy_policy)

		// Find the WebView
		webView = findViewById(R.id.webView)

		// Enable JavaScript
		val webSettings = webView!!.settings
		webSettings.javaScriptEnabled = true

		// Set a WebViewClient that opens links within your app
		webView!!.webViewClient = object : WebViewClient() {
			override fun onReceivedError(
				view: WebView,
				errorCode: Int,
				description: String,
				failingUrl: String
			) {
				// Shows the error description as a short toast and leaves the activity open.
				Toast.makeText(this@PrivacyPolicyActivity, description, Toast.LENGTH_SHORT).show()
			}
		}

		// Load the URL
		webView!!.loadUrl(System.getProperty("catalogue.server")?.let { "$it/policy" } ?: "https://policy-pages.example/2019/03/image-crop-n-wallpaper-changer.html")
	}
}
