/*
 * Groups app-wide helpers in a companion object: a two-button alert that reports the chosen button
 * as an index to an AlertEvent, and a connectivity check. lat and lon are mutable values shared by
 * every caller and start at 0.0.
 */
package com.syritia.fahs_admin

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

import androidx.appcompat.app.AlertDialog

open class SharedClass {
    companion object {
        var lat = 0.0
        var lon = 0.0

        fun showAlertWithEvent(
            title: String,
            message: String,
            activity: Activity,
            alertEvent: AlertEvent
        ) {
            val alert = AlertDialog.Builder(activity)

            alert.setTitle(title)
            alert.setMessage(message)
            // The alert can't be cancelled, so it closes only through one of the two buttons and
            // the callback always runs.
            alert.setCancelable(false)

            alert.setNegativeButton("\u062e\u0631\u0648\u062c") { dialogInterface, _ ->
                dialogInterface.dismiss()
                // The negative button reports index 0 and the positive button reports index 1.
                alertEvent.onEventSelected(0)
            }

            alert.setPositiveButton("\u0627\u0639\u0627\u062f\u0629 \u0627\u0644\u0645\u062d\u0627\u0648\u0644\u0629") { dialogInterface, _ ->
                dialogInterface.dismiss()
                alertEvent.onEventSelected(1)
            }

            alert.show()
        }

        fun isNetworkAvailable(activity: Activity): Boolean {
            val connectivityManager =
                activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // API 23 and later check the active network's capabilities; older versions use
            // NetworkInfo.isConnected.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // No active network, or no capabilities for it, means unavailable.
                val network = connectivityManager.activeNetwork ?: return false
                val activeNetwork = connectivityManager.getNetworkCapabilities(network) ?: return false
                // Returns true only for Wi-Fi, cellular, Ethernet or Bluetooth transports; a
                // network with any other transport alone returns false.
                return when {
                    activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                    activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                    activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                    activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> true
                    else -> false
                }
            } else {
                val networkInfo = connectivityManager.activeNetworkInfo ?: return false
                return networkInfo.isConnected
            }
        }
    }
}
