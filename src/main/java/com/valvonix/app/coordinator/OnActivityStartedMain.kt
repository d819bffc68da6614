/*
 * Marks the main view as started by setting its state flow to true.
 */
package com.valvonix.app.coordinator

import kotlinx.coroutines.flow.update

internal fun onMainViewStarted(
    coordinator: Coordinator
) {
    coordinator.isMainViewStartedFlow.update { true }
}
