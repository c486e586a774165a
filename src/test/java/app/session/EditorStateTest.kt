package app.session

import app.category.model.CategoryEntry
import com.eldevan.tree.shape.photos.frame.collage.maker.categorys.parameter.ParameterList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Each value written under one name is read under its other name. */
@RunWith(RobolectricTestRunner::class)
class EditorStateTest {
    @Test
    fun joinedNamesShareOneValue() {
        EditorState.setScrapbookMode(true)
        assertTrue(EditorState.isReady)
        EditorState.setScrapbookMode(false)
        assertFalse(EditorState.isReady)

        // Home clears its own list before each refill; the published frames stay.
        val entry = CategoryEntry()
        val fetched = arrayListOf(entry)
        EditorState.setNewFrameList(fetched)
        fetched.clear()
        assertEquals(listOf(entry), EditorState.getFrames())
        assertEquals(listOf(entry), EditorState.getNewFrameList())

        // A list assigned to parameterCache (as the frame pickers do) is the one filled later.
        val slots = ArrayList<ParameterList>()
        EditorState.parameterCache = slots
        EditorState.getParameterLists().add(ParameterList())
        assertEquals(1, slots.size)

        EditorState.setLocked(true)
        assertTrue(EditorState.isLocked)
        EditorState.isLocked = false
        assertFalse(EditorState.isLocked())

        EditorState.setGridSize(3)
        assertEquals(3, EditorState.gridSize)
    }
}
