/*
 * Works as the entry screen: it initializes Fresco, then checks network access. With a network and
 * no stored phone, it first downloads SMS settings and contact info into prefs; with a stored
 * phone it skips that step. Either way, init() waits three seconds and then opens the login or
 * home screen. Without a network, or when the download fails, an alert is shown and the user's
 * choice comes back through onEventSelected.
 */
package com.syritia.fahs_admin

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.syritia.fahs_admin.utils.PrefsHelper
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.facebook.drawee.backends.pipeline.Fresco
import org.json.JSONObject

class MainActivity : AppCompatActivity(), AlertEvent {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)

        // Initializes Fresco here so later screens' SimpleDraweeViews can load images.
        Fresco.initialize(this)

        checkInternet()


    }

    private fun checkInternet() {
        if (SharedClass.isNetworkAvailable(this)) {

            // An empty stored phone leads to the login screen in init(), and in that case the SMS
            // settings are fetched first.
            if (PrefsHelper.getInstance(this).getValue("phone").isEmpty()) {
                getData()
            } else {
                init()
            }
        } else {
            SharedClass.showAlertWithEvent(
                "لا يوجد انترنت",
                "لا يوجد اتصال انترنت تاكد من اتصال الانترنت لديك",
                this,
                this
            )
        }
    }

    /**
     * Position 0 closes this screen; any other position reruns the whole network check, which can
     * show the alert again.
     */
    override fun onEventSelected(pos: Int) {
        if (pos == 0) {
            finish()
        } else {
            checkInternet()
        }

    }


    private fun init() {
        // After 3000 ms on the main thread, the stored phone picks the target screen, and finish()
        // removes this screen from the back stack.
        Handler(Looper.getMainLooper()).postDelayed({
            if (PrefsHelper.getInstance(this@MainActivity).getValue("phone").isEmpty()) {
                val intent =
                    Intent(this@MainActivity, ActivityLogin::class.java)
                startActivity(intent)
            } else {
                val intent =
                    Intent(this@MainActivity, HomeActivity::class.java)
                startActivity(intent)
            }

            finish()
        }, 3000)
    }

    //fetch SMS settings and contact info
    private fun getData() {
        AndroidNetworking.get("https://backend.example/app/api/show/sms.php")
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject) {
                    // Both data and about objects are required; a missing key throws from
                    // getJSONObject or getString before init() runs.
                    val data = response.getJSONObject("data")
                    val about = response.getJSONObject("about")

                    PrefsHelper.getInstance(this@MainActivity)
                        .putValue("contact", about.getString("contact"))
                    PrefsHelper.getInstance(this@MainActivity)
                        .putValue("username", data.getString("username"))
                    PrefsHelper.getInstance(this@MainActivity)
                        .putValue("password", data.getString("password"))
                    PrefsHelper.getInstance(this@MainActivity)
                        .putValue("sender", data.getString("sender"))
                    PrefsHelper.getInstance(this@MainActivity)
                        .putValue("admin", data.getString("admin"))
                    init()
                }

                override fun onError(anError: ANError) {
                    anError.printStackTrace()
                    Toast.makeText(this@MainActivity, R.string.connection_err, Toast.LENGTH_SHORT)
                        .show()
                    // Passing this activity as the event target sends the alert choice to
                    // onEventSelected, so choosing retry calls checkInternet again.
                    SharedClass.showAlertWithEvent(
                        "تنبيه", getString(R.string.connection_err), this@MainActivity, this@MainActivity
                    )
                }
            })
    }
}
