package com.syritia.fahs_admin

import android.os.Looper.getMainLooper
import com.syritia.fahs_admin.ui.MyOrdersFragment
import org.junit.Assert.assertEquals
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
}
