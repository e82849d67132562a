/*
 * Lets the user pick a PDF report, holds it as a File and uploads it as multipart data. The upload
 * carries the file's name and the order_id passed in the launching intent, and
 * AddContractSaveListener reports the outcome. There are two pick paths: an activity-result
 * launcher, which copies files with Arabic names to a timestamped name, and the
 * SimpleStorageHelper picker wired to the select button. Saving needs a chosen file and a
 * non-empty name field.
 */
package com.syritia.fahs_admin

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.syritia.fahs_admin.utils.FileUtils
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.anggrayudi.storage.SimpleStorageHelper
import com.anggrayudi.storage.file.getAbsolutePath
import com.github.dhaval2404.imagepicker.util.FileUriUtils
import java.io.File

class AddContractActivity : AppCompatActivity() {
    private lateinit var storageHelper: SimpleStorageHelper
    private  var licenceFile: File? = null
    private lateinit var launcher: ActivityResultLauncher<Intent>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_contract)
        storageHelper = SimpleStorageHelper(this)

        // on select file
        launcher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()
            ) { result: ActivityResult ->
                if (result.resultCode == RESULT_OK) {
                    // The !! calls throw if the result has no URI or its real path cannot be
                    // resolved.
                    val fileUri: Uri = result.data?.data!!
                    var file = File(FileUriUtils.getRealPath(this, fileUri)!!)
                    // Copies the file into app-specific Pictures storage, overwriting any file of
                    // the same name. A PDF with Arabic letters in its name, picked at millis 1700,
                    // becomes IMG_1700.pdf, and that name is what gets uploaded.
                    if (textContainsArabic(file.name)) {
                        val path = getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
                            .toString() + "/IMG_" + System.currentTimeMillis() + "." + file.extension
                        file = file.copyTo(File(path), true)
                    }
                    Log.e("file",file.name)
                    licenceFile = file
                    findViewById<EditText>(R.id.file_name).setText(licenceFile!!.name)

                } else {
                    Toast.makeText(this, "تم إلغاء العملية", Toast.LENGTH_SHORT).show()
                }
            }

        // The file is checked before the name field. The field is prefilled from the file, but the
        // upload sends the file's own name, not the text in the field.
        findViewById<Button>(R.id.save).setOnClickListener {

            if (licenceFile == null)
                Toast.makeText(this, "اختر التقرير اولا", Toast.LENGTH_LONG).show()
            else if(findViewById<EditText>(R.id.file_name).text.isEmpty()){
                Toast.makeText(this, "اكتب اسم الملف اولا", Toast.LENGTH_LONG).show()
            }else{
                save()
            }
        }

        findViewById<Button>(R.id.select_file).setOnClickListener {
            selectPDFFile()
        }
    }

    private fun selectPDFFile() {
        storageHelper.openFilePicker(filterMimeTypes = arrayOf("application/pdf"))

        // Only the first selected file is kept. When getAbsolutePath returns an empty string,
        // FileUtils.getFile resolves a File from the content URI; otherwise the path is used
        // directly.
        storageHelper.onFileSelected = { requestCode, files ->
            findViewById<EditText>(R.id.file_name).setText(files[0].name)

            licenceFile = if(files[0].getAbsolutePath(this) == ""){
                FileUtils.getFile(this,files[0].uri)
            }
            else
            File(files[0].getAbsolutePath(this))
        }
    }

    private fun save() {
        val loadingDialog = LoadingDialog(this@AddContractActivity)
        loadingDialog.startLoading()

        // The save button calls save only with licenceFile set, so the !! holds. order_id comes
        // from the intent that started this activity.
        AndroidNetworking.upload("https://backend.example/app/admin/write/upload.php")
            .addMultipartFile("file", licenceFile)
            .addMultipartParameter("name_documents", licenceFile!!.name)
            .addMultipartParameter("order_id", intent.getStringExtra("order_id"))
            .setPriority(Priority.HIGH)
            .build()
            .setUploadProgressListener { bytesUploaded, totalBytes ->
                // progress is not shown
            }

            .getAsJSONObject(
                AddContractSaveListener(
                    loadingDialog, this
                )
            )
    }
    companion object {
        /**
         * Returns true at the first character in the basic Arabic Unicode block. Presentation-form
         * blocks do not count, and an empty string gives false.
         */
        fun textContainsArabic(text: String): Boolean {
            val cs = text.toCharArray()
            for (c in cs) {
                if (Character.UnicodeBlock.of(c) == Character.UnicodeBlock.ARABIC) {
                    return true
                }
            }
            return false
        }
    }
}
