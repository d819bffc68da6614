package com.valvonix.presentation.ui.main

/**
 * Listener for sheet visibility changes; deviceId may be null alongside the flag.
 */
interface RationSystemAppListener {
    /**
     *  Возвращает обратно состояние [isVisible]
     */
    fun toggleSheetsListener(isVisible: Boolean, deviceId: String?)
}
