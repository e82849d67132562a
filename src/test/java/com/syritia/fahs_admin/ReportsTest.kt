/*
 * Tests an order's documents screen and adding a PDF to it, using order 12, the second row in
 * Home. reports() walks from Home through that order's details and returns the intent that starts
 * Reports, so open() can launch Reports again with it after an upload. open() waits for the
 * loading dialog to close. pick() registers a content URI with the content resolver and returns it
 * from the file picker, so AddContractActivity reads its name and bytes from there.
 */
package com.syritia.fahs_admin

import android.app.Activity.RESULT_OK
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboCursor
import java.net.URL

class ReportsTest : AppTest() {
    private fun View.t(id: Int) = findViewById<TextView>(id).text.toString()

    private fun rows(r: Reports) = r.findViewById<RecyclerView>(R.id.reportsRecycle).let { v -> List(v.childCount) { v.getChildAt(it) } }

    /** The intent that opens order 12's documents from its details, reached from its row in Home. */
    private fun reports(): Intent {
        home().findViewById<RecyclerView>(R.id.myOrders).getChildAt(1).performClick()
        click(start(PODetails::class.java, started(PODetails::class.java)).findViewById(R.id.add_contract))
        return started(Reports::class.java)
    }

    private fun open(i: Intent) = start(Reports::class.java, i).also { idleUntil { !dialog().isShowing } }

    private fun button(which: Int) = click((dialog() as AlertDialog).getButton(which))

    /** Answers the document picker with a small PDF that a documents provider serves as r.pdf. */
    private fun pick(a: AddContractActivity) {
        val uri = Uri.parse("content://docs/r.pdf")
        // Whatever columns the app asks for, the cursor has one row: application/pdf under
        // mime_type and r.pdf under every other column, so the name the app reads is r.pdf.
        shadowOf(app.contentResolver).setCursor(uri, object : RoboCursor() {
            override fun setQuery(u: Uri?, p: Array<String>, s: String?, sa: Array<String>?, o: String?) {
                setColumnNames(p.toList())
                setResults(arrayOf(p.map { if (it == "mime_type") "application/pdf" else "r.pdf" }.toTypedArray()))
            }
        })
        // These eight bytes are what addsChosenPdfToOrder later reads back from the backend's
        // files path.
        shadowOf(app.contentResolver).registerInputStream(uri, "%PDF-1.4".byteInputStream())
        click(a.findViewById(R.id.select_file))
        // The picker result is delivered by hand to the request that the select button started.
        shadowOf(a).run { receiveResult(nextStartedActivityForResult.intent, RESULT_OK, Intent().setData(uri)) }
        idleUntil { text(a, R.id.file_name).isNotEmpty() }
    }

    private fun save(a: AddContractActivity): String? {
        click(a.findViewById(R.id.save))
        idleUntil { toast() != null }
        return toast()
    }

    @Test
    fun listsDocumentsOpensOneAndOffersAdd() {
        val r = open(reports())
        val row = rows(r).single()
        assertEquals("Report A 2024-05-05", row.t(R.id.report_name) + " " + row.t(R.id.created_at))
        click(row.findViewById(R.id.download_report))
        val chooser = nextStarted()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertTrue(view.dataString!!.endsWith("/files/a.pdf"))
        click(r.findViewById(R.id.add_contract))
        assertEquals("12", started(AddContractActivity::class.java).getStringExtra("order_id"))
    }

    @Test
    fun offlineOffersRetryAndExit() {
        offline()
        val r = start(Reports::class.java, Intent(app, Reports::class.java).putExtra("order_id", "12"))
        val alert = dialog()
        // The positive button retries; since the device is still offline, a new alert replaces the
        // old one, and the negative button then closes the screen.
        button(BUTTON_POSITIVE)
        assertNotSame(alert, dialog())
        assertTrue(dialog().isShowing)
        button(BUTTON_NEGATIVE)
        assertTrue(r.isFinishing)
    }

    @Test
    fun addsChosenPdfToOrder() {
        val i = reports()
        click(open(i).findViewById(R.id.add_contract))
        val a = start(AddContractActivity::class.java, started(AddContractActivity::class.java))
        pick(a)
        assertEquals("r.pdf", text(a, R.id.file_name))
        assertEquals("تم اضافة التقرير بنجاح", save(a))
        // Opening Reports again with the same intent fetches the list again, and the upload now
        // follows Report A.
        assertEquals(listOf("Report A", "r.pdf"), rows(open(i)).map { it.t(R.id.report_name) })
        // The backend is queried directly: the second document's url_documents names the stored
        // file, whose content must equal the bytes the provider served.
        val doc = JSONObject(URL(backend.url + "/app_api/api/show/documents.php?order_id=12").readText())
        assertEquals("%PDF-1.4", URL(backend.url + "/files/" + doc.getJSONArray("data").getJSONObject(1).getString("url_documents")).readText())
    }

    @Test
    fun refusesMissingFileThenEmptyName() {
        val a = start(AddContractActivity::class.java, Intent(app, AddContractActivity::class.java).putExtra("order_id", "12"))
        assertEquals("اختر التقرير اولا", save(a))
        pick(a)
        // Picking fills the name field with the file name, so the field is cleared to reach the
        // empty-name refusal.
        a.findViewById<EditText>(R.id.file_name).setText("")
        assertEquals("اكتب اسم الملف اولا", save(a))
    }
}
