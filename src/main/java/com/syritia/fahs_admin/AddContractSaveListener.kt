/*
 * Handles the upload reply for AddContractActivity. It closes the loading dialog, then shows a
 * failure toast when the data field is 0 and a success toast for any other value.
 */
package com.syritia.fahs_admin

import android.util.Log
import android.widget.Toast
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import org.json.JSONObject

internal class AddContractSaveListener(
    private val loadingDialog: LoadingDialog,
    private val activity: AddContractActivity
) : JSONObjectRequestListener {
    override fun onResponse(response: JSONObject) {
        loadingDialog.dismiss()
        // getInt throws if data is missing or not numeric; by then the dialog is already
        // dismissed.
        if (response.getInt("data") == 0) {
            Toast.makeText(activity, "لم تم اضافة التقرير", Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(activity, "تم اضافة التقرير بنجاح", Toast.LENGTH_LONG).show()
        }
    }
    /**
     * Upload failures are logged, and the dialog closes with a connection error message.
     */
    override fun onError(error: ANError) {
        Log.e("error", error.toString())
        loadingDialog.dismiss()
        Toast.makeText(activity, R.string.connection_err, Toast.LENGTH_SHORT).show()
    }
}
