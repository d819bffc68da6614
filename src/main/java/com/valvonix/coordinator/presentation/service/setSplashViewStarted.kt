package com.valvonix.coordinator.presentation.service

import kotlinx.coroutines.flow.update

/** Sets the `isSplashViewStartedFlow` to `true`. */
internal fun CoordinatorService.setSplashViewStarted() {
    isSplashViewStartedFlow.update { true }
}
