/*
 * Shares an image file through the Android share sheet, either limited to one target app or open
 * to any app. The file is exposed through a FileProvider content URI. When a package is given, it
 * is first checked to be launchable, and the user gets a toast if it is not. shareToAnyApp reuses
 * the same path with a null package, which skips that check and the package restriction. A
 * separate helper adjusts the status bar appearance.
 */
package app.photo.storage

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.eldevan.tree.shape.photos.frame.collage.maker.R
import java.io.File

object SocialShare {

    private val logTag = "JNP__"+this::class.java.simpleName
    var facebookPackage: String = "com.facebook.katana"
    var whatsAppPackage: String = "com.whatsapp"
    var instagramPackage: String = "com.instagram.android"

    @RequiresApi(Build.VERSION_CODES.M)
    fun setLightStatusBar(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val window = activity.window
            val flags = window.decorView.systemUiVisibility

            // Toggle the light status bar icons flag
            window.decorView.systemUiVisibility = flags xor View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = ContextCompat.getColor(activity, R.color.colorPrimaryDark)
        }
    }

    fun shareToApp(mActivity: Activity?, filePath: String?, packageName: String?, isGif: Boolean) {
        try {

            packageName?.let {
                val pm = mActivity!!.packageManager

                // A null launch intent means the package is not installed or has no launchable
                // activity; the message is chosen by comparing with the three package fields.
                if (pm.getLaunchIntentForPackage(packageName) == null) {
                    val message = if (whatsAppPackage == packageName) {
                        "WhatsApp have not been installed"
                    } else if (instagramPackage == packageName) {
                        "Instagram have not been installed"
                    }
                    else if (facebookPackage == packageName) {
                        "Facebook have not been installed"
                    }
                    else{
                        // Any other package gets no message text.
                        null
                    }
                    Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show()
                    // Returns without sharing when the target app cannot be launched.
                    return
                }
            }

            //Share to specific app
            val photoURI = FileProvider.getUriForFile(
                mActivity!!,"${mActivity.packageName}.FileProvider",
                File(filePath)
            )

            // The authority built above must match a FileProvider declared in the manifest;
            // getUriForFile throws for files outside its configured paths, and the catch below
            // handles that.
            val intent = ShareCompat.IntentBuilder.from(mActivity).intent
            intent.action = Intent.ACTION_SEND
            if (isGif) {
                intent.type = "image/gif"
            } else {
                intent.type = "image/*"
            }
            // Restricting the intent to one package leaves the chooser with that app as its only
            // target.
            packageName?.let { packageName ->
                intent.setPackage(packageName)
            }

            intent.putExtra(Intent.EXTRA_STREAM, photoURI)
            intent.putExtra(
                Intent.EXTRA_SUBJECT,
                mActivity.resources.getString(R.string.app_name)
            )
            // A null activity or file path fails earlier with an exception, which the catch below
            // only logs.
            mActivity.startActivity(Intent.createChooser(intent, "Select"))
        } catch (e: Exception) {
            e.printStackTrace()
            Log.i(logTag, "$e")
        }
    }
    /**
     * Passing a null package skips the install check and leaves every app that accepts the image
     * type in the chooser.
     */
    fun shareToAnyApp(activity: Activity?, filePath: String?, isGif: Boolean) {
        try {

            shareToApp(activity, filePath, null, isGif)


        } catch (e: Exception) {
            e.printStackTrace()
            Log.i(logTag, "$e")
        }
    }

}
