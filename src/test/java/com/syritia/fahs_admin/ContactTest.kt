/*
 * Checks the contact screen, reached both as a Home tab and as its own activity, against the
 * backend's about data. It covers the about text, the bank account and the four social links, and
 * it checks that leaving the tab before the answer arrives keeps Home running.
 */
package com.syritia.fahs_admin

import android.app.Activity
import android.content.Intent
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ContactTest : AppTest() {
    /** Each of the four links starts a view intent of an address holding its handle. */
    private fun assertLinks(screen: Activity) {
        listOf(R.id.twitter to "tw_acc", R.id.instagram to "ig_acc", R.id.snapchat to "sc_acc",
            R.id.whatsapp to "966511111111").forEach { (id, handle) ->
            click(screen.findViewById(id))
            // nextStarted takes the intent out of the queue, so each link is checked only against
            // the intent its own click started.
            val intent = nextStarted()!!
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertTrue(intent.dataString, intent.dataString!!.contains(handle))
        }
    }

    @Test
    fun contactUsShowsAboutBankAccountAndLinks() {
        val home = home()
        home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.menu_contact_us
        // The about text comes from a network answer, so the test waits for the view to fill
        // before it asserts.
        idleUntil { text(home, R.id.tvAbout).isNotEmpty() }
        assertEquals("About us text", text(home, R.id.tvAbout))
        assertEquals("SA00 1234", text(home, R.id.tv_bank_account))
        assertLinks(home)
    }

    @Test
    fun leavingBeforeTheAboutTextArrivesKeepsTheAppRunning() {
        val home = home()
        leaveTabBeforeAnswer(home, R.id.menu_contact_us)
        assertFalse(home.isFinishing)
    }

    @Test
    fun aboutOpenedByIntentShowsAboutAndLinks() {
        val about = start(AboutActivity::class.java)
        idleUntil { text(about, R.id.tvAbout).isNotEmpty() }
        assertEquals("About us text", text(about, R.id.tvAbout))
        assertLinks(about)
    }
}
