/*
 * Logs each path that the media scanner reports as scanned. Connecting to the scanner starts no
 * scan in this class.
 */
package com.eldevan.tree.shape.photos.frame.collage.maker.activity

import android.media.MediaScannerConnection
import android.net.Uri
import android.util.Log

public class MediaScanListener : MediaScannerConnection.MediaScannerConnectionClient {
    override fun onMediaScannerConnected() {
    }

    override fun onScanCompleted(path: String, uri: Uri) {
        Log.e("TAG", "onScanCompleted: $path")
    }
}
