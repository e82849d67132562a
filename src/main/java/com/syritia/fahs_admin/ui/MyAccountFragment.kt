/*
 * Shows and edits the signed-in admin's account. When the view is created it checks the
 * connection, fetches the user's record by the stored "id" preference and fills the form. Only
 * after a successful fetch does it attach the location, update, edit and image click handlers. The
 * coordinates shown and sent live in SharedClass.lat/lon: getData seeds them and onStart
 * redisplays them. Picking an image runs through ImagePicker and the registered launcher, whose
 * callback previews the file and uploads it at once. Every network callback dismisses its loading
 * dialog first, then returns early if the view is gone, because binding throws after
 * onDestroyView.
 */
package com.syritia.fahs_admin.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.syritia.fahs_admin.AddContractActivity
import com.syritia.fahs_admin.AlertEvent
import com.syritia.fahs_admin.LoadingDialog
import com.syritia.fahs_admin.Maps
import com.syritia.fahs_admin.R
import com.syritia.fahs_admin.SharedClass
import com.syritia.fahs_admin.databinding.FragmentMyAccountBinding
import com.syritia.fahs_admin.utils.PrefsHelper
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.anggrayudi.storage.SimpleStorageHelper
import com.github.dhaval2404.imagepicker.ImagePicker
import com.github.dhaval2404.imagepicker.util.FileUriUtils
import org.json.JSONObject
import java.io.File

class MyAccountFragment : Fragment(), AlertEvent {
    /**
     * Last picked image, which may be the renamed copy; it is set only in the launcher callback,
     * just before the upload.
     */
    private var iconFile: File? = null
    private var _binding: FragmentMyAccountBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    val binding get() = _binding!!
    private var storageHelper: SimpleStorageHelper? = null
    /**
     * Assigned in onCreateView, so chooseImage must not run before then; its click handlers are
     * attached only after getData succeeds, which keeps that order.
     */
    private lateinit var launcher: ActivityResultLauncher<Intent>
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMyAccountBinding.inflate(inflater, container, false)
        val root: View = binding.root
        storageHelper = SimpleStorageHelper(this)
        // Registered during onCreateView, before the fragment reaches STARTED, which the Activity
        // Result API requires; the callback below handles every picker result.
        launcher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                //Image Uri will not be null for RESULT_OK
                val fileUri = result.data?.data!!

                //You can get File object from intent
                var file: File =
                    File(FileUriUtils.getRealPath(requireContext(), fileUri)!!)
                // Only the file name is checked for Arabic text, not the directory path.
                val name = file.name
                // Files with Arabic names are copied to a plain name first
                if (AddContractActivity.textContainsArabic(name)) {
                    // Builds the copy target in the app's external Pictures folder, e.g. photo.jpg
                    // picked at millisecond 1234 becomes IMG_1234.jpg there, keeping the original
                    // extension.
                    val path =
                        requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
                            .toString() + "/IMG_" + System.currentTimeMillis() + "." + file.extension

                    // copyTo with overwrite true replaces any file already at that path; the
                    // picked file is left in place and only the copy is used from here on.
                    file = file.copyTo(File(path), true)
                }
                iconFile = file


