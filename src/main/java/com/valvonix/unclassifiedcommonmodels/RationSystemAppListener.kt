/*
 * Declares a callback taking a visibility flag and a device id.
 */
package com.valvonix.unclassifiedcommonmodels

interface RationSystemAppListener {
    fun toggleSheetsListener(isVisible: Boolean, deviceId: String)
}
