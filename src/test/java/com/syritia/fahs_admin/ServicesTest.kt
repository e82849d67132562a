/*
 * Tests the services tab and the AddService form against the single service the backend holds for
 * provider 1. After each change the test checks the backend's list, which stored() reads over HTTP
 * without going through the app. services() opens the tab and waits for its one row. form(0) opens
 * an empty form from the add button, and any other value opens a filled form from the row's edit
 * button.
 */
package com.syritia.fahs_admin

import android.app.Activity
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.net.Uri
import android.os.Looper.getMainLooper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.URL

class ServicesTest : AppTest() {
    private fun services(home: HomeActivity = home()): RecyclerView {
        home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.menu_services
        // The list view is absent until the tab's fragment is created, hence the safe call; one
        // child means the services have arrived.
        idleUntil { home.findViewById<RecyclerView>(R.id.servicesRecycle)?.childCount == 1 }
        return home.findViewById(R.id.servicesRecycle)
    }

    private fun stored() = JSONObject(URL(backend.url + "/app/api/show/products.php?provider_id=1").readText())
        .getJSONArray("data").let { a -> (0 until a.length()).map { a.getJSONObject(it) } }

    private fun row(list: RecyclerView, id: Int) = list.getChildAt(0).findViewById<TextView>(id)

    private fun form(action: Int): AddService {
        val list = services()
        // The add button lies outside the list, so it is found from the list's root view.
        click(if (action == 0) list.rootView.findViewById(R.id.add_service) else row(list, R.id.edit))
        return start(AddService::class.java, started(AddService::class.java))
    }

    private fun fill(a: Activity, name: String, price: String = "", details: String = "") {
        a.findViewById<EditText>(R.id.name).setText(name)
        a.findViewById<EditText>(R.id.price).setText(price)
        a.findViewById<EditText>(R.id.details).setText(details)
        click(a.findViewById(R.id.update))
    }

    @Test
    fun listsServicesThenEditAddAndDelete() {
        val list = services()
        assertEquals("Oil check", row(list, R.id.name).text)
        assertEquals("Riyadh", row(list, R.id.city).text)
        assertEquals("oil details", row(list, R.id.details).text)
        assertTrue(row(list, R.id.price).text.startsWith("100 "))
        click(row(list, R.id.edit))
        val edit = started(AddService::class.java)
        assertEquals("updateService", edit.getStringExtra("action"))
        assertEquals(listOf("41", "Oil check", "oil details", "100", "s41.png"),
            listOf("id", "name", "details", "price", "photo").map { edit.getStringExtra(it) })
        click(list.rootView.findViewById(R.id.add_service))
        assertEquals("newService", started(AddService::class.java).getStringExtra("action"))
        click(row(list, R.id.delete))
        val ask = dialog() as AlertDialog
        assertTrue(ask.isShowing)
        // Showing the confirm dialog must not delete anything; the service stays stored until the
        // positive button is pressed.
        assertEquals(1, stored().size)
        click(ask.getButton(BUTTON_POSITIVE))
        idleUntil { list.adapter!!.itemCount == 0 }
        assertEquals(0, stored().size)
    }

    @Test
    fun leavingBeforeADeletionOrAFailureArrivesKeepsTheAppRunning() {
        val home = home()
        val list = services(home)
        click(row(list, R.id.delete))
        // While the test holds the backend's lock, the deletion waits unanswered, so the tab is
        // left before the answer comes back.
        synchronized(backend) {
            click((dialog() as AlertDialog).getButton(BUTTON_POSITIVE))
            home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.menu_orders
            shadowOf(getMainLooper()).idle()
        }
        // The wait ends once the deletion is stored and no dialog shows. leaveTabBeforeAnswer then
        // leaves the tab again with the backend stopped, so the services request fails after the
        // fragment is gone.
        idleUntil { stored().isEmpty() && ShadowDialog.getShownDialogs().none { it.isShowing } }
        leaveTabBeforeAnswer(home, R.id.menu_services, fail = true)
        assertFalse(home.isFinishing)
    }

    @Test
    fun refusesEmptyNameThenPriceThenDetails() {
        val a = form(0)
        fill(a, "")
        assertEquals(" اكتب اسم الخدمة اولا", toast())
        fill(a, "X")
        assertEquals("اكتب سعر الخدمة اولا", toast())
        fill(a, "X", "5")
        assertEquals("اكتب تفاصيل الخدمة اولا", toast())
        // None of the refused saves reached the backend.
        assertEquals(1, stored().size)
        assertTrue(!a.isFinishing)
    }

    @Test
    fun addsNewServiceAndCloses() {
        val a = form(0)
        fill(a, "Wash", "50", "full wash")
        // The form finishes itself once its save is answered, which is why the test can wait for
        // finishing.
        idleUntil { a.isFinishing }
        val s = stored().last()
        assertEquals(listOf("Wash", "50", "full wash"), listOf("name", "price", "details").map { s.getString(it) })
    }

    @Test
    fun editsServiceWithNewPhoto() {
        val a = form(1)
        click(a.findViewById(R.id.edit))
        // Edit asks for an image through ACTION_GET_CONTENT, and a file written to the app's files
        // folder is returned as the result.
        val pick = shadowOf(a).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val img = File(a.filesDir, "p.png").apply { writeText("new photo") }
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(img)))
        // Only the name changes, so the price and details must keep their stored values.
        a.findViewById<EditText>(R.id.name).setText("Oil plus")
        click(a.findViewById(R.id.update))
        idleUntil { a.isFinishing }
        val s = stored().single()
        assertEquals(listOf("Oil plus", "100", "oil details"), listOf("name", "price", "details").map { s.getString(it) })
        // The new photo is stored under a fresh name, and its bytes come back from the images
        // path.
        assertNotEquals("s41.png", s.getString("photo"))
        assertEquals("new photo", URL(backend.url + "/images/" + s.getString("photo")).readText())
    }
}
