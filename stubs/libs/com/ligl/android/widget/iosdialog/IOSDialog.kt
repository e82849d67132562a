// Small replacement for the ligl IOSDialog library: its Builder hands on to AppCompat's AlertDialog.
package com.ligl.android.widget.iosdialog

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * Builder forwards each setting to an AppCompat AlertDialog.Builder; show() builds and displays
 * that dialog.
 */
class IOSDialog {
    class Builder(context: Context) {
        private val builder = AlertDialog.Builder(context)

        fun setMessage(message: String): Builder {
            builder.setMessage(message)
            return this
        }

        fun setPositiveButton(text: String, listener: DialogInterface.OnClickListener?): Builder {
            builder.setPositiveButton(text, listener)
            return this
        }

        fun setNegativeButton(text: String, listener: DialogInterface.OnClickListener?): Builder {
            builder.setNegativeButton(text, listener)
            return this
        }

        fun show(): AlertDialog = builder.show()
    }
}
