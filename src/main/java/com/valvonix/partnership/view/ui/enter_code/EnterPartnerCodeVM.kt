/*
 * Drives the partner-code entry screen. The state carries the typed code plus callbacks bound to
 * this view model, so the UI reports edits through validateEnteredCode and submits through
 * sendCode. Submission runs on the IO dispatcher and puts the button into a loading state. It then
 * either navigates to the accepted screen or shows an error alert and re-enables the button.
 */
package com.valvonix.partnership.view.ui.enter_code

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvonix.domain.base.data.ErrorText
import com.valvonix.domain.coordinator.entity.AlertScreenParams
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.partnership.R
import com.valvonix.partnership.domain.interactor.PartnerInteractor
import com.valvonix.resource.domain.interactor.ResourceInteractor
import com.valvonix.uikit.design_system.view.button.ButtonState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class EnterPartnerCodeVM(initialPartnerCode: String) : ViewModel() {
    private val partnerInteractor = PartnerInteractor()
    private val coordinatorInteractor = CoordinatorInteractor()
    private val resourceInteractor = ResourceInteractor()
    /**
     * The button starts enabled only when the prefilled code has non-whitespace content: "" or "
     * " gives DISABLE, "X1" gives DEFAULT.
     */
    private val _uiState =
        MutableStateFlow(
            EnterPartnerCodeState(
                enteredCode = initialPartnerCode,
                buttonState = if (initialPartnerCode.isNotBlank()) ButtonState.DEFAULT else ButtonState.DISABLE,
                onSendCode = ::sendCode,
                onValidateEnteredCode = ::validateEnteredCode,
            ),
        )
    val uiState: StateFlow<EnterPartnerCodeState> = _uiState

    private fun sendCode(): Job =
        viewModelScope.launch(Dispatchers.IO) {
            // Setting LOAD before the request lets the screen show progress while the call is in
            // flight.
            _uiState.update {
                it.copy(buttonState = ButtonState.LOAD)
            }
            // The code is read from the state when the coroutine runs. Any failure is caught here,
            // so it never reaches viewModelScope. Only an ErrorText with non-null errors produces
            // an alert.
            partnerInteractor
                .sendCode(uiState.value.enteredCode)
                .catch { cause ->
                    when (cause) {
                        is ErrorText -> cause.errors?.let { showError(it) }

                        else -> {}
                    }
                    // This runs for every caught error, including types that show no alert, so the
                    // button is always usable again after a failure.
                    _uiState.update {
                        it.copy(buttonState = ButtonState.DEFAULT)
                    }
                }.collectLatest {
                    // Each emitted value triggers navigation, and nothing on this path resets the
                    // button from LOAD.
                    coordinatorInteractor.setNavigateObject(ComposeScreen.PartnershipAcceptedScreen)
                }
        }

    /**
     * The alert is handed to the coordinator as a navigation target and offers a single action
     * with a localized cancel label and an empty handler.
     */
    private fun showError(errorText: String) {
        coordinatorInteractor.setNavigateObject(
            ComposeScreen.ShowAlertDialog(
                AlertScreenParams(
                    message = errorText,
                    action1 =
                        AlertScreenParams.Action(
                            resourceInteractor.getStringResource(R.string.cancel),
                            true,
                            {},
                            "btn_cancel",
                        ),
                ),
            ),
        )
    }

    private fun validateEnteredCode(enteredCode: String) {
        // The text and button state change in one update, so they cannot disagree: typing "  "
        // disables the button, and typing "A" enables it.
        _uiState.update {
            it.copy(
                enteredCode = enteredCode,
                buttonState = if (enteredCode.isNotBlank()) ButtonState.DEFAULT else ButtonState.DISABLE,
            )
        }
    }
}
