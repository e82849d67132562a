/*
 * Shows a non-cancelable dialog with the progress layout while work runs, and hides it on dismiss.
 */
package com.syritia.fahs_admin

import android.app.Activity
import android.app.AlertDialog

class LoadingDialog(
    private val activity: Activity
) {
    var alertDialog: AlertDialog? = null
    /**
     * Each call builds a new dialog and overwrites alertDialog, so dismiss() hides only the latest
     * one.
     */
    fun startLoading() {
        val builder = AlertDialog.Builder(activity)
        val inflater = activity.layoutInflater
        builder.setView(inflater.inflate(R.layout.progress_dialog_view, null))
        builder.setCancelable(false)
        alertDialog = builder.create()
        alertDialog?.show()
    }

    fun dismiss() {
        alertDialog?.dismiss() // dismiss the dialog
    }


}
