/*
 * Drives a two-step screen for creating a four-digit PIN. The user enters a code, which is
 * rejected if all its digits are equal or if it runs in steps of one; otherwise it must be entered
 * a second time to confirm it. All screen state lives in one MutableStateFlow that every handler
 * changes through update, and the pin block's callbacks are bound to this view model's private
 * handlers when that state is built. Each digit press appends to the entered code, then
 * checkEnteredPin acts once four digits are present: it advances to confirmation, shows an error,
 * or saves the PIN. Navigation and dialogs go through the coordinator interactor, and audit events
 * are reported at each decision point.
 */
package com.valvonix.auth.presentation.ui.create_pin

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptions
import com.valvonix.auth.R
import com.valvonix.auth.domain.interactor.AuditForAuthInteractor
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.domain.auth.interactor.AuthFinishInteractor
import com.valvonix.domain.coordinator.entity.AlertScreenParams
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.ComposeScreenRouteTemplate
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.refiner.interactor.RefinerInteractor
import com.valvonix.domain.user.domain.interactor.UserPinInteractor
import com.valvonix.feature.common.core.util.FingerprintUtils
import com.valvonix.feature.common.presentation.ui.pin_block.PinBlockUiState
import com.valvonix.feature.common.presentation.ui.pin_block.PinValueUiState
import com.valvonix.resource.domain.interactor.ResourceInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PinCreateScreenVM : ViewModel(), KoinComponent {

    /**
     * Resolved lazily through Koin on first access; only the biometric dialog's buttons write to
     * it.
     */
    private val preferenceStorage: PreferenceStorage by inject()
    private val coordinatorInteractor = CoordinatorInteractor()
    private val resourceInteractor = ResourceInteractor()
    /**
     * Refers to UserPinInteractor itself rather than constructing it, so every call here goes to
     * that same object.
     */
    private val userPinInteractor = UserPinInteractor
    private val auditForAuthInteractor = AuditForAuthInteractor()
    private val authFinishInteractor = AuthFinishInteractor()
    private val refinerInteractor = RefinerInteractor()

    /**
     * Holds the whole screen state; handlers change it only through update, and each change builds
     * a new copied state.
     */
    private val _uiStateFlow = MutableStateFlow(initUiState())
    val uiStateFlow: StateFlow<PinCreateScreenUiState> = _uiStateFlow.asStateFlow()

    /**
     * Recomputes the four dots from the entered length and clears the error flag; for example,
     * with "12" entered, dots one and two are FILL and dots three and four are EMPTY.
     */
    private fun changePinValueUiState(state: PinCreateScreenUiState): PinCreateScreenUiState {
        val stateNew = state.copy(
            pinBlockUiState = state.pinBlockUiState.copy(
                isPinError = false,
                pinValue1UiState = if (state.pinBlockUiState.currentPinEntered.isNotEmpty()) PinValueUiState.FILL
                else PinValueUiState.EMPTY,
                pinValue2UiState = if (state.pinBlockUiState.currentPinEntered.length > 1) PinValueUiState.FILL
                else PinValueUiState.EMPTY,
                pinValue3UiState = if (state.pinBlockUiState.currentPinEntered.length > 2) PinValueUiState.FILL
                else PinValueUiState.EMPTY,
                pinValue4UiState = if (state.pinBlockUiState.currentPinEntered.length > 3) PinValueUiState.FILL
                else PinValueUiState.EMPTY
            )
        )

        return stateNew
    }

    /**
     * Does nothing until exactly four digits are held; onClickPinItem calls it after each press,
     * so it acts on the press that completes the code.
     */
    private fun checkEnteredPin(context: Context) {
        _uiStateFlow.update {
            var uiState = it
            if (uiState.pinBlockUiState.currentPinEntered.length == 4) {
                uiState = when (uiState.pinCreateStep) {
                    PinCreateStep.CREATE -> {
                        val pinCode = uiState.pinBlockUiState.currentPinEntered
                        auditForAuthInteractor.pinSettingPinCodesEvent()
                        when {
                            // Both checks run on the four-digit code: for example, "1111" and
                            // "4321" are rejected, while "1357" passes on to confirmation.
                            isAscOrDescCode(pinCode) || isAllCharactersEqual(pinCode) -> {
                                showErrorDialog(
                                    resourceInteractor.getStringResource(R.string.long_text6),
                                    null
                                )
                                // Clears the entered digits and marks all dots ERROR while staying
                                // on the CREATE step.
                                showPinError(uiState)
                            }
                            else -> {
                                auditForAuthInteractor.pinConfirmScreenOpenScreenEvent()
                                // Keeps the first code in pinCode and gives the confirm step an
                                // empty pin block.
                                uiState.copy(
                                    pinCode = pinCode,
                                    pinCreateStep = PinCreateStep.CONFIRM,
                                    pinBlockUiState = initPinBlockUiState()
                                )
                            }
                        }
                    }
                    PinCreateStep.CONFIRM -> {
                        // Compares against the code kept from the CREATE step; on a mismatch the
                        // step stays CONFIRM and pinCode is kept, so the user can enter it again.
                        if (uiState.pinCode == uiState.pinBlockUiState.currentPinEntered) {
                            auditForAuthInteractor.pinConfirmPinsAreCorrectEvent()
                            // Saving runs in its own coroutine, so the state below is returned
                            // without waiting for the save to finish.
                            viewModelScope.launch { userPinInteractor.savePin(uiState.pinCode) }

                            // With a fingerprint sensor in the READY state, the dialog's buttons
                            // open the main screen; otherwise navigation follows 300 ms later,
                            // after the success state below has already been set.
                            if (isTouchIdEnabled(context))
                                showDialogSwitchOnBiometric()
                            else {
                                viewModelScope.launch {
                                    delay(300L)
                                    openMainScreen()
                                }
                            }
                            // All four dots turn SUCCESS, and this is the state returned from the
                            // update.
                            showPinSuccess(uiState)
                        } else {
                            auditForAuthInteractor.pinCreateErrorCodeNotMatch()
                            showErrorDialog(
                                resourceInteractor.getStringResource(R.string.long_text4),
                                null
                            )
                            showPinError(uiState)
                        }
                    }
                }
            }
            uiState
        }
    }

    /**
     * Builds an empty pin block with no digits and all dots EMPTY, with the screen's handlers
     * bound as callbacks; the last callback does nothing.
     */
    private fun initPinBlockUiState(): PinBlockUiState {
        return PinBlockUiState(
            false,
            false,
            "",
            PinValueUiState.EMPTY,
            PinValueUiState.EMPTY,
            PinValueUiState.EMPTY,
            PinValueUiState.EMPTY,
            ::onClickPinItem,
            ::onClickExit,
            ::onClickClear,
            {}
        )
    }

    /**
     * The starting state is the CREATE step with no stored code; this runs while _uiStateFlow
     * itself is being initialised.
     */
    private fun initUiState(): PinCreateScreenUiState {
        return PinCreateScreenUiState(
            false,
            false,
            true,
            false,
            true,
            PinCreateStep.CREATE,
            "",
            initPinBlockUiState(),
            ::onBack
        )
    }

    /**
     * Walks neighbouring pairs and stops at the first difference, so "7777" gives true and "7778"
     * gives false. A code of zero or one character gives true because the loop body never runs.
     */
    private fun isAllCharactersEqual(code: String): Boolean {
        val charsArray = code.toCharArray()
        for (i in 0 until charsArray.size - 1) {
            if (charsArray[i] != charsArray[i + 1])
                return false
        }
        return true
    }

    // True when every neighbouring pair steps by one upwards, either in the code or in its reverse
    private fun isAscOrDescCode(code: String): Boolean {
        // For "1234" every forward difference is 1. For "4321" the forward differences are -1, but
        // the reversed array "1234" gives 1 at each index, so it also returns true.
        val charsAsArray = code.toCharArray()
        val charsReversedArray = charsAsArray.reversedArray()
        for (i in 0 until charsAsArray.size - 1) {
            if (charsAsArray[i + 1] - charsAsArray[i] != 1 && charsReversedArray[i + 1] - charsReversedArray[i] != 1)
                return false
        }
        return true
    }

    /**
     * Only a sensor in the READY state counts; any other state skips the biometric dialog.
     */
    private fun isTouchIdEnabled(context: Context): Boolean {
        return FingerprintUtils.isSensorStateAt(FingerprintUtils.SensorState.READY, context)
    }

    private fun logout() {
        // GlobalScope keeps finishing the session and navigating even after this view model is
        // cleared on leaving the screen.
        GlobalScope.launch {
            authFinishInteractor.finishSessionAuth()
            // Pops the back stack up to and including the home route before showing onboarding.
            coordinatorInteractor.setNavigateObject(
                ComposeScreen.OnBoardingScreen(
                    navOptions = NavOptions.Builder()
                        .setPopUpTo(ComposeScreenRouteTemplate.HomeScreen.routeTemplate, true)
                        .build()
                )
            )
        }
    }

    /**
     * On CREATE the state is returned unchanged; on CONFIRM the stored code is discarded and entry
     * starts over.
     */
    private fun onBack() {
        _uiStateFlow.update {
            when (it.pinCreateStep) {
                PinCreateStep.CREATE -> it
                PinCreateStep.CONFIRM -> setStepCreate(it)
            }
        }
    }

    private fun onClickClear() {
        _uiStateFlow.update {
            // Removes the last digit; an empty code stays empty.
            var stateNew: PinCreateScreenUiState = it.copy(
                pinBlockUiState = it.pinBlockUiState.copy(
                    currentPinEntered = if (it.pinBlockUiState.currentPinEntered.isEmpty()) it.pinBlockUiState.currentPinEntered
                    else it.pinBlockUiState.currentPinEntered.dropLast(1)
                )
            )

            // Clearing on an empty confirm step goes back to creating the code
            if (
                it.pinCreateStep == PinCreateStep.CONFIRM
                && it.pinBlockUiState.currentPinEntered.isEmpty()
                && !it.pinBlockUiState.isPinError
            ) {
                stateNew = setStepCreate(stateNew)
            }

            // Refreshes the dots after the deletion and also clears isPinError. So after a confirm
            // mismatch, the first clear on the emptied code stays on CONFIRM, and a second clear
            // returns to CREATE.
            stateNew = changePinValueUiState(stateNew)

            stateNew
        }
    }

    private fun onClickExit() {
        // The exit audit event is sent before the session is ended.
        auditForAuthInteractor.pinCreateOnClickBtnExit()
        logout()
    }

    private fun onClickPinItem(pinItemValue: String, context: Context) {
        _uiStateFlow.update {
            var stateNew = it
            // Presses after the fourth digit are ignored, so the code never exceeds four
            // characters.
            if (it.pinBlockUiState.currentPinEntered.length < 4) {
                stateNew = it.copy(
                    pinBlockUiState = it.pinBlockUiState.copy(
                        currentPinEntered = it.pinBlockUiState.currentPinEntered.plus(pinItemValue)
                    )
                )

                stateNew = changePinValueUiState(stateNew)
            }
            stateNew
        }
        // Runs as a separate update after the digit is added, so it reads the newly stored state.
        checkEnteredPin(context)
    }

    private fun openMainScreen() {
        // Pops up to and including any existing home route before showing a new home screen.
        coordinatorInteractor.setNavigateObject(
            ComposeScreen.HomeScreen(
                navOptions = NavOptions.Builder()
                    .setPopUpTo(ComposeScreenRouteTemplate.HomeScreen.routeTemplate, true)
                    .build()
            )
        )
        // The refiner call runs on the IO dispatcher in viewModelScope, after navigation has been
        // requested.
        viewModelScope.launch(Dispatchers.IO) { refinerInteractor.showFormAfterStartApp() }
    }

    /**
     * Resets to the first step, with the stored code cleared and a fresh, empty pin block.
     */
    private fun setStepCreate(state: PinCreateScreenUiState): PinCreateScreenUiState {
        return state.copy(
            pinCreateStep = PinCreateStep.CREATE,
            pinCode = "",
            pinBlockUiState = initPinBlockUiState()
        )
    }

    /**
     * Both buttons record the choice in touchIdAvailable and then open the main screen; OK stores
     * true and Cancel stores false.
     */
    private fun showDialogSwitchOnBiometric() {
        coordinatorInteractor.setNavigateObject(
            ComposeScreen.ShowAlertDialog(
                alertScreenParams = AlertScreenParams(
                    message = resourceInteractor.getStringResource(R.string.long_text13),
                    action1 = AlertScreenParams.Action(
                        resourceInteractor.getStringResource(R.string.ok),
                        true,
                        {
                            auditForAuthInteractor.biometricOnClickOk()
                            preferenceStorage.touchIdAvailable = true
                            openMainScreen()
                        },
                        "PinCreateScreen.AlertDialog.Button.Ok"
                    ),
                    action2 = AlertScreenParams.Action(
                        resourceInteractor.getStringResource(R.string.cancel),
                        false,
                        {
                            auditForAuthInteractor.biometricOnClickCancel()
                            preferenceStorage.touchIdAvailable = false
                            openMainScreen()
                        },
                        "PinCreateScreen.AlertDialog.Button.Cancel"
                    )
                )
            )
        )
    }

    /**
     * onClickOk is optional; both callers pass null, so OK runs no extra action.
     */
    private fun showErrorDialog(message: String, onClickOk: (() -> Unit)?) {
        coordinatorInteractor.setNavigateObject(
            ComposeScreen.ShowAlertDialog(
                alertScreenParams = AlertScreenParams(
                    message = message,
                    action1 = AlertScreenParams.Action(
                        resourceInteractor.getStringResource(R.string.ok),
                        true,
                        { onClickOk?.invoke() },
                        "PinCreateScreen.AlertDialog.Button.Ok"
                    )
                )
            )
        )
    }

    /**
     * Empties the entered code and sets isPinError, which changes how onClickClear behaves on its
     * next press.
     */
    private fun showPinError(state: PinCreateScreenUiState): PinCreateScreenUiState {
        return state.copy(
            pinBlockUiState = state.pinBlockUiState.copy(
                isPinError = true,
                currentPinEntered = "",
                pinValue1UiState = PinValueUiState.ERROR,
                pinValue2UiState = PinValueUiState.ERROR,
                pinValue3UiState = PinValueUiState.ERROR,
                pinValue4UiState = PinValueUiState.ERROR
            )
        )
    }

    /**
     * Only the dots change; the entered code stays at four digits.
     */
    private fun showPinSuccess(state: PinCreateScreenUiState): PinCreateScreenUiState {
        return state.copy(
            pinBlockUiState = state.pinBlockUiState.copy(
                pinValue1UiState = PinValueUiState.SUCCESS,
                pinValue2UiState = PinValueUiState.SUCCESS,
                pinValue3UiState = PinValueUiState.SUCCESS,
                pinValue4UiState = PinValueUiState.SUCCESS
            )
        )
    }
}
