/*
 * Clears the main view resumed flag when the view pauses.
 */
package com.valvonix.app.coordinator

import com.valvonix.presentation.ui.MainView
import kotlinx.coroutines.flow.update

internal fun onMainViewPaused(
    coordinator: Coordinator,
    view: MainView,
) {
    // Only the coordinator's current main view clears the flag, so a pause from any other instance
    // leaves it unchanged.
    if (view == coordinator.mainView) {
        coordinator.isMainViewResumedFlow.update { false }
    }
}
