package com.valvonix.feature.home.presentation

import com.valvonix.domain.attributes.domain.model.AllowedFeatures
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet

internal suspend fun HomeScreenVM.subscribeShowActionAfterRegistration(allowedFeatures: Set<AllowedFeatures>) {
    // Both must hold; a null registration-flow value counts as not registering.
    val isRegistration = userAuthorisedInteractor.isUserAuthorised() &&
        allowedFeaturesInteractor.isRegistrationFlow().value == true

    // detect if we should show onboarding screen after the registration
    val isOnBoard = allowedFeatures.contains(AllowedFeatures.ONBOARDING_MAIN_PAGE) && isRegistration

    fun onBoardingOrNext() {
        if (isOnBoard) {
            showOnBoarding()
        } else {
            /**
             * In case onboarding is not due
             * we should call [nextNavigationAfterRegistration]
             * */
            nextNavigationAfterRegistration()
        }
    }

    // Every branch below runs exactly one of showOnBoarding or nextNavigationAfterRegistration.
    if (tradeInteractor.isDemoRegistered()) {
        // A demo account is registered
        val isOnboarding = allowedFeatures.contains(AllowedFeatures.SSO_ONBOARDING_MT_APP)
        // if we have the SSO_ONBOARDING_MT_APP feature, we should call nextNavigationAfterRegistration()
        if (isOnboarding) {
            nextNavigationAfterRegistration()
        } else {
            val isSsoRegistration = allowedFeatures.contains(AllowedFeatures.REGISTRATION_SSO_ALLOW)
            // With SSO registration on, onboarding shows only when due; otherwise navigation
            // continues.
            if (isSsoRegistration && isOnBoard) {
                showOnBoarding()
            } else {
                // if REGISTRATION_SSO_ALLOW is off, check whether the onboarding screen should be shown
                if (!isSsoRegistration) {
                    onBoardingOrNext()
                } else {
                    // if no, call nextNavigationAfterRegistration
                    nextNavigationAfterRegistration()
                }
            }
        }
    } else {
        // if no demo account is registered, check whether the onboarding screen should be shown
        onBoardingOrNext()
    }
    // Only an explicit false passes here, so a null registration flow shows no reminder; it is
    // marked shown right after the sheet is queued.
    if (allowedFeaturesInteractor.isRegistrationFlow().value == false && reminderInteractor.shouldShow()) {
        coordinatorInteractor.setNavigateObject(ComposeBottomSheet.UserRestrictedBottomSheet)
        reminderInteractor.markShown()
    }
}
