/*
 * Serializable photo entry with a nullable path, a corruption flag and a count.
 */
package com.eldevan.tree.shape.photos.frame.collage.maker.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class PhotoModel(var imagePath: String?) : Serializable {
    var isCorrupted: Boolean = false
    var count: Int = 0
}
