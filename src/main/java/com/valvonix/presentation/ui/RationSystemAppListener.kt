/*
 * Declares a single callback that reports a sheet visibility change together with an optional
 * device ID.
 */
package com.valvonix.presentation.ui

interface RationSystemAppListener {

    fun toggleSheetsListener(isVisible: Boolean, deviceId: String?)
}
