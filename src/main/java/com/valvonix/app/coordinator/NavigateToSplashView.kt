/*
 * Always asks the coordinator interactor to navigate to the splash activity, whatever the isShown
 * value.
 */
package com.valvonix.app.coordinator

import com.valvonix.domain.coordinator.ActivityScreen

internal suspend fun navigateToSplashView(coordinator: Coordinator, isShown: Boolean) {
    coordinator.coordinatorInteractor.setNavigateObject(ActivityScreen.SplashView)
}
