/*
 * Collects a phone number and checks that it is non-empty and that the terms box is ticked, then
 * posts it to the login endpoint. LoginResponseListener handles the reply and calls sendOTP, which
 * opens the OTP screen with the phone and the returned provider id. Two other buttons open the
 * conditions PDF and a Maps screen.
 */
package com.syritia.fahs_admin

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority

class ActivityLogin : AppCompatActivity(), AlertEvent {
    private var loading: LoadingDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // An empty phone is reported before an unticked agreement, and a request is sent only when
        // both checks pass.
        findViewById<Button>(R.id.bSubmit).setOnClickListener {
            if (findViewById<EditText>(R.id.etPhone).text.toString().length == 0) {
                Toast.makeText(this, "ادخل رقم الهاتف", Toast.LENGTH_LONG).show()
            } else if (!findViewById<CheckBox>(R.id.agree).isChecked) {
                Toast.makeText(this, "الرجاء الموافقة علي الشروط و الاحكام", Toast.LENGTH_LONG).show()
            } else {
                login()
            }
        }
        findViewById<TextView>(R.id.privacy).setOnClickListener {
            val browserIntent =
                Intent(Intent.ACTION_VIEW, Uri.parse("https://backend.example/conditions.pdf"))
            startActivity(browserIntent)
        }
        findViewById<Button>(R.id.location).setOnClickListener {
            val intent = Intent(this@ActivityLogin, Maps::class.java)
            startActivity(intent)
        }
        loading = LoadingDialog(this)
    }

    private fun login() {
        val loadingDialog = LoadingDialog(this)
        loadingDialog.startLoading()
        // The reply arrives as a raw string, and the listener parses it.
        AndroidNetworking.post("https://backend.example/app/admin/write/login.php")
            .addBodyParameter("phone", findViewById<EditText>(R.id.etPhone).text.toString())
            .setPriority(Priority.HIGH)
            .build()
            .getAsString(LoginResponseListener(loadingDialog, this))
    }

    /**
     * Internal so that LoginResponseListener can call it once the server returns a provider id.
     */
    internal fun sendOTP(phone: String, providerID: String) {
        val intent = Intent(this, OTPActivity::class.java).putExtra("phone", phone)
            .putExtra("provider_id", providerID)
        startActivity(intent)
    }

    /**
     * Closes this screen only for event 0; any other value is ignored.
     */
    override fun onEventSelected(i: Int) {
        if (i == 0)
            finish()
    }
}
