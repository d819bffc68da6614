/*
 * Marks the splash view as started by setting its state flow to true.
 */
package com.valvonix.app.coordinator

import kotlinx.coroutines.flow.update

internal fun onSplashViewStarted(
    coordinator: Coordinator
) {
    coordinator.isSplashViewStartedFlow.update { true }
}
