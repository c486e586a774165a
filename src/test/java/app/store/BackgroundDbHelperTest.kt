package app.store

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BackgroundDbHelperTest {

    @Test
    fun anUnlockedStickerIsReadBackByANewHelperWithItsImageInColumnOne() {
        val context = RuntimeEnvironment.getApplication()
        BackgroundDbHelper(context).insertStyle(12, "http://host/images/it's \"love\".png")
        val cursor = BackgroundDbHelper(context).queryStyles()
        cursor.moveToFirst()
        assertEquals(1, cursor.count)
        assertEquals(12, cursor.getInt(0))
        assertEquals("http://host/images/it's \"love\".png", cursor.getString(1))
        cursor.close()
    }
}
