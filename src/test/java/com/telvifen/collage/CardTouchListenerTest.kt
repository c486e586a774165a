/*
 * Robolectric tests of CardTouchListener's gestures on a 100 × 100 view. One finger drags the view
 * by the finger's movement. Two fingers scale it by their span, turn it by their angle and move it
 * with their midpoint.
 */
package com.telvifen.collage

import android.view.MotionEvent
import android.view.View
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CardTouchListenerTest {

    /**
     * Coordinates come in x,y pairs, one pointer per pair, with pointer ids 0, 1 and so on.
     */
    private fun event(action: Int, vararg xy: Float): MotionEvent {
        val n = xy.size / 2
        val props = Array(n) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = Array(n) { MotionEvent.PointerCoords().apply { x = xy[2 * it]; y = xy[2 * it + 1] } }
        return MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
    }

    private fun card(): View = View(RuntimeEnvironment.getApplication()).apply { layout(0, 0, 100, 100) }

    @Test
    fun oneFingerDragsTheCardByTheFingersMove() {
        val view = card()
        val listener = CardTouchListener()
        var touched: View? = null
        listener.setCallback { touched = it }
        listener.onTouch(view, event(MotionEvent.ACTION_DOWN, 10f, 10f))
        listener.onTouch(view, event(MotionEvent.ACTION_MOVE, 40f, 50f))
        // the card has moved under the finger: the same finger position now reads 30,40 less
        listener.onTouch(view, event(MotionEvent.ACTION_MOVE, 15f, 15f))
        assertSame(view, touched)
        // The first move adds 40 − 10 = 30 and 50 − 10 = 40. The second adds 15 − 10 = 5 each way,
        // for totals of 35 and 45.
        assertEquals(35f, view.translationX, 0.01f)
        assertEquals(45f, view.translationY, 0.01f)
        listener.onTouch(view, event(MotionEvent.ACTION_UP, 15f, 15f))
        assertFalse(listener.touching || listener.dragging)
    }

    @Test
    fun twoFingersScaleByTheSpanAndTurnByItsAngle() {
        val view = card()
        val listener = CardTouchListener()
        listener.onTouch(view, event(MotionEvent.ACTION_DOWN, 0f, 50f))
        // Pointer index 1 is packed into the action above ACTION_POINTER_INDEX_SHIFT, marking the
        // second finger as the one going down.
        listener.onTouch(view, event(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0f, 50f, 100f, 50f))
        listener.onTouch(view, event(MotionEvent.ACTION_MOVE, 50f, 0f, 50f, 200f))
        // The span grows from 100 (0,50 to 100,50) to 200 (50,0 to 50,200), so the scale is 2. The
        // line between the fingers turns from horizontal to vertical, which is 90 degrees.
        assertEquals(2f, view.scaleX, 0.01f)
        assertEquals(2f, view.scaleY, 0.01f)
        assertEquals(90f, view.rotation, 0.01f)
        // the fingers' midpoint went from 50,50 to 50,100
        assertEquals(0f, view.translationX, 0.01f)
        assertEquals(50f, view.translationY, 0.01f)
    }
}
