package com.valvonix.coordinator.presentation.service

import kotlinx.coroutines.flow.update

/** Sets the `isMainViewResumedFlow` to `true`. */
internal fun CoordinatorService.setMainViewResumed() {
    // Unlike the pause path, this does not check which activity resumed.
    isMainViewResumedFlow.update { true }
}
