/*
 * Shows an about screen filled from one GET request. On success it displays the about text, saves
 * the contact value to preferences, and gives each social icon a click handler that opens the
 * matching app or, failing that, a web page. The loading dialog starts before the request and is
 * dismissed in both the success and the error callback. Click handlers are attached only after a
 * successful response, so until then the icons do nothing.
 */
package com.syritia.fahs_admin

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.syritia.fahs_admin.utils.PrefsHelper
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import org.json.JSONObject

class AboutActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        getData()
    }

    /**
     * The dialog is a local that both callbacks capture. Each click handler captures the parsed
     * data object, so a tap reads its handle from the response already received and makes no new
     * request.
     */
    private fun getData() {
        val loadingDialog = LoadingDialog(this)
        loadingDialog.startLoading()

        AndroidNetworking.get("https://backend.example/app/api/show/about.php").build().getAsJSONObject(object : JSONObjectRequestListener {
            override fun onResponse(response: JSONObject) {
                // getJSONObject and getString throw if a key is absent, so the response must carry
                // every key read in this callback.
                val data = response.getJSONObject("data")
                PrefsHelper.getInstance(this@AboutActivity)
                    .putValue("contact", data.getString("contact"))

                findViewById<TextView>(R.id.tvAbout).text = data.getString("about")
                loadingDialog.dismiss()

                //twitter
                findViewById<ImageView>(R.id.twitter).setOnClickListener {

                    openTwitter(data.getString("twitter"))
                }

                // instagram
                findViewById<ImageView>(R.id.instagram).setOnClickListener {
                    openInstagram(data.getString("instagram"))
                }

                //snapchat
                findViewById<ImageView>(R.id.snapchat).setOnClickListener {
                    openSnapChat(data.getString("snapchat"))
                }

                //whatsApp
                findViewById<ImageView>(R.id.whatsapp).setOnClickListener {
                    // WhatsApp gets the contact field, the same value saved to preferences above.
                    openWhatsApp(data.getString("contact"))
                }
            }

            override fun onError(anError: ANError) {
                loadingDialog.dismiss()
                anError.printStackTrace()
                Toast.makeText(this@AboutActivity, R.string.connection_err, Toast.LENGTH_SHORT)
                    .show()
            }

        })
    }

    private fun openTwitter(twitter: String) {
        val intent: Intent = (try {
            // Check if the Twitter app is installed on the phone.
            packageManager.getPackageInfo("com.twitter.android", 0)
            Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=$twitter"))
                .apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
        } catch (e: Exception) {
            Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/$twitter"))
        })
        startActivity(intent)
    }

    private fun openInstagram(instagram: String) {
        val uri = Uri.parse("http://instagram.com/_u/$instagram")
        val instagramIntent = Intent(Intent.ACTION_VIEW, uri)

        // Binding the intent to the Instagram package makes startActivity throw
        // ActivityNotFoundException when that app is absent. The catch then opens the profile URL,
        // without the _u segment, in any handler.
        instagramIntent.setPackage("com.instagram.android")

        try {
            startActivity(instagramIntent)
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://instagram.com/$instagram")
                )
            )
        }
    }

    private fun openSnapChat(snapchatId: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://snapchat.com/add/$snapchatId"))
            // Both paths use the same add URL. Only the package restriction differs, so the catch
            // retries with any handler allowed.
            intent.setPackage("com.snapchat.android")
            startActivity(intent)
        } catch (e: Exception) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://snapchat.com/add/$snapchatId")
                )
            )
        }
    }

    @SuppressLint("QueryPermissionsNeeded")
    private fun openWhatsApp(contact: String, text: String = "") {
        try {
            packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES)
            val intent = Intent(Intent.ACTION_VIEW)
            val url = "https://api.whatsapp.com/send?phone=966$contact&text=$text"
            intent.data = Uri.parse(url)
            startActivity(intent)
        } catch (e: PackageManager.NameNotFoundException) {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                val url = "https://api.whatsapp.com/send?phone=966$contact&text=$text"
                intent.data = Uri.parse(url)
                startActivity(intent)
            } catch (e: PackageManager.NameNotFoundException) {
                Toast.makeText(
                    this,
                    "لم يتم تثبيت الواتساب",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
