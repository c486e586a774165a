/*
 * Pairs a mutable percentage with a RUNNING or COMPLETE status, and is Serializable.
 */
package com.eldevan.tree.shape.photos.frame.collage.maker.categorys

import java.io.Serializable

data class DownloadStatus(
    var mPercentage: Int,
    var status: Status
) : Serializable
{
    enum class Status {
        RUNNING,
        COMPLETE
    }
}
