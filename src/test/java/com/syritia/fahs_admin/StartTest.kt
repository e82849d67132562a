/*
 * Tests the splash screen. When logged out, it stores the SMS settings from the backend and opens
 * Login after three seconds; when logged in, it reaches Home with four orders. When offline, its
 * alert retries until the network returns and closes the app on the negative button.
 */
package com.syritia.fahs_admin

import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.net.ConnectivityManager
import android.os.Looper.getMainLooper
import androidx.appcompat.app.AlertDialog
import com.syritia.fahs_admin.ui.MyOrdersFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class StartTest : AppTest() {
    @Test
    fun loggedOutStoresSmsSettingsThenOpensLogin() {
        start(MainActivity::class.java)
        idleUntil { prefs.getValue("username").isNotEmpty() }
        assertEquals("p1", prefs.getValue("password"))
        assertEquals("S1", prefs.getValue("sender"))
        assertEquals("511111111", prefs.getValue("contact"))
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(ActivityLogin::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun loggedInOpensHomeWithOrders() {
        home()
        assertEquals("4", MyOrdersFragment.orders.size.toString())
    }

    @Test
    fun offlineAlertRetriesUntilOnlineAndExits() {
        offline()
        start(MainActivity::class.java)
        val first = alert()
        click(first.getButton(BUTTON_POSITIVE))
        val again = alert()
        // A retry while still offline shows a fresh alert and stores nothing.
        assertTrue(again !== first && again.isShowing && prefs.getValue("username").isEmpty())
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(true)
        // The click is made without idling; the wait below runs the looper until the settings are
        // stored.
        again.getButton(BUTTON_POSITIVE).performClick()
        idleUntil { prefs.getValue("username") == "u1" }
        offline()
        // A new splash, offline again, checks the exit button.
        val main = start(MainActivity::class.java)
        click(alert().getButton(BUTTON_NEGATIVE))
        assertTrue(main.isFinishing)
    }

    private fun alert() = dialog() as AlertDialog
}
