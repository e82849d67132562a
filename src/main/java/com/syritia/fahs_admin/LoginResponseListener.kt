/*
 * Handles the login reply for ActivityLogin. It dismisses the loading dialog and parses the string
 * as JSON. When data is 0 it shows an alert; otherwise the data value becomes the provider id,
 * passed to sendOTP with the phone now in the field.
 */
package com.syritia.fahs_admin

import android.app.AlertDialog
import android.util.Log
import android.widget.EditText
import android.widget.Toast
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import org.json.JSONObject

internal class LoginResponseListener(
    private val loadingDialog: LoadingDialog,
    private val login: ActivityLogin
) : StringRequestListener {
    override fun onResponse(response: String) {
        loadingDialog.dismiss()
        val obj = JSONObject(response)
        // A data value of 0 keeps the user on the login screen. Any other value, e.g. 17, is read
        // again as the string "17" and sent as provider_id.
        if (obj.getInt("data") == 0) {
            val builder = AlertDialog.Builder(login)
            builder.setTitle("تسجيل الدخول")
            builder.setPositiveButton("حسنا") { dialogInterface, _ -> dialogInterface.dismiss() }
            builder.setMessage("لم يتم  علي رقم الهاتف")
            val dialog = builder.create()
            dialog.show()
        } else {
            login.sendOTP(
                login.findViewById<EditText>(R.id.etPhone).text.toString(),
                obj.getString("data")
            )
        }
    }
    /**
     * Failures are logged and shown to the user as a connection error.
     */
    override fun onError(anError: ANError) {
        loadingDialog.dismiss()
        Log.e("login error", anError.errorBody + " " + anError.errorDetail)
        Toast.makeText(login, R.string.connection_err, Toast.LENGTH_SHORT).show()
    }

}
