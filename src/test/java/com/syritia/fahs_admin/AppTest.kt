package com.syritia.fahs_admin

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.syritia.fahs_admin.ui.MyOrdersFragment
import com.syritia.fahs_admin.utils.PrefsHelper
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import standin.Backend

/** Starts the backend stand-in with the tests' data and lets the main looper run until an answer arrives. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var backend: Backend
    val app get() = RuntimeEnvironment.getApplication()
    val prefs get() = PrefsHelper.getInstance(app)

    @Before
    fun startBackend() {
        backend = Backend(JSONObject(javaClass.getResource("/backend.json")!!.readText())).start()
        System.setProperty("backend.url", backend.url)
    }

    @After
    fun stopBackend() {
        backend.stop()
        System.clearProperty("backend.url")
    }

    fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    fun logIn() {
        prefs.putValue("phone", "0501")
        prefs.putValue("id", "1")
    }

    fun <T : Activity> start(type: Class<T>, intent: Intent = Intent(app, type)): T =
        Robolectric.buildActivity(type, intent).setup().get()

    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /** The next activity started, checked to be of the given type. */
    fun started(type: Class<*>): Intent {
        val intent = nextStarted()!!
        assertEquals(type.name, intent.component!!.className)
        return intent
    }

    /** Logs in and starts the app as a user does: the splash, then Home with the orders loaded. */
    fun home(): HomeActivity {
        logIn()
        start(MainActivity::class.java)
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3))
        val home = start(HomeActivity::class.java, started(HomeActivity::class.java))
        idleUntil { MyOrdersFragment.orders.size == 4 && ShadowDialog.getLatestDialog()?.isShowing != true }
        return home
    }

    /**
     * Opens a tab and leaves it for the orders before the backend answers, then lets the late answers
     * arrive; with [fail] the backend stops first, so they arrive as failures.
     */
    fun leaveTabBeforeAnswer(home: Activity, item: Int, fail: Boolean = false) {
        val nav = home.findViewById<BottomNavigationView>(R.id.nav_view)
        synchronized(backend) {
            nav.selectedItemId = item
            shadowOf(getMainLooper()).idle()
            nav.selectedItemId = R.id.menu_orders
            shadowOf(getMainLooper()).idle()
            if (fail) backend.stop()
        }
        idleUntil { ShadowDialog.getShownDialogs().none { it.isShowing } }
    }

    fun offline() {
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
    }

    fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    fun click(view: View) {
        view.performClick()
        shadowOf(getMainLooper()).idle()
    }
}
