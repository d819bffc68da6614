/*
 * Delegates the onboarding start action to the view model's startHomeOnboarding.
 */
package com.valvonix.feature.home.presentation

internal fun HomeScreenVM.startHomeOnboardingAction() {
    startHomeOnboarding()
}
