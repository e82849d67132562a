// Small replacement for the dhaval2404 ImagePicker library's FileUriUtils: turns a picked URI into
// a readable file path, copying content:// documents into the app's cache dir.
package com.github.dhaval2404.imagepicker.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

object FileUriUtils {
    /**
     * A file:// URI gives its path; a content:// URI is copied into the cache dir under its
     * display name and that copy's path is returned. Null when the URI cannot be read.
     */
    @JvmStatic
    fun getRealPath(context: Context, uri: Uri): String? = try {
        when (uri.scheme?.lowercase()) {
            ContentResolver.SCHEME_FILE, null ->
                uri.path?.takeIf { File(it).canRead() }
            ContentResolver.SCHEME_CONTENT -> copyToCache(context, uri)
            else -> null
        }
    } catch (e: Exception) {
        null
    }

    private fun copyToCache(context: Context, uri: Uri): String? {
        val input = context.contentResolver.openInputStream(uri) ?: return null
        val target = File(context.cacheDir, displayName(context, uri))
        try {
            input.use { source -> target.outputStream().use { source.copyTo(it) } }
        } catch (e: Exception) {
            target.delete()
            return null
        }
        return target.absolutePath
    }

    private fun displayName(context: Context, uri: Uri): String {
        val queried = try {
            context.contentResolver.query(
                uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null
            )?.use { cursor ->
                val column = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (column >= 0 && cursor.moveToFirst()) cursor.getString(column) else null
            }
        } catch (e: Exception) {
            null
        }
        val name = (queried ?: uri.lastPathSegment ?: "")
            .substringAfterLast('/')
            .replace('\\', '_')
            .filter { it != Char(0) }
        return if (name.isBlank() || name == "." || name == "..") {
            "file_" + System.currentTimeMillis()
        } else name
    }
}
