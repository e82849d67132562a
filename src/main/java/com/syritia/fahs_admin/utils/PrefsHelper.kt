package com.syritia.fahs_admin.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * String settings of the app, kept in one named SharedPreferences file so that they survive a
 * restart. Every caller shares the instance made over the application context.
 */
class PrefsHelper private constructor(private val appContext: Context) {
    private val prefs: SharedPreferences =
        appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * The value stored under key, or an empty string when nothing is stored.
     */
    fun getValue(key: String): String = prefs.getString(key, null) ?: ""

    /**
     * Stores value under key. A null value removes the key, so getValue gives "" afterwards.
     */
    fun putValue(key: String, value: String?) {
        val editor = prefs.edit()
        if (value == null) {
            editor.remove(key)
        } else {
            editor.putString(key, value)
        }
        editor.apply()
    }

    companion object {
        private const val PREFS_NAME = "fahs_admin_prefs"

        @Volatile
        private var instance: PrefsHelper? = null

        /**
         * The shared instance. A new one is made only when the application context changes, as
         * it does when a test starts a fresh application.
         */
        fun getInstance(context: Context): PrefsHelper {
            val appContext = context.applicationContext ?: context
            instance?.let { if (it.appContext === appContext) return it }
            return synchronized(this) {
                val current = instance
                if (current != null && current.appContext === appContext) {
                    current
                } else {
                    PrefsHelper(appContext).also { instance = it }
                }
            }
        }
    }
}
