/*
 * Verifies a phone number with a one-time code. onCreate reads the phone extra, shows it and calls
 * sendCode at once, and the resend link calls sendCode again. sendCode overwrites the code field
 * before posting the SMS, using gateway credentials read from PrefsHelper, and the verify button
 * compares against that field. A match writes phone and provider_id through PrefsHelper and
 * replaces the task with HomeActivity.
 */
package com.syritia.fahs_admin

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.syritia.fahs_admin.utils.PrefsHelper
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import org.json.JSONObject
import kotlin.random.Random

/**
 * Checks the phone given on the login screen with a code sent by SMS. Only the newest code sent
 * is accepted; the right one stores the phone and the provider id and opens Home in a new task.
 */
class OTPActivity : AppCompatActivity() {
    /**
     * Empty until the first sendCode call in onCreate, and compared as exact text with what the
     * user typed.
     */
    private var code = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_o_t_p)
        val phone = intent.getStringExtra("phone").toString()
        findViewById<TextView>(R.id.tvCodeHint).text = "تم ارسال رمز التحقق الى $phone"
        sendCode(phone)

        findViewById<TextView>(R.id.tvReSend).setOnClickListener {
            sendCode(phone)
        }
        findViewById<Button>(R.id.bVerify).setOnClickListener {
            val entered = findViewById<EditText>(R.id.etCode).text.toString()
            // The empty entry is checked first, so it gets its own message instead of the
            // wrong-code one.
            if (entered.isEmpty()) {
                Toast.makeText(this, "ادخل رمز التحقق", Toast.LENGTH_LONG).show()
            } else if (entered != code) {
                Toast.makeText(this, "رمز التحقق غير صحيح", Toast.LENGTH_LONG).show()
            } else {
                PrefsHelper.getInstance(this).putValue("phone", phone)
                // A missing provider_id extra passes null, and PrefsHelper.putValue turns that
                // into removing the id key.
                PrefsHelper.getInstance(this).putValue("id", intent.getStringExtra("provider_id"))
                // A new task drops Login and this screen, so Back from Home leaves the app.
                startActivity(
                    Intent(this, HomeActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                )
                finish()
            }
        }
    }

    private fun sendCode(phone: String) {
        // nextInt(9000) gives 0..8999, so the code lies in 1000..9999 and always has four digits;
        // a draw of 4321 becomes "5321".
        code = (1000 + Random.nextInt(9000)).toString()
        val prefs = PrefsHelper.getInstance(this)
        // Each send creates its own dialog, and both callbacks dismiss it, so the screen stays
        // blocked until the request ends either way.
        val loadingDialog = LoadingDialog(this)
        loadingDialog.startLoading()
        AndroidNetworking.post("https://sms-gateway.example/api/sms/send.php")
            .addBodyParameter("username", prefs.getValue("username"))
            .addBodyParameter("password", prefs.getValue("password"))
            .addBodyParameter("sender", prefs.getValue("sender"))
            .addBodyParameter("numbers", phone)
            .addBodyParameter("message", "رمز التحقق: $code")
            .setPriority(Priority.HIGH)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject) {
                    loadingDialog.dismiss()
                    // The gateway's numeric data field decides the outcome: 0 shows the failure
                    // toast, and any other value passes silently.
                    if (response.getInt("data") == 0) {
                        Toast.makeText(this@OTPActivity, "لم يتم ارسال رمز التحقق", Toast.LENGTH_LONG)
                            .show()
                    }
                }

                override fun onError(anError: ANError) {
                    loadingDialog.dismiss()
                    anError.printStackTrace()
                    Toast.makeText(this@OTPActivity, R.string.connection_err, Toast.LENGTH_SHORT)
                        .show()
                }
            })
    }
}
