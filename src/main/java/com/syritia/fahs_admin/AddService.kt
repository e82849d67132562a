/*
 * Lets an admin add a new service or edit an existing one, chosen by the "action" extra, and sends
 * the form to the server as a multipart upload. onCreate fills the form from intent extras in
 * update mode and wires the image picker. The picker's result launcher stores the chosen image in
 * the file field. Later, save() reads that field together with the form texts, productId and
 * action. The launcher is registered in onCreate so it exists before any picker click can launch
 * it.
 */
package com.syritia.fahs_admin

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.syritia.fahs_admin.utils.PrefsHelper
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.github.dhaval2404.imagepicker.ImagePicker
import com.github.dhaval2404.imagepicker.util.FileUriUtils
import org.json.JSONObject
import java.io.File

class AddService : AppCompatActivity(), AlertEvent {
    private var selectedCityId = ""
    /**
     * Picked image to upload; while null, no file part is sent, and it is set back to null after a
     * successful add.
     */
    private var file: File? = null
    private lateinit var launcher: ActivityResultLauncher<Intent>
    /**
     * Stays empty for a new service; in update mode it holds the "id" extra and is sent as
     * product_id.
     */
    private var productId = ""
    private lateinit var action: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_service)
        findViewById<SimpleDraweeView>(R.id.image)
            .hierarchy
            .actualImageScaleType = ScalingUtils.ScaleType.FIT_XY

        // registerForActivityResult has to run while the activity is being created, so it sits
        // here rather than inside the click handlers.
        launcher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                //Image Uri will not be null for RESULT_OK
                val uri: Uri = result.data!!.data!!

                // Resolves the content Uri to a filesystem path so it can be wrapped in a File for
                // the upload; the !! throws if no path is resolved.
                val realPath = FileUriUtils.getRealPath(this, uri)!!
                var file = File(realPath)
                // Files with Arabic names are copied under a generated name before upload
                if (AddContractActivity.textContainsArabic(file.name)) {
                    // The copy goes to the app's external Pictures directory as IMG_ plus the
                    // current milliseconds with the old extension, e.g. a .jpg picked at
                    // millisecond 123 becomes IMG_123.jpg.
                    val dest = File(
                        getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.toString()
                                + "/IMG_" + System.currentTimeMillis() + "." + file.extension
                    )
                    // overwrite = true lets the copy replace a file already holding that name
                    // instead of throwing.
                    file = file.copyTo(dest, overwrite = true)
                }
                // Qualified to set the activity field, since the local var file shadows it.
                this@AddService.file = file
                findViewById<SimpleDraweeView>(R.id.image)
                    .setImageURI(Uri.fromFile(file.absoluteFile), "My Account Fragment")
            } else if (result.resultCode == ImagePicker.RESULT_ERROR) {
                // Picker failures show the library's error text; any other result code, such as a
                // cancel, falls to the else branch.
                Toast.makeText(this, ImagePicker.getError(result.data), Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, "تم إلغاء العملية", Toast.LENGTH_SHORT).show()
            }
        }

        // toString() turns a missing extra into the text "null", which never matches
        // updateService, so the screen then works as the add form.
        action = intent.getStringExtra("action").toString()

        // Only in update mode does the image get a click listener and the edit label become
        // visible; the form is prefilled from the caller's extras.
        if (action == "updateService") {
            findViewById<TextView>(R.id.edit).visibility = View.VISIBLE
            findViewById<SimpleDraweeView>(R.id.image).setOnClickListener {
                // compress and maxResultSize limit the picked image's file size and dimensions
                // before it reaches the launcher callback.
                ImagePicker.with(this)
                    .compress(250)
                    .maxResultSize(1080, 1080)    //Final image resolution will be less than 1080 x 1080(Optional)
                    .createIntent { intent ->
                        launcher.launch(intent)
                    }
            }
            // Shows the current photo by appending the photo extra to the media path; this does
            // not set file, so no image is uploaded unless a new one is picked.
            findViewById<SimpleDraweeView>(R.id.image)
                .setImageURI("https://backend.example/media//" + intent.getStringExtra("photo"))
            productId = intent.getStringExtra("id").toString()
            findViewById<EditText>(R.id.name)
                .setText(intent.getStringExtra("name"))
            findViewById<EditText>(R.id.details)
                .setText(intent.getStringExtra("details"))
            intent.getStringExtra("price")
                .also {
                    findViewById<EditText>(R.id.price)
                        .setText(it)
                }
        }

        // Checks run name, price, then details, and only the first empty field gets a toast; a
        // field holding only spaces counts as filled.
        findViewById<Button>(R.id.update).setOnClickListener {
            if (findViewById<EditText>(R.id.name).text.isEmpty()) {
                Toast.makeText(this, " اكتب اسم الخدمة اولا", Toast.LENGTH_LONG)
                    .show()
                return@setOnClickListener
            }
            if (findViewById<EditText>(R.id.price).text.isEmpty()) {
                Toast.makeText(this, "اكتب سعر الخدمة اولا", Toast.LENGTH_LONG)
                    .show()
                return@setOnClickListener
            }
            if (findViewById<EditText>(R.id.details).text.isEmpty()) {
                Toast.makeText(
                    this,
                    "اكتب تفاصيل الخدمة اولا",
                    Toast.LENGTH_LONG
                )
                    .show()
                return@setOnClickListener
            }
            save()
        }
        // Opens the same picker as tapping the image; the label is made visible only in update
        // mode.
        findViewById<TextView>(R.id.edit).setOnClickListener {
            ImagePicker.with(this)
                .compress(250)
                .maxResultSize(1080, 1080)    //Final image resolution will be less than 1080 x 1080(Optional)
                .createIntent { intent ->
                    launcher.launch(intent)
                }
        }
    }


    /**
     * Builds one multipart request with provider_id from stored prefs, the three texts, product_id
     * and action, so the server tells add from update by action. The loading dialog is shown first
     * and dismissed in both callbacks.
     */
    private fun save() {
        val loadingDialog = LoadingDialog(this)
        loadingDialog.startLoading()

        val request = AndroidNetworking.upload("https://backend.example/app/admin/write/products_android.php")
            .addMultipartParameter("provider_id", PrefsHelper.getInstance(this).getValue("id"))
            .addMultipartParameter("service_name", findViewById<EditText>(R.id.name).text.toString())
            .addMultipartParameter(
                "price",
                findViewById<EditText>(R.id.price).text.toString()
            )
            .addMultipartParameter(
                "details",
                findViewById<EditText>(R.id.details).text.toString()
            )
            .addMultipartParameter("product_id", productId)
            .addMultipartParameter("action", action)
            .setPriority(Priority.HIGH)
        // Copied into a local val so the null check smart-casts; the file part is added only when
        // an image was picked.
        val file = this.file
        if (file != null) {
            request.addMultipartFile("file", file)
        }
        request.build()
            .setUploadProgressListener { bytesUploaded: Long, _: Long ->
            }
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject) {
                    loadingDialog.dismiss()
                    // A data value above zero counts as success, e.g. 1 succeeds while 0 shows the
                    // failure toast and keeps the screen open; a missing or non-integer data key
                    // makes getInt throw.
                    if (response.getInt("data") > 0) {
                        if (action == "updateService"){
                            Toast.makeText(
                                this@AddService,
                                "تم تعديل الخدمة بنجاح",
                                Toast.LENGTH_LONG
                            ).show()

                        } else {
                            Toast.makeText(
                                this@AddService,
                                "تم اضافة الخدمة بنجاح",
                                Toast.LENGTH_LONG
                            ).show()
                            // After an add, the fields, spinner, image and picked file are reset.
                            findViewById<EditText>(R.id.name).setText("")
                            findViewById<EditText>(R.id.price).setText("")
                            selectedCityId = ""
                            findViewById<Spinner>(R.id.city).setSelection(0)
                            findViewById<EditText>(R.id.details).setText("")
                            findViewById<SimpleDraweeView>(R.id.image)
                                .setImageResource(R.drawable.logo)
                            this@AddService.file = null
                        }
                        // Both success paths leave the screen through onBackPressed.
                        onBackPressed()
                    } else {
                        Toast.makeText(
                            this@AddService,
                            "لم يتم اضافة الخدمة",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }

                // Logs the body, response, detail and code of the failed request, then shows the
                // connection error toast; the form keeps its values, so the user can tap update
                // again.
                override fun onError(anError: ANError) {
                    Log.e("error", anError.errorBody + " - " + anError.response
                            + " - " + anError.errorDetail + " - " + anError.errorCode)
                    loadingDialog.dismiss()
                    Toast.makeText(this@AddService, R.string.connection_err, Toast.LENGTH_SHORT).show()
                }
            })
    }

    override fun onEventSelected(pos: Int) {
    }
}
