package com.eldevan.tree.shape.photos.frame.collage.maker.activity

import android.Manifest
import android.graphics.Bitmap
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import java.util.Calendar

/** Test kit: saved pictures in the two Pictures folders, waiting on the app's coroutines, dialog clicks. */
object CreationsKit {
    /** Grants storage; and as on a device, the public Pictures folder lies in the external storage root. */
    fun grant() {
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ShadowEnvironment.setExternalStorageDirectory(folder("").parentFile!!.toPath())
        // FileProvider keeps the roots it read first for the whole run; each test has its own storage.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    fun folder(name: String) = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name).apply { mkdirs() }

    /** A small PNG saved [daysAgo] days before today noon, [minutes] earlier within that day. */
    fun picture(dir: File, name: String, daysAgo: Int, minutes: Int = 0): File {
        val f = File(dir, name)
        FileOutputStream(f).use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val c = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 12); add(Calendar.DAY_OF_MONTH, -daysAgo); add(Calendar.MINUTE, -minutes) }
        f.setLastModified(c.timeInMillis)
        return f
    }

    fun waitFor(what: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (what()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** Lets the screens' 1 s double-tap guards pass. */
    fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /** Presses the confirm button labelled [label] of the dialog shown under tag "dialog". */
    fun confirm(activity: FragmentActivity, label: String) {
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("dialog") as DialogFragment
        fun find(v: View): View? = if (v is Button && v.text.toString() == label) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(dialog.dialog!!.window!!.decorView)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
