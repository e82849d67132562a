/**
 * The start command: the backend stand-in with the sample data in stubs/backend/data.json, and the
 * app from MainActivity under Robolectric on a device that is online, followed from screen to
 * screen until none opens for a while; then prints the screen it reached with its visible texts
 * and the SMS settings it stored.
 * Run with `mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false`.
 */
package standin

import android.app.Activity
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.syritia.fahs_admin.MainActivity
import com.syritia.fahs_admin.utils.PrefsHelper
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun run() {
        val backend = Backend(JSONObject(File("stubs/backend/data.json").readText())).start()
        System.setProperty("backend.url", backend.url)
        var activity: Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var quiet = 0
        while (quiet < 50) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            if (next == null) {
                quiet++
                continue
            }
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, next).setup().get()
            quiet = 0
        }
        println("Screen: " + activity.javaClass.simpleName)
        printTexts(activity.window.decorView)
        val prefs = PrefsHelper.getInstance(activity)
        println("Stored: " + listOf("username", "password", "sender", "admin", "contact")
            .joinToString { it + "=" + prefs.getValue(it) })
        backend.stop()
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && (view.text.isNotEmpty() || !view.hint.isNullOrEmpty())) {
            println("  " + view.text.ifEmpty { "[" + view.hint + "]" })
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
