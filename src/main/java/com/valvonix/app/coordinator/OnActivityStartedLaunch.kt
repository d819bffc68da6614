/*
 * Marks the launch activity as started by setting its state flow to true.
 */
package com.valvonix.app.coordinator

import kotlinx.coroutines.flow.update

internal fun onLaunchActivityStarted(
    coordinator: Coordinator,
) {
    coordinator.isLaunchActivityStartedFlow.update { true }
}
