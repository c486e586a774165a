/*
 * Callback for reporting a selected photo, which may be null.
 */
package app.listener

import com.eldevan.tree.shape.photos.frame.collage.maker.model.PhotoModel

interface PhotoListener {
    fun onPhotoSelected(photo: PhotoModel?)
}
