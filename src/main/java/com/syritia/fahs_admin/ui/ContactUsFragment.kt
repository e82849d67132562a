/*
 * Shows an about text and a bank account fetched from a remote endpoint, and wires four buttons
 * that open social or messaging profiles. onCreateView inflates the binding and calls
 * checkInternet. That either loads the data or shows an alert whose choice comes back through
 * onEventSelected: position 0 finishes the activity, and any other position runs the check again.
 * getData saves the contact value in PrefsHelper and fills the views. Each open helper tries the
 * dedicated app first and falls back to a browser link.
 */
package com.syritia.fahs_admin.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.syritia.fahs_admin.AlertEvent
import com.syritia.fahs_admin.LoadingDialog
import com.syritia.fahs_admin.R
import com.syritia.fahs_admin.SharedClass
import com.syritia.fahs_admin.databinding.FragmentMenuContactUsBinding
import com.syritia.fahs_admin.utils.PrefsHelper
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import org.json.JSONObject

class ContactUsFragment : Fragment(), AlertEvent {

    /**
     * This is a nullable backing field so the view can be released in onDestroyView. Reading
     * binding after that throws.
     */
    private var _binding: FragmentMenuContactUsBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentMenuContactUsBinding.inflate(inflater, container, false)
        val root: View = binding.root
        checkInternet()
        return root
    }


    private fun checkInternet() {
        if (SharedClass.isNetworkAvailable(requireActivity()))
            getData()
        else SharedClass.showAlertWithEvent(
            "\u0644\u0627 \u064a\u0648\u062c\u062f \u0627\u0646\u062a\u0631\u0646\u062a",
            "\u0644\u0627 \u064a\u0648\u062c\u062f \u0627\u062a\u0635\u0627\u0644 \u0627\u0646\u062a\u0631\u0646\u062a \u062a\u0627\u0643\u062f \u0645\u0646 \u0627\u062a\u0635\u0627\u0644 \u0627\u0644\u0627\u0646\u062a\u0631\u0646\u062a \u0644\u062f\u064a\u0643",
            requireActivity(),
            this
        )
    }

    override fun onEventSelected(position: Int) {
        if (position == 0)
            requireActivity().finish()
        else checkInternet()
    }

    private fun getData() {
        // A new dialog is created on each call, and both the response path and the error path
        // dismiss it.
        val loadingDialog = LoadingDialog(requireActivity())
        loadingDialog.startLoading()
        AndroidNetworking.get("https://sample-app.example/app/api/show/about.php")
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject) {
                    // The view is gone when the user left before the answer arrived
                    if (_binding == null) {
                        loadingDialog.dismiss()
                        return
                    }
                    // The contact value is saved before the views are filled, and the WhatsApp
                    // button also uses it as its number.
                    val item = response.getJSONObject("data")
                    PrefsHelper.getInstance(requireActivity()).putValue("contact", item.getString("contact"))
                    binding.apply {
                        tvAbout.text = item.getString("about")
                        loadingDialog.dismiss()

                        // Each listener reads its handle from the captured item when it is
                        // clicked, so every later click reuses this one response.
                        twitter.setOnClickListener {
                            openTwitter(item.getString("twitter"))
                        }
                        instagram.setOnClickListener {
                            openInstagram(item.getString("instagram"))
                        }
                        snapchat.setOnClickListener {
                            openSnapChat(item.getString("snapchat"))
                        }
                        whatsapp.setOnClickListener {
                            openWhatsApp(item.getString("contact"))
                        }
                        tvBankAccount.text = item.getString("bank_account")
                    }
                }

                override fun onError(anError: ANError) {
                    loadingDialog.dismiss()
                    anError.printStackTrace()
                    // The dialog is dismissed before this check, so it closes even when the view
                    // is already gone and no toast is shown.
                    if (_binding == null) return
                    Toast.makeText(
                        requireActivity(), R.string.connection_err,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
    }

    private fun openTwitter(url: String) {
        val intent = try {
            requireActivity().packageManager.getPackageInfo("com.twitter.android", 0)
            val twitterIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("twitter://user?screen_name=$url")
            )
            twitterIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            twitterIntent
        } catch (e: Exception) {
            Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/$url"))
        }

        startActivity(intent)
    }

    private fun openInstagram(url: String) {
        val uri : Uri = Uri.parse("http://instagram.com/_u/$url")
        val instagramIntent = Intent(Intent.ACTION_VIEW, uri)

        // Pinning the intent to the Instagram package makes startActivity throw
        // ActivityNotFoundException when that app is absent, which triggers the web fallback
        // without the _u segment.
        instagramIntent.setPackage("com.instagram.android")

        try {
            startActivity(instagramIntent)
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW,Uri.parse("http://instagram.com/$url")))
        }
    }

    private fun openSnapChat(snapchatId: String) {
        try {
            val uri: Uri = Uri.parse("https://snapchat.com/add/$snapchatId")
            val intent = Intent(
                Intent.ACTION_VIEW,
                uri
            )
            // The intent is pinned to the Snapchat package. On any exception, the same URL is
            // opened with no package set, so any handler that can view it may take it.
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


    private fun openWhatsApp(contact : String, text : String = "") {
        try {
            requireActivity().packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES)
            val whatsappIntent = Intent(Intent.ACTION_VIEW)
            whatsappIntent.data = Uri.parse("https://api.whatsapp.com/send?phone=966$contact&text=$text")
            startActivity(whatsappIntent)
        } catch (e: PackageManager.NameNotFoundException) {
            try {
                val whatsappIntent = Intent(Intent.ACTION_VIEW)
                whatsappIntent.data = Uri.parse("https://api.whatsapp.com/send?phone=966$contact&text=$text")
                startActivity(whatsappIntent)
            } catch (e: PackageManager.NameNotFoundException) {
                Toast.makeText(requireActivity(), "\u0644\u0645 \u064a\u062a\u0645 \u062a\u062b\u0628\u064a\u062a \u0627\u0644\u0648\u0627\u062a\u0633\u0627\u0628", Toast.LENGTH_SHORT).show()
            }

        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view so the network callbacks above see null and skip their view updates.
        _binding = null
    }
}
