/*
 * Drives the screen that turns off two-factor authentication. Password input updates a StateFlow
 * of UI state, and the turn-off action sends that password in a disable request. The result either
 * writes an error back into the state or updates the stored 2FA data and navigates away. All
 * coroutines run in the supplied scope, and clickTurnOff reads the password that inputPassword
 * last stored.
 */
package com.valvonix.feature.two_fa.presentation.ui.disable2fa

import androidx.collection.arrayMapOf

import com.valvonix.domain.analytics.data.AnalyticsEvent
import com.valvonix.domain.analytics.data.AnalyticsFields
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor
import com.valvonix.domain.auth.interactor.Auth2FAInteractor
import com.valvonix.domain.auth.repository.model.request.DisableTotpReq
import com.valvonix.domain.base.data.ErrorText
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import com.valvonix.domain.two_fa.interactor.TwoFaInteractor
import com.valvonix.feature.two_fa.R
import com.valvonix.resource.domain.interactor.ResourceInteractor
import com.valvonix.uikit.design_system.view.button.ButtonState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Work launched from this class lives in the given scope, so cancelling that scope stops pending
 * requests and navigation.
 */
class Disable2FaScreenVM(val scope: CoroutineScope) {
    private val _uiState = MutableStateFlow(Disable2FaUiState())
    val uiState: StateFlow<Disable2FaUiState> = _uiState

    private val auth2FAInteractor = Auth2FAInteractor()
    private val resourceInteractor = ResourceInteractor()
    private val userDataStoreInteractor = UserDataStoreInteractor()
    private val coordinatorInteractor = CoordinatorInteractor()
    private val twoFaInteractor = TwoFaInteractor()

    fun clickBack() {
        scope.launch {
            coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
        }
    }

    fun clickTurnOff() {
        // The button switches to loading before the request starts, so the screen reacts at once.
        _uiState.update { it.copy(buttonState = ButtonState.LOAD) }

        // The request carries the password held in state, as last stored by inputPassword.
        val req = DisableTotpReq(uiState.value.textPassword)

        scope.launch(Dispatchers.IO) {
            auth2FAInteractor.disable2FA(req)
                .catch {
                    _uiState.update { screenState ->
                        screenState.copy(
                            errorTextPassword = (it as? ErrorText)?.errors ?: resourceInteractor.getStringResource(
                                R.string.auth_2fa_text_field_error_password_invalid
                            ),
                            buttonState = ButtonState.DEFAULT
                        )
                    }
                }
                .collect {
                    // Each emission updates the stored session data and the 2FA flag before
                    // navigating, so the next screen already sees 2FA as off.
                    userDataStoreInteractor.changeUserSessionTwoFactor("")
                    twoFaInteractor.setState2Fa(false)
                    coordinatorInteractor.setNavigateObject(ComposeScreen.TwoFaAuthScreen)
                }
        }
    }

    fun inputPassword(text: String) {
        // Blank input, such as three spaces, disables the button; this also replaces LOAD if the
        // user types while a request is running.
        val enableState = if (text.isNotBlank()) {
            ButtonState.DEFAULT
        } else {
            ButtonState.DISABLE
        }
        _uiState.update {
            it.copy(
                textPassword = text,
                buttonState = enableState
            )
        }
        // Nothing here clears the error, so after one failure every keystroke sends this event
        // with the last error text.
        uiState.value.errorTextPassword?.let {
            if (it.isNotEmpty()) {
                AnalyticsInteractor.sendEvent(
                    event = AnalyticsEvent.EVENT,
                    params = arrayMapOf<String, Any?>(
                        AnalyticsFields.NAME.value to "Wrong Password",
                        AnalyticsFields.FROM.value to "Set 2Fa Screen",
                        "wrong_password:" to it
                    )
                )
            }
        }
    }
}
