/*
 * States a download reports: saved file path, bytes loaded with a progress fraction, or an error
 * message.
 */
package com.app.common.download

sealed class DownLoadStatus {
    class LoadSuccess(val path: String?) : DownLoadStatus()
    class LoadProcess(val loadedBytes: Long, val totalBytes: Long, val progress: Float) :
        DownLoadStatus()

    class LoadError(val msg: String) : DownLoadStatus()
}
