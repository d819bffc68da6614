package com.valvonix.coordinator.presentation.service

import android.app.Activity
import kotlinx.coroutines.flow.update

/** Sets the `isMainViewResumedFlow` to `false` if [activity] is the main view. */
internal fun CoordinatorService.updateMainViewResumedOnPause(activity: Activity) {
    // Pauses of any other activity leave the flag unchanged.
    if (activity == mainView) isMainViewResumedFlow.update { false }
}
