/*
 * Drives the onboarding screen by building one state object, holding a feature-flag result and
 * callbacks bound to this instance, and exposing it read-only. Each callback reports the user
 * action to the audit interactor. Login and registration then hand a destination screen to the
 * coordinator.
 */
package com.valvonix.feature.onboarding.presentation.ui

import com.valvonix.domain.analytics.trackers.Trace
import com.valvonix.domain.attributes.domain.interactor.AllowedFeaturesInteractor
import com.valvonix.domain.attributes.domain.model.AllowedFeatures
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.feature.common.presentation.ui.old.SwipeDirection
import com.valvonix.feature.onboarding.domain.AuditOnBoardingInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class OnBoardingVM(private val scope: CoroutineScope) {

    private val coordinatorInteractor = CoordinatorInteractor()
    private val allowedFeaturesInteractor = AllowedFeaturesInteractor()
    private val auditOnBoardingInteractor = AuditOnBoardingInteractor()

    /**
     * Declared after the three interactors so allowedFeaturesInteractor is already set when
     * initUiState runs during construction; moving it above them would reach an uninitialized
     * property.
     */
    private val _uiState = MutableStateFlow(initUiState())
    val uiState: StateFlow<OnBoardingUiState> = _uiState

    /**
     * Runs on every construction, after the state is built, closing both traces once per instance.
     */
    init {
        Trace.WELCOME.finish()
        Trace.APP_OPEN.finish()
    }

    private fun initUiState() = OnBoardingUiState(
        isShowSliderAndBlur = allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.SIGN_IN_SIGN_UP_SCREEN),
        onClickRegistration = ::onClickRegistration,
        onClickLogin = ::onClickLogin,
        onUserSwipe = ::onUserSwipe
    )

    private fun onClickLogin() {
        // The audit runs as a coroutine in the given scope, so navigation below is set without
        // waiting for it.
        scope.launch {
            auditOnBoardingInteractor.onClickLogin()
        }
        coordinatorInteractor.setNavigateObject(ComposeScreen.LoginScreen())
    }

    private fun onClickRegistration() {
        // Unlike login, this audit call runs synchronously before navigation is set.
        auditOnBoardingInteractor.onClickRegistration()
        coordinatorInteractor.setNavigateObject(ComposeScreen.RegistrationScreen)
    }

    fun onUserSwipe(direction: SwipeDirection) {
        auditOnBoardingInteractor.onSwipePages(direction)
    }
}
