/*
 * Sets the main view resumed flag to true, without checking which view resumed.
 */
package com.valvonix.app.coordinator

import kotlinx.coroutines.flow.update

internal fun onMainViewResumed(
    coordinator: Coordinator,
) {
    coordinator.isMainViewResumedFlow.update { true }
}
