/*
 * Gets the device ID from the view model and calls toggleSheetsListener with true and that ID.
 */
package com.valvonix.app

internal suspend fun MainView.registrationFlow() {
    toggleSheetsListener(true, vm.getDeviceIdWithSuspend())
}
