/*
 * Tests Home's orders tab and an order's details screen against the four orders the backend
 * returns after logIn(). homeCtl() repeats home() but keeps the ActivityController, so a test can
 * pause and resume Home. details() opens the first row's order, and done() picks a status from the
 * update list and returns the toast that answers it.
 */
package com.syritia.fahs_admin

import android.content.DialogInterface.BUTTON_POSITIVE
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.syritia.fahs_admin.ui.MyOrdersFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * row() reads RecyclerView children, which exist only for laid-out rows; the tall screen keeps all
 * four rows laid out.
 */
@Config(qualifiers = "h1000dp")
class OrdersTest : AppTest() {
    private val badges = listOf("جديد", "جاري التنفيذ", "تم التنفيذ", "ملغي")

    private fun row(a: HomeActivity, i: Int) = a.findViewById<RecyclerView>(R.id.myOrders).getChildAt(i)

    private fun View.t(id: Int) = findViewById<TextView>(id).text.toString()

    private fun yes() = click((dialog() as AlertDialog).getButton(BUTTON_POSITIVE))

    /** Home reached as home() reaches it, with its controller to pause and resume it. */
    private fun homeCtl(): ActivityController<HomeActivity> {
        logIn()
        start(MainActivity::class.java)
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3))
        val c = Robolectric.buildActivity(HomeActivity::class.java, started(HomeActivity::class.java)).setup()
        idleUntil { MyOrdersFragment.orders.size == 4 && !dialog().isShowing }
        return c
    }

    /** Order 11's details, opened from its row. */
    private fun details(home: HomeActivity, id: String? = null): PODetails {
        row(home, 0).performClick()
        val intent = started(PODetails::class.java)
        // A given id replaces the row's order_id extra, so the change goes to an order the backend
        // lacks; for 99 the backend answers 0.
        id?.let { intent.putExtra("order_id", it) }
        return start(PODetails::class.java, intent)
    }

    /** Chooses status "done" and waits for the answer's toast. */
    private fun done(d: PODetails): String? {
        // The toast record is cleared so that the wait below ends only on this change's toast.
        ShadowToast.reset()
        // The next line picks position 2 of the status list; that sets status "2", which shows as
        // badges[2], since badges are indexed by status value.
        click(d.findViewById(R.id.update))
        (dialog() as AlertDialog).listView.performItemClick(null, 2, 2)
        idleUntil { toast() != null }
        return toast()
    }

    @Test
    fun bottomBarSwitchesScreens() {
        val home = home()
        val nav = home.findNavController(R.id.nav_host_fragment_activity_home)
        for (id in listOf(R.id.menu_services, R.id.menu_account, R.id.menu_contact_us, R.id.menu_orders)) {
            home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = id
            shadowOf(getMainLooper()).idle()
            assertEquals(id, nav.currentDestination!!.id)
        }
    }

    @Test
    fun turningTheScreenBeforeTheOrdersFailKeepsTheAppRunning() {
        logIn()
        // The backend answers each request while holding its own lock, so under this lock the
        // orders request cannot be answered before recreate. Stopping the backend inside the lock
        // makes that late request fail.
        val c = synchronized(backend) {
            Robolectric.buildActivity(HomeActivity::class.java).setup().recreate().also { backend.stop() }
        }
        idleUntil { ShadowDialog.getShownDialogs().none { it.isShowing } }
        assertFalse(c.get().isFinishing)
    }

    @Test
    fun listsOrdersWithBadges() {
        val home = home()
        for (i in 0..3) {
            val r = row(home, i)
            // Row i shows order 1(i+1), phone 055(i+1) and badges[i]; for i = 2 that is #13, 0553
            // and the third badge.
            assertEquals(listOf(" رقم الطلب : #1${i + 1}", "2024-05-0${i + 1}", " رقم الجوال : 055${i + 1}", badges[i]),
                listOf(R.id.order_id, R.id.created_at, R.id.phone_number, R.id.order_status).map { r.t(it) })
        }
    }

    @Test
    fun backAsksBeforeLeaving() {
        val home = home()
        // Back goes through the dispatcher, so Home can ask for confirmation before finishing.
        home.onBackPressedDispatcher.onBackPressed()
        assertTrue(dialog().isShowing && !home.isFinishing)
        yes()
        assertTrue(home.isFinishing)
    }

    @Test
    fun logoutClearsSessionAndStartsOver() {
        val home = home()
        prefs.putValue("type", "1")
        click(home.findViewById(R.id.logout))
        yes()
        assertEquals("", listOf("phone", "id", "type").joinToString("") { prefs.getValue(it) })
        started(MainActivity::class.java)
    }

    @Test
    fun detailsShowOrderAndStatusChangeReachesList() {
        val c = homeCtl()
        val home = c.get()
        val d = details(home)
        mapOf(R.id.phone to "0551", R.id.car_name to "Camry", R.id.car_number to "ABC 1", R.id.car_model to "2019",
            R.id.textView13 to "white", R.id.details to "full check", R.id.status to badges[0])
            .forEach { (id, v) -> assertTrue(text(d, id).endsWith(v)) }
        assertEquals("تم تغيير حالة الطلب", done(d))
        assertEquals(badges[2], text(d, R.id.status))
        // The new status is written into the shared orders list as well as the details screen.
        assertEquals("2", MyOrdersFragment.orders[0].status)
        // After Home is paused and resumed, as on returning from details, its row must show the
        // new badge.
        c.pause().resume()
        shadowOf(getMainLooper()).idle()
        assertEquals(badges[2], row(home, 0).t(R.id.order_status))
        click(d.findViewById(R.id.add_contract))
        assertEquals("11", started(Reports::class.java).getStringExtra("order_id"))
        // Emptying the list and passing through home() again reloads the orders, so the badge
        // proves the backend stored the change.
        MyOrdersFragment.orders.clear()
        assertEquals(badges[2], row(home(), 0).t(R.id.order_status))
    }

    @Test
    fun refusedOrFailedStatusChangeKeepsOrder() {
        val d = details(home(), "99")
        assertEquals("لم يتم تغيير حالة الطلب", done(d))
        // After the refusal the backend stops, so the second attempt fails to connect and shows
        // connection_err, with the order left at status 0.
        backend.stop()
        assertEquals(app.getString(R.string.connection_err), done(d))
        assertEquals("0", MyOrdersFragment.orders[0].status)
        assertEquals(badges[0], text(d, R.id.status))
    }
}
