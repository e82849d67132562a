package com.syritia.fahs_admin.utils

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

object FileUtils {
    private const val DIR_NAME = "documents"
    private const val DEFAULT_NAME = "document"

    /**
     * Copies the content behind uri into the app's cache, under the document's own display name,
     * and returns that file. A file of the same name from an earlier pick is overwritten.
     */
    fun getFile(context: Context, uri: Uri): File {
        val dir = File(context.cacheDir, DIR_NAME)
        dir.mkdirs()
        val file = File(dir, displayName(context, uri))
        val input = context.contentResolver.openInputStream(uri)
            ?: throw FileNotFoundException("No content behind $uri")
        input.use { source ->
            FileOutputStream(file).use { target -> source.copyTo(target) }
        }
        return file
    }

    /**
     * The provider's DISPLAY_NAME, else the URI's last path segment, reduced to a single file
     * name.
     */
    private fun displayName(context: Context, uri: Uri): String {
        var name: String? = null
        context.contentResolver
            .query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (index >= 0 && !cursor.isNull(index)) {
                        name = cursor.getString(index)
                    }
                }
            }
        if (name.isNullOrBlank()) {
            name = uri.lastPathSegment
        }
        val fileName = name?.substringAfterLast('/')?.trim()
        return if (fileName.isNullOrEmpty() || fileName == "." || fileName == "..") {
            DEFAULT_NAME
        } else {
            fileName
        }
    }
}
