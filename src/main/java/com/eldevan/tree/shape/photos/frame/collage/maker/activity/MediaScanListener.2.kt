package com.eldevan.tree.shape.photos.frame.collage.maker.activity

import android.media.MediaScannerConnection
import android.net.Uri
import android.util.Log

class MediaScanListener : MediaScannerConnection.MediaScannerConnectionClient {
    override fun onScanCompleted(path: String, uri: Uri) {
        Log.e("TAG", "onScanCompleted: $path")
    }

    override fun onMediaScannerConnected() {
    }
}
