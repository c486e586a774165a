package app.category.model

import CatalogueServer
import com.google.gson.Gson
import org.jsoup.Jsoup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.HttpURLConnection
import java.net.URL

class CatalogueServerTest {
    private val server = CatalogueServer.start()

    @Test
    fun categoriesCarryFramesWithSlotsAndStickersAsTheAppReadsThem() {
        val body = URL("$server/api/application/10").readText()
        val response = Gson().fromJson(body, CategoryResponse::class.java)
        assertEquals("1", response.responseCode)
        val frames = response.data.single { it.name == "New_Response" }.allChilds
        assertTrue(frames.size >= 2)
        for (group in frames) {
            val items = group.categoryParameters
            assertTrue(items.all { it.name == group.name && it.category_parameter_details.size in 2..4 })
            assertTrue(items.any { it.is_premium == 0 && it.coins == 0 })
            assertTrue(items.any { it.is_premium == 0 && it.coins > 0 })
            assertTrue(items.any { it.is_premium == 1 })
        }
        val slot = frames[0].categoryParameters[0].category_parameter_details[0]
        assertTrue(slot.width > 0 && slot.height > 0)
        val stickers = response.data.single { it.name == "test_sticker" }.allChilds
        assertEquals(2, stickers.size)
        assertTrue(stickers.all { g -> g.images.any { it.coins >= 10 } && g.images.any { it.is_premium == 1 } })
        // every picture the app loads is served by this server
        val image = URL(slot.thumbImage).openConnection() as HttpURLConnection
        assertEquals(200, image.responseCode)
        assertEquals("image/png", image.contentType)
    }

    @Test
    fun storePageGivesTheVersionAtTheSelectorSettingsReads() {
        val page = Jsoup.connect("$server/store/apps/details?id=x&hl=it").get()
        assertEquals("1.1", page.select(".hAyfc .htlgb")[7].text())
    }
}
