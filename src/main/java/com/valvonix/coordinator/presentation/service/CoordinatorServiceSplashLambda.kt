/*
 * Ignores the Boolean it receives and, on each call, asks the coordinator interactor to navigate
 * to the splash view.
 */
package com.valvonix.coordinator.presentation.service

import com.valvonix.domain.coordinator.entity.ActivityScreen

internal class CoordinatorServiceSplashLambda(
    private val service: CoordinatorService
) {
    suspend operator fun invoke(value: Boolean) {
        service.coordinatorInteractor.setNavigateObject(ActivityScreen.SplashView)
    }
}
