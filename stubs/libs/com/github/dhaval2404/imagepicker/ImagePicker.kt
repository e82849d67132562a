// Small replacement for the dhaval2404 ImagePicker library: its builder hands the app an intent
// that opens the device's image chooser (ACTION_GET_CONTENT for image/*), carrying the
// requested size limits as extras. It does no image processing of its own.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment

class ImagePicker {
    class Builder internal constructor() {
        private var maxSizeKb = 0
        private var maxWidth = 0
        private var maxHeight = 0

        /** Largest wanted image size in KB, passed on as [EXTRA_MAX_SIZE_KB]. */
        fun compress(maxSize: Int): Builder {
            maxSizeKb = maxSize
            return this
        }

        /** Largest wanted resolution, passed on as [EXTRA_MAX_WIDTH] and [EXTRA_MAX_HEIGHT]. */
        fun maxResultSize(width: Int, height: Int): Builder {
            maxWidth = width
            maxHeight = height
            return this
        }

        fun createIntent(onResult: (Intent) -> Unit) {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(EXTRA_MAX_SIZE_KB, maxSizeKb)
                .putExtra(EXTRA_MAX_WIDTH, maxWidth)
                .putExtra(EXTRA_MAX_HEIGHT, maxHeight)
            onResult(intent)
        }
    }

    companion object {
        /** Result code of a failed pick; the message travels in [EXTRA_ERROR]. */
        const val RESULT_ERROR = 64

        const val EXTRA_ERROR = "extra.error"
        const val EXTRA_MAX_SIZE_KB = "extra.max_size_kb"
        const val EXTRA_MAX_WIDTH = "extra.max_width"
        const val EXTRA_MAX_HEIGHT = "extra.max_height"

        @JvmStatic
        fun with(activity: Activity): Builder = Builder()

        @JvmStatic
        fun with(fragment: Fragment): Builder = Builder()

        @JvmStatic
        fun getError(data: Intent?): String =
            data?.getStringExtra(EXTRA_ERROR) ?: "Unknown Error!"
    }
}
