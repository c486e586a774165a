/*
 * Compares the constants held in ViewIds, ResourceIds and DrawableIds, plus one literal number,
 * with the generated R values. Any change in resource linking that shifts one of them fails the
 * test.
 */
package com.eldevan.tree.shape.photos.frame.collage.maker

import app.res.drawable.DrawableIds
import app.res.strings.ResourceIds
import app.resource.ids.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Test

/** The app's own resource numbers and the linked resources agree. */
class ResourceNumbersTest {
    @Test
    fun viewIdsAndDrawableTablesMatchTheLinkedResources() {
        assertEquals(ViewIds.imgCreation, R.id.imgCreation)
        assertEquals(ViewIds.viewpagerCreation, R.id.viewpagerCreation)
        assertEquals(ViewIds.stickerView, R.id.stickerView)
        assertEquals(ResourceIds.ic_gallery, R.drawable.ic_gallery)
        assertEquals(DrawableIds.ic_exit_logout, R.drawable.ic_exit_logout)
        assertEquals(2131231125, R.drawable.ic_video_dialog)
    }
}
