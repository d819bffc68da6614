/*
 * Shows the extra verification bottom sheet after a cleared profile, once the user is ready for
 * it. Creating an instance starts the work: init launches a GlobalScope coroutine that collects
 * the profile flow. Each null profile starts a child coroutine that waits for four things in
 * order: authorisation, the home screen, the actual pin and a non-null profile. Only then does it
 * ask the verify interactor whether to navigate to the sheet.
 */
package com.valvonix.presentation.service

import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.user.domain.interactor.NeedVerifyInteractor
import com.valvonix.domain.user.domain.interactor.UserPinInteractor
import com.valvonix.domain.user.domain.interactor.UserProfileDataInteractor
import com.valvonix.domain.user_session.interactor.UserAuthorisedInteractor
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class CheckExtraVerificationService() {

    private val userProfileDataInteractor = UserProfileDataInteractor()
    private val coordinatorInteractor = CoordinatorInteractor()
    private val userPinInteractor = UserPinInteractor
    private val userAuthorisedInteractor = UserAuthorisedInteractor
    private val needVerifyInteractor = NeedVerifyInteractor()

    init {
        // Subscribing from init means every instance starts its own collector, and nothing in this
        // class cancels it.
        subscribeRelatedData()
    }

    private fun showExtraVerificationBS() {
        // The sheet is sent as the coordinator's navigate object rather than shown directly.
        coordinatorInteractor.setNavigateObject(
            ComposeBottomSheet.ExtraVerificationBottomSheet
        )
    }

    private fun subscribeRelatedData() {
        GlobalScope.launch {
            // Each time the cached profile is cleared, run the extra verification check again
            userProfileDataInteractor
                .getUserProfileFlow()
                .collect { userProfile ->
                    if (userProfile == null) {
                        // This launch uses the outer coroutine's scope, so collection continues
                        // while the waits run. Two null emissions therefore start two independent
                        // waiters, and each may show the sheet.
                        launch {
                            // Wait until the user is authorised
                            userAuthorisedInteractor
                                .isUserAuthorisedFlow()
                                .filter { isUserAuthorised -> isUserAuthorised }
                                .first()
                            // Wait until the home screen appears
                            coordinatorInteractor
                                .currentScreenFlow
                                .filter { currentScreen ->
                                    currentScreen is ComposeScreen.HomeScreen
                                }
                                .first()
                            // Wait for the actual pin
                            userPinInteractor.awaitActualPin()
                            // wait for first non-null emitted user profile data
                            val userProfile = userProfileDataInteractor.getUserProfileFlow()
                                .filterNotNull()
                                .first()
                            // The profile checked is the one read after the waits, which shadows
                            // the null value that started this coroutine.
                            if (needVerifyInteractor.checkExtraVerification(userProfile)) {
                                showExtraVerificationBS()
                            }
                        }
                    }
                }
        }
    }
}