                // Shows the local file right away, before the server confirms the upload, so the
                // preview can differ from the stored logo if the upload fails.
                binding.image.setImageURI(
                    Uri.fromFile(file.absoluteFile),
                    "My Account Fragment"
                )
                // The upload starts immediately with no confirmation step and does not depend on
                // pressing update.
                uploadImage(iconFile!!)
            } else if (result.resultCode == ImagePicker.RESULT_ERROR) {
                // ImagePicker reports its own failures with RESULT_ERROR, and getError pulls the
                // message out of the returned intent.
                Toast.makeText(
                    requireContext(),
                    ImagePicker.getError(result.data),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // Covers every other result code, including the user backing out of the picker
                // without choosing a file.
                Toast.makeText(
                    requireContext(),
                    "تم إلغاء العملية",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        checkInternet()
        return root
    }

    /**
     * When offline, this fragment is passed as the AlertEvent listener, so the button the user
     * picks comes back through onEventSelected.
     */
    private fun checkInternet() {
        if (SharedClass.isNetworkAvailable(requireActivity())) {
            getData()
        } else {
            SharedClass.showAlertWithEvent(
                "لا يوجد انترنت",
                "لا يوجد اتصال انترنت تاكد من اتصال الانترنت لديك",
                requireActivity(), this
            )
        }
    }

    /**
     * Index 0 closes the host activity; any other index calls checkInternet again, which can show
     * the same alert repeatedly until the device is online or the user leaves.
     */
    override fun onEventSelected(index: Int) {
        if (index == 0) {
            requireActivity().finish()
        } else {
            checkInternet()
        }
    }

    /**
     * Sends a GET with the stored user id as the query parameter; the loading dialog stays up
     * until one of the two callbacks dismisses it.
     */
    private fun getData() {
        val dialog = LoadingDialog(requireActivity())
        dialog.startLoading()
        AndroidNetworking.get(
            "https://backend.example/app/admin/show/get_user.php?" +
                    "user_id=${
                        PrefsHelper.getInstance(requireContext()).getValue("id")
                    }"
        ).build().getAsJSONObject(object : JSONObjectRequestListener {
            override fun onResponse(response: JSONObject) {
                dialog.dismiss()
                // The view is gone when the user left before the answer arrived
                if (_binding == null) return
                // Only status 1 fills the form and attaches handlers; any other status shows a
                // toast and leaves the buttons inert.
                if (response.getInt("status") == 1) {
                    val jsonObject = response.getJSONObject("data")
                    binding.name.setText(jsonObject.getString("name"))
                    binding.phone.setText(jsonObject.getString("phone"))
                    // The label shows the raw strings, while the two lines below parse them with
                    // optDouble; a missing or non-numeric value becomes 0.0, which onStart treats
                    // as having no location.
                    binding.location.setText(jsonObject.getString("latitude") + " : " + jsonObject.getString("longitude"))
                    // update() sends SharedClass.lat/lon, so they start from the stored location
                    SharedClass.lat = jsonObject.optDouble("latitude", 0.0)
                    SharedClass.lon = jsonObject.optDouble("longitude", 0.0)
                    binding.account.setText(jsonObject.getString("bank_account"))
                    // The server returns only a logo file name, which is appended to the files
                    // base URL.
                    binding.image.setImageURI("https://backend.example/files/" + jsonObject.getString("logo"))
                    // Tapping the location asks for confirmation first; the negative button just
                    // closes the dialog, and the positive one opens Maps.
                    binding.location.setOnClickListener {
                        val builder = AlertDialog.Builder(requireContext())
                        builder.setTitle("تنبيه")
                        builder.setMessage("هل تود تحديث العنوان؟")
                        builder.setCancelable(true)
                        builder.setNegativeButton(
                            "الغاء"
                        ) { dialogInterface, _ -> dialogInterface.dismiss() }
                        builder.setPositiveButton("تغير") { dialogInterface, _ ->
                            dialogInterface.dismiss()
                            startActivity(Intent(requireContext(), Maps::class.java))
                        }
                        builder.show()

                    }
                    // update reads the form fields at click time, so edits made after loading are
                    // sent.
                    binding.update.setOnClickListener {
                        update()
                    }
                    // The edit button and the image itself both open the same picker.
                    binding.edit.setOnClickListener {
                        chooseImage()

                    }
                    binding.image.setOnClickListener {

                        chooseImage()
                    }
                } else {
                    Toast.makeText(
                        requireContext(),
                        "الحساب ليس موجود",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            // The stack trace is printed even if the view is gone; only the toast needs the
            // fragment.
            override fun onError(anError: ANError) {
                dialog.dismiss()
                anError.printStackTrace()
                if (_binding == null) return
                Toast.makeText(requireContext(), R.string.connection_err, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * compress(250) asks ImagePicker to keep the output near 250 KB, and maxResultSize caps it at
     * 1080 by 1080 pixels. The intent goes to launcher so the result reaches the callback in
     * onCreateView.
     */
    fun chooseImage() {
        ImagePicker.with(this)
            .compress(250)
            .maxResultSize(1080, 1080)
            .createIntent { intent ->
                launcher.launch(intent)
            }
    }

    /**
     * Sends a multipart request holding the image under "file" and the user id, at HIGH priority.
     */
    private fun uploadImage(iconFile: File) {
        val dialog = LoadingDialog(requireActivity())
        dialog.startLoading()
        AndroidNetworking.upload(
            "https://backend.example/app/admin/write/" +
                    "upload_image.php"
        )
            .addMultipartFile("file", iconFile)
            .addMultipartParameter(
                "user_id",
                PrefsHelper.getInstance(requireContext()).getValue("id")
            ).setPriority(Priority.HIGH).build()
            .setUploadProgressListener { bytesUploaded, totalBytes ->

            }.getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject) {
                    dialog.dismiss()
                    if (_binding == null) return
                    // For this endpoint a data value of 0 is treated as success and any other
                    // value as failure, unlike update, which treats 1 as success.
                    val result = response.getInt("data")
                    if (result == 0) {
                        Toast.makeText(
                            requireContext(),
                            "تم تحميل الشعار بنجاح",
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        Toast.makeText(
                            requireContext(),
                            "لم يتم تحميل الشعار الرجاء المحاولة مرة اخري",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }

                override fun onError(error: ANError) {
                    Log.e("error", error.toString())
                    dialog.dismiss()
                    if (_binding == null) return
                    Toast.makeText(requireContext(), R.string.connection_err, Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * Posts name, phone and account text plus the shared coordinates as strings, e.g. lat 33.5 is
     * sent as "33.5". It reads binding directly, so it must only run while the view exists, as the
     * click listener ensures.
     */
    fun update() {
        val dialog = LoadingDialog(requireActivity())
        dialog.startLoading()
        AndroidNetworking.post("https://backend.example/app/admin/write/" + "update.php")
            .addBodyParameter("full_name", binding.name.text.toString())
            .addBodyParameter("phone", binding.phone.text.toString())
            .addBodyParameter("account", binding.account.text.toString())
            .addBodyParameter("lat", SharedClass.lat.toString())
            .addBodyParameter("long", SharedClass.lon.toString())
            .addBodyParameter(
                "user_id",
                PrefsHelper.getInstance(requireContext()).getValue("id")
            ).build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject) {
                    dialog.dismiss()
                    if (_binding == null) return
                    // Only 1 counts as a successful update; any other value shows the failure
                    // toast.
                    if (response.getInt("data") == 1) {
                        Toast.makeText(requireContext(), "تم تعديل البيانات", Toast.LENGTH_LONG)
                            .show()
                    } else {
                        Toast.makeText(requireContext(), "لم ", Toast.LENGTH_LONG).show()
                    }
                }

                override fun onError(anError: ANError) {
                    dialog.dismiss()
                    anError.printStackTrace()
                    if (_binding == null) return
                    Toast.makeText(requireContext(), R.string.connection_err, Toast.LENGTH_SHORT)
                        .show()
                }
            })
    }

    /**
     * onStart runs again on returning from Maps, so the label then shows whatever coordinates
     * SharedClass holds. A latitude of exactly 0.0 counts as unset and leaves the label as it was,
     * even when the longitude is nonzero.
     */
    override fun onStart() {
        super.onStart()
        if (SharedClass.lat != 0.0)
            binding.location.setText(SharedClass.lat.toString() + " : " + SharedClass.lon.toString())
    }

    /**
     * Clearing _binding makes binding throw from here on, which is why each network callback
     * checks _binding before touching the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
