// Small replacement for the Fast Android Networking library's UploadProgressListener.
package com.androidnetworking.interfaces

fun interface UploadProgressListener {
    fun onProgress(bytesUploaded: Long, totalBytes: Long)
}
