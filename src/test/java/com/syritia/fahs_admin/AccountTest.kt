/*
 * Robolectric tests of the account tab and the map picker, run against a test backend reached
 * through backend.url. Each test starts HomeActivity through shared helpers and switches tabs
 * through the bottom navigation. It waits with idleUntil for a toast or loaded text, then checks
 * the screen and the user stored on the server. Several tests set SharedClass.lat to 0.0 before
 * opening the tab, because the picker publishes its point there and the shown location depends on
 * it.
 */
package com.syritia.fahs_admin

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.MotionEvent
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.test.platform.app.InstrumentationRegistry.getInstrumentation
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.syritia.fahs_admin.ui.MyOrdersFragment
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL

class AccountTest : AppTest() {
    /**
     * Setting the selected item id triggers the same listener as a tap, so the matching tab
     * replaces the current one.
     */
    private fun go(home: Activity, item: Int) {
        home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = item
    }

    private fun account(): HomeActivity {
        val home = home()
        go(home, R.id.menu_account)
        // The name field fills only when the profile response arrives, so an empty name means the
        // profile is still loading.
        idleUntil { text(home, R.id.name).isNotEmpty() }
        return home
    }

    private fun fields(home: Activity) = listOf(R.id.name, R.id.phone, R.id.account, R.id.location).map { text(home, it) }

    /**
     * Reads the stored user straight from the backend, so the asserts see what was actually saved.
     */
    private fun user() = JSONObject(URL(backend.url + "/app/admin/show/get_user.php?user_id=1").readText()).getJSONObject("data")

    @Test
    fun profileLoadsAndUpdateShowsOnNextLoad() {
        SharedClass.lat = 0.0
        val home = account()
        // The seeded values for user 1; the location text is latitude and longitude joined by " :
        // ".
        assertEquals(listOf("Provider One", "0501", "SA11", "24.5 : 46.5"), fields(home))
        home.findViewById<EditText>(R.id.name).setText("New Name")
        home.findViewById<EditText>(R.id.account).setText("SA22")
        click(home.findViewById(R.id.update))
        idleUntil { toast() != null }
        // account() reopens the tab, so these values come from a fresh load, not from the edited
        // fields.
        assertEquals(listOf("New Name", "0501", "SA22", "24.5 : 46.5"), fields(account()))
    }

    @Test
    fun leavingBeforeTheProfileArrivesKeepsTheAppRunning() {
        val home = home()
        leaveTabBeforeAnswer(home, R.id.menu_account)
        // The orders tab still holds its four seeded orders after the account tab is left
        // mid-request.
        assertEquals(4, MyOrdersFragment.orders.size)
        assertFalse(home.isFinishing)
    }

    @Test
    fun newLogoUploadsAndIsServed() {
        val home = account()
        click(home.findViewById(R.id.edit))
        val pick = shadowOf(home).nextStartedActivityForResult
        val png = File(app.filesDir, "logo.png")
        png.outputStream().use { Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        idleUntil { toast() != null }
        assertEquals("تم تحميل الشعار بنجاح", toast())
        val logo = user().getString("logo")
        assertNotEquals("logo1.png", logo)
        assertArrayEquals(png.readBytes(), URL(backend.url + "/files/" + logo).readBytes())
    }

    @Test
    fun cancelledPickAndUnknownAccountAreReported() {
        val home = account()
        click(home.findViewById(R.id.edit))
        shadowOf(home).receiveResult(shadowOf(home).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals("تم إلغاء العملية", toast())
        assertEquals("logo1.png", user().getString("logo"))
        // An id the backend has no user for, so reopening the tab must report the unknown account.
        prefs.putValue("id", "9")
        go(home, R.id.menu_orders)
        go(home, R.id.menu_account)
        idleUntil { toast() == "الحساب ليس موجود" }
    }

    @Test
    fun locationChosenOnMapIsShownAndSaved() {
        SharedClass.lat = 0.0
        SharedClass.lon = 0.0
        val home = account()
        click(home.findViewById(R.id.location))
        click((dialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        val maps = start(Maps::class.java, started(Maps::class.java))
        val map = maps.supportFragmentManager.findFragmentById(R.id.map)!!.requireView()
        // A tap at three quarters of the width and a quarter of the height, which the asserts
        // below expect to land near 45 and 90.
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, map.width * 0.75f, map.height * 0.25f, 0))
        click(maps.findViewById(R.id.select))
        assertTrue(maps.isFinishing)
        assertEquals(45.0, SharedClass.lat, 0.5)
        assertEquals(90.0, SharedClass.lon, 0.5)
        // Stopping and starting HomeActivity lets the account tab redraw its location from
        // SharedClass.
        getInstrumentation().run { callActivityOnStop(home); callActivityOnStart(home) }
        val shown = "${SharedClass.lat} : ${SharedClass.lon}"
        assertEquals(shown, text(home, R.id.location))
        click(home.findViewById(R.id.update))
        idleUntil { toast() != null }
        assertEquals(shown, text(account(), R.id.location))
    }

    @Test
    fun selectWithoutPointIsRefused() {
        SharedClass.lat = 0.0
        val maps = start(Maps::class.java)
        click(maps.findViewById(R.id.select))
        assertEquals("اختر الموقع على الخريطة اولا", toast())
        assertFalse(maps.isFinishing)
        // A delta of 0.0 means lat must stay exactly as set, so nothing was published.
        assertEquals(0.0, SharedClass.lat, 0.0)
    }
}
