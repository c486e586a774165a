/*
 * Serializable album that pairs a name with its mutable list of photos.
 */
package com.eldevan.tree.shape.photos.frame.collage.maker.model

import androidx.annotation.Keep
import java.io.Serializable
import java.util.ArrayList

@Keep
class AlbumModel(
    val albumName: String,
    val photos: ArrayList<PhotoModel>) : Serializable
