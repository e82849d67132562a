package com.syritia.fahs_admin

public interface AlertEvent {
    fun onEventSelected(pos: Int);
}
