/*
 * Receives MediaScannerConnection scan-completion callbacks and branches on the mode fixed at
 * construction; mode 1 and any unlisted mode do nothing.
 */
package com.app.common.utils

import android.media.MediaScannerConnection
import android.net.Uri

class MediaScanCompletedListener constructor(@JvmField val mode: Int) : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String, uri: Uri?) {
        when (mode) {
            0 -> uri.toString()
            1 -> Unit
            2 -> uri.toString()
        }
    }
}
