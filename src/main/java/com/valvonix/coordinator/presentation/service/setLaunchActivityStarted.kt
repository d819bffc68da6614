package com.valvonix.coordinator.presentation.service

import kotlinx.coroutines.flow.update

/** Sets the `isLaunchActivityStartedFlow` to `true`. */
internal fun CoordinatorService.setLaunchActivityStarted() {
    // This sets true whatever the prior value, so repeated calls are harmless.
    isLaunchActivityStartedFlow.update { true }
}
