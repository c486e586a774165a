/*
 * Robolectric tests of the text sticker editor inside the scrapbook. Done needs text, and then
 * hands text, font and colour to the sticker view; a double tap edits the sticker in place; a
 * half-written text survives the activity being recreated. Option row 4 of recyclerOption opens
 * the editor. Each test waits for its edit field to appear and, after Done, to disappear.
 */
package com.eldevan.tree.shape.photos.frame.collage.maker.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.resource.ids.ViewIds
import app.sticker.text.model.CustomTextSticker
import com.eldevan.tree.shape.photos.frame.collage.maker.R
import com.eldevan.tree.shape.photos.frame.collage.maker.activity.child
import com.eldevan.tree.shape.photos.frame.collage.maker.activity.openScrapbook
import com.eldevan.tree.shape.photos.frame.collage.maker.activity.reopenText
import com.eldevan.tree.shape.photos.frame.collage.maker.activity.scrapbook
import com.eldevan.tree.shape.photos.frame.collage.maker.activity.waitFor
import com.xiaopo.flying.sticker.StickerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TextStickerFragmentTest {

    @Test
    fun doneNeedsTextThenHandsTextFontAndColourToTheScrapbookWhichEditsItLater() {
        val activity = openScrapbook()
        activity.findViewById<RecyclerView>(R.id.recyclerOption).child(4).performClick()
        waitFor { activity.findViewById<View?>(ViewIds.edtStickerText) != null }
        activity.findViewById<View>(ViewIds.imgBtnDone).performClick()
        // Done on an empty field only shows the toast; the editor stays open for the text typed
        // next.
        assertEquals("Enter text", ShadowToast.getTextOfLatestToast())

        // The spaces around the text are expected to be trimmed, giving "Hello" on the sticker.
        activity.findViewById<EditText>(ViewIds.edtStickerText).setText("  Hello ")
        waitFor { activity.findViewById<RecyclerView>(ViewIds.recyclerFontStyle).childCount > 1 }
        // Font row 1 is expected to map to fonts/2.ttf and colour row 2 to 0xFFF44336.
        activity.findViewById<RecyclerView>(ViewIds.recyclerFontStyle).child(1).performClick()
        (activity.findViewById<RecyclerView>(ViewIds.recyclerColor).child(2) as ViewGroup).child(0).performClick()
        activity.findViewById<View>(ViewIds.imgBtnDone).performClick()
        waitFor { activity.findViewById<View?>(ViewIds.edtStickerText) == null }

        val stickerView = activity.findViewById<StickerView>(ViewIds.stickerView)
        val sticker = stickerView.currentSticker as CustomTextSticker
        assertEquals("Hello", sticker.text)
        assertEquals("fonts/2.ttf", sticker.getFontName())
        assertEquals(0xFFF44336.toInt(), sticker.getTextColor())

        // a double tap on the text opens it again; Done puts the edit in its place
        val edited = reopenText(activity, stickerView, "Hello", "Bye")
        assertEquals("Bye", edited.text)
        assertEquals("fonts/2.ttf", edited.getFontName())
        assertEquals(0xFFF44336.toInt(), edited.getTextColor())
        // After the edit no fragment is left in frameTextFragment, so the editor has closed.
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.frameTextFragment))
    }

    @Test
    fun aTextBeingWrittenIsStillAddedAfterTheScreenTurns() {
        val controller = scrapbook()
        controller.get().findViewById<RecyclerView>(R.id.recyclerOption).child(4).performClick()
        waitFor { controller.get().findViewById<View?>(ViewIds.edtStickerText) != null }
        controller.get().findViewById<EditText>(ViewIds.edtStickerText).setText("Hello")
        // recreate() tears the activity down and builds a new one, as a screen turn does. The
        // typed text must come back with the restored editor for Done to add it.
        val activity = controller.recreate().get()
        waitFor { activity.findViewById<View?>(ViewIds.edtStickerText) != null }
        activity.findViewById<View>(ViewIds.imgBtnDone).performClick()
        waitFor { activity.findViewById<View?>(ViewIds.edtStickerText) == null }
        assertEquals("Hello", (activity.findViewById<StickerView>(ViewIds.stickerView).currentSticker as CustomTextSticker).text)
    }
}
