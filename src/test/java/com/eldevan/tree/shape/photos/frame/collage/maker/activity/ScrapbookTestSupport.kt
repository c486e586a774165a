package com.eldevan.tree.shape.photos.frame.collage.maker.activity

import android.app.Activity
import android.graphics.Bitmap
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.resource.ids.ViewIds
import app.session.EditorState
import app.sticker.text.model.CustomTextSticker
import com.eldevan.tree.shape.photos.frame.collage.maker.model.PhotoModel
import com.xiaopo.flying.sticker.StickerView
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration

/** Runs the main looper until the condition holds (background loads post back to it). */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 15000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

/** Runs [block] while the catalogue server serves a copy of its data with [files] (name to bytes) put in. */
fun withCatalogueData(vararg files: Pair<String, ByteArray>, block: () -> Unit) {
    val dir = kotlin.io.path.createTempDirectory("catalogue").toFile()
    CatalogueServer.dataDir().copyRecursively(dir)
    for ((name, bytes) in files) File(dir, name).writeBytes(bytes)
    System.setProperty("catalogue.data", dir.path)
    try { block() } finally { System.clearProperty("catalogue.data") }
}

/** A finger on the window at the given window points (one pair per finger). */
fun touch(root: View, action: Int, vararg xy: Float) {
    val n = xy.size / 2
    val props = Array(n) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
    val coords = Array(n) { MotionEvent.PointerCoords().apply { x = xy[2 * it]; y = xy[2 * it + 1]; pressure = 1f; size = 1f } }
    val now = SystemClock.uptimeMillis()
    root.dispatchTouchEvent(MotionEvent.obtain(now, now, action, n, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Two quick taps on the middle of [stickerView] (after the clock has moved past any earlier tap)
 * reopen its text: the editor must show [was]; Done puts [now] in its place, which is returned.
 */
fun reopenText(activity: Activity, stickerView: StickerView, was: String, now: String): CustomTextSticker {
    val at = IntArray(2).also { stickerView.getLocationInWindow(it) }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    repeat(2) {
        touch(activity.window.decorView, MotionEvent.ACTION_DOWN, at[0] + stickerView.width / 2f, at[1] + stickerView.height / 2f)
        touch(activity.window.decorView, MotionEvent.ACTION_UP, at[0] + stickerView.width / 2f, at[1] + stickerView.height / 2f)
    }
    waitFor { activity.findViewById<View?>(ViewIds.edtStickerText) != null }
    val edit = activity.findViewById<EditText>(ViewIds.edtStickerText)
    assertEquals(was, edit.text.toString())
    edit.setText(now)
    activity.findViewById<View>(ViewIds.imgBtnDone).performClick()
    waitFor { activity.findViewById<View?>(ViewIds.edtStickerText) == null }
    return stickerView.currentSticker as CustomTextSticker
}

fun ViewGroup.child(i: Int): View = getChildAt(i)

/** The scrapbook opened as the gallery opens it, with two picked photos (40x20 and 20x40). */
fun openScrapbook(): ScrapbookActivity = scrapbook().get()

fun scrapbook(): ActivityController<ScrapbookActivity> {
    EditorState.photos.clear()
    for ((i, size) in listOf(40 to 20, 20 to 40).withIndex()) {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "photo$i.png")
        file.outputStream().use { Bitmap.createBitmap(size.first, size.second, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3F51B5.toInt() + i * 0x5000) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        EditorState.photos.add(PhotoModel(file.path))
    }
    val controller = Robolectric.buildActivity(ScrapbookActivity::class.java).setup()
    shadowOf(Looper.getMainLooper()).idle()
    return controller
}
