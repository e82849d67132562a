/*
 * Drives sign-in from the splash through Login to the code screen, and reads each verification
 * code from the SMS messages the backend recorded. otp() is the path all code tests share: it
 * waits for the splash to store its SMS settings, lets the splash delay pass, submits 0501 and
 * opens the code screen with the intent Login started. code(n) then reads the n-th message.
 */
package com.syritia.fahs_admin

import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.syritia.fahs_admin.ui.MyOrdersFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class LoginTest : AppTest() {
    @Test
    fun refusesEmptyPhoneUntickedTermsAndUnknownPhone() {
        val login = start(ActivityLogin::class.java)
        val submit: View = login.findViewById(R.id.bSubmit)
        click(submit)
        assertEquals("ادخل رقم الهاتف", toast())
        login.findViewById<EditText>(R.id.etPhone).setText("0999")
        click(submit)
        assertEquals("الرجاء الموافقة علي الشروط و الاحكام", toast())
        login.findViewById<CheckBox>(R.id.agree).isChecked = true
        // The click is made without idling the looper, so the dialog caught next is the one shown
        // while 0999 is looked up; when it closes, the answer has arrived.
        submit.performClick()
        val loading = dialog()
        idleUntil { !loading.isShowing }
        assertTrue(dialog() is android.app.AlertDialog && dialog().isShowing)
        assertNull(nextStarted())
    }

    @Test
    fun termsLinkOpensConditionsAndLocationOpensMaps() {
        val login = start(ActivityLogin::class.java)
        click(login.findViewById(R.id.privacy))
        val pdf = nextStarted()!!
        assertTrue(pdf.action == Intent.ACTION_VIEW && pdf.dataString!!.endsWith("conditions.pdf"))
        click(login.findViewById(R.id.location))
        started(Maps::class.java)
    }

    @Test
    fun newUserLogsInWithSmsCode() {
        // orders is reached through MyOrdersFragment rather than an instance, so it is emptied
        // here; the wait below then proves this sign-in loaded the four orders.
        MyOrdersFragment.orders.clear()
        val otp = otp()
        enter(otp, code(1))
        assertEquals("0501" to "1", prefs.getValue("phone") to prefs.getValue("id"))
        val home = started(HomeActivity::class.java)
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0 && otp.isFinishing)
        start(HomeActivity::class.java, home)
        idleUntil { MyOrdersFragment.orders.size == 4 }
    }

    @Test
    fun refusesEmptyWrongAndOldCodes() {
        val otp = otp()
        val old = code(1)
        enter(otp, "")
        assertEquals("ادخل رمز التحقق", toast())
        enter(otp, "0")
        assertEquals("رمز التحقق غير صحيح", toast())
        assertEquals("", prefs.getValue("id"))
        var new = old
        // Each resend adds a message, and a new code may by chance equal the old one, so up to
        // three resends (n = 2 to 4) are tried until the codes differ.
        for (n in 2..4) if (new == old) { click(otp.findViewById(R.id.tvReSend)); new = code(n) }
        assertNotEquals(old, new)
        enter(otp, old)
        assertEquals("", prefs.getValue("id"))
        enter(otp, new)
        assertEquals("1", prefs.getValue("id"))
    }

    /** Main, logged out, to Login; phone 0501 submitted; the code screen opened with the intent Login started. */
    private fun otp(): OTPActivity {
        start(MainActivity::class.java)
        idleUntil { prefs.getValue("username").isNotEmpty() }
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3))
        val login = start(ActivityLogin::class.java, started(ActivityLogin::class.java))
        login.findViewById<EditText>(R.id.etPhone).setText("0501")
        login.findViewById<CheckBox>(R.id.agree).isChecked = true
        click(login.findViewById(R.id.bSubmit))
        // Login opens the code screen only after its request is answered; peeking waits for that
        // intent without removing it, so started() can still take it.
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val i = started(OTPActivity::class.java)
        assertEquals("0501" to "1", i.getStringExtra("phone") to i.getStringExtra("provider_id"))
        return start(OTPActivity::class.java, i)
    }

    /** The code in the n-th message the gateway received for 0501. */
    private fun code(n: Int): String {
        idleUntil { backend.messages("0501").size == n }
        // The first run of digits is taken as the code; a message such as "code 4821" gives 4821.
        return Regex("\\d+").find(backend.messages("0501")[n - 1])!!.value
    }

    private fun enter(otp: OTPActivity, code: String) {
        otp.findViewById<EditText>(R.id.etCode).setText(code)
        click(otp.findViewById(R.id.bVerify))
    }
}
