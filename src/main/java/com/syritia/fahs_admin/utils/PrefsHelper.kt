package com.syritia.fahs_admin.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * String settings of the app, kept in one named SharedPreferences file so that they survive a
 * restart. Android keeps one SharedPreferences object per file, so every instance shares them.
 */
class PrefsHelper private constructor(context: Context) {
    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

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

        fun getInstance(context: Context) = PrefsHelper(context.applicationContext)
    }
}
