/*
 * Callback through which an alert reports the chosen option by position.
 */
package com.syritia.fahs_admin

interface AlertEvent {
    fun onEventSelected(pos: Int)
}
