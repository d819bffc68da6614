/*
 * Drives a screen where the user types a one-time code for two-factor login, keeping all screen
 * state in a single state flow. Each edit is trimmed and checked into that state, and the confirm
 * button's state is recomputed from the code and its error flag. Confirming first validates the
 * field, then launches a coroutine that sends the code as a TOTP login. Each error kind maps to a
 * field error, a dialog, the login screen or an error flag, and success navigates to PIN creation.
 * All navigation and dialogs go through the coordinator interactor, and the UI reaches this logic
 * only through the callbacks stored in the initial state.
 */
package com.valvonix.auth.presentation.ui.login_2fa

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptions

import com.valvonix.auth.R
import com.valvonix.auth.domain.entity.Login2FAError
import com.valvonix.auth.domain.entity.VerifyCodeType
import com.valvonix.auth.domain.interactor.LoginInteractor
import com.valvonix.domain.base.domain.model.Result
import com.valvonix.domain.coordinator.entity.AlertScreenParams
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.feature.common.core.util.ValidUtils
import com.valvonix.resource.domain.interactor.ResourceInteractor
import com.valvonix.uikit.design_system.view.button.ButtonState

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import timber.log.Timber

internal class Login2FAScreenVM : ViewModel() {

    private val coordinatorInteractor: CoordinatorInteractor = CoordinatorInteractor()
    private val resourceInteractor: ResourceInteractor = ResourceInteractor()
    private val loginInteractor: LoginInteractor = LoginInteractor()

    /**
     * initUiState stores method references as the screen's callbacks; it does not read
     * maxLengthForVerifyCode, so that property being declared further down does not matter here.
     */
    private val _uiStateFlow = MutableStateFlow(initUiState())
    val uiStateFlow = _uiStateFlow.asStateFlow()

    private fun onBack() {
        // Back is ignored while a login request runs, because login2FA clears enabled until the
        // request finishes.
        if (uiStateFlow.value.enabled) {
            viewModelScope.launch {
                coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
            }
        }
    }

    private fun onChangeVerifyCode(newVerifyCodeValue: String) {
        // Input longer than the limit is cut to its first six characters, so "1234567" becomes
        // "123456"; shorter input is kept whole.
        _uiStateFlow.update { uiState ->
            val value = newVerifyCodeValue.substring(
                0,
                if (newVerifyCodeValue.length > maxLengthForVerifyCode) maxLengthForVerifyCode else newVerifyCodeValue.length
            )

            // Typing can only clear an error, never raise one: an existing error stays, with the
            // format message, until the code becomes valid, and a field without an error always
            // ends up with an empty description and a false flag.
            val errMessage: String = if (uiState.verifyCodeIsError && !isValidVerifyCode(value)) {
                resourceInteractor.getStringResource(R.string.auth_2fa_err_format_code)
            } else ""

            checkConfirmBtnEnable(
                uiState.copy(
                    verifyCode = value,
                    verifyCodeDescription = errMessage,
                    verifyCodeIsError = uiState.verifyCodeIsError && !isValidVerifyCode(value)
                )
            )
        }
    }

    private fun onClickConfirmBtn() {
        // isFieldsValid also writes the error state, so an invalid tap shows the format message
        // and disables the button instead of sending a request.
        if (isFieldsValid()) {
            login2FA()
        }
    }

    private fun onClickCantEnterCodeBtn() {
        coordinatorInteractor.setNavigateObject(ComposeScreen.Login2FASmsScreen)
    }

    private fun login2FA() {
        viewModelScope.launch {
            // Loading is switched on and interaction off before the suspend call; the update after
            // the when block restores both on every branch.
            _uiStateFlow.update { uiState -> uiState.copy(isLoading = true, enabled = false) }
            when (val result = loginInteractor.login2FA(
                uiStateFlow.value.verifyCode,
                VerifyCodeType.TWO_FA_TOTP
            )) {
                is Result.Error -> {
                    // The three error kinds marked as general open a dialog or set the error flag,
                    // while a wrong code is reported in the input field itself.
                    when (val error = result.error) {
                        // общая ошибка
                        is Login2FAError.TotpIsForbidden -> showErrorDialog(
                            title = error.message,
                            onClickOk = { coordinatorInteractor.setNavigateObject(ComposeScreen.ContactusScreen()) }
                        )
                        // общая ошибка
                        is Login2FAError.OtpIsForbidden -> showErrorDialog(
                            title = error.message,
                            onClickOk = { coordinatorInteractor.setNavigateObject(ComposeScreen.ContactusScreen()) }
                        )
                        // ошибка в поле ввода verify_code
                        is Login2FAError.WrongCode -> {
                            // After this update, the final update recomputes the button with
                            // verifyCodeIsError set, so the button stays disabled until an edit
                            // makes the code valid again.
                            _uiStateFlow.update { uiState ->
                                uiState.copy(
                                    verifyCodeDescription = error.message,
                                    verifyCodeIsError = true,
                                )
                            }
                        }
                        is Login2FAError.Unauthorized -> openLoginScreen()
                        // общая ошибка
                        is Login2FAError.Other -> showErrorMessage(error.message)
                        // общая ошибка
                        is Login2FAError.Unknown -> {
                            // An unknown error is logged with its stack trace and then only raises
                            // the screen's isError flag.
                            Timber.e(error.error.stackTraceToString())
                            setErrorUiState()
                        }
                    }
                }

                is Result.Success -> coordinatorInteractor.setNavigateObject(
                    ComposeScreen.PinCreateScreen
                )

                // An empty result is handled like an unknown error: it is logged and sets isError.
                Result.Empty -> {
                    Timber.e("Login2FAScreenVM: Incorrect data")
                    setErrorUiState()
                }
            }
            // Runs after every branch, including the navigation on success, and derives the button
            // state from whatever the branch left in the state.
            _uiStateFlow.update { uiState ->
                uiState.copy(
                    isLoading = false,
                    enabled = true,
                    confirmBtnState = checkConfirmBtnState(uiState)
                )
            }
        }
    }

    /** Ошибки */
    private fun setErrorUiState() {
        _uiStateFlow.update { uiState -> uiState.copy(isError = true) }
    }

    private fun showErrorMessage(message: String) {
        showErrorDialog(
            title = message,
        )
    }

    /** Навигация */
    private fun openLoginScreen() {
        // popUpTo with inclusive on the login route removes that destination from the back stack
        // before the login screen is opened again.
        coordinatorInteractor.setNavigateObject(
            ComposeScreen.LoginScreen(
                navOptions = NavOptions
                    .Builder()
                    .setPopUpTo(
                        route = ComposeScreen.LoginScreen().toRoute(),
                        inclusive = true
                    )
                    .build()
            )
        )
    }

    /** Показ диалоговых модальных окон */
    private fun showErrorDialog(
        title: String,
        onClickOk: (() -> Unit)? = null
    ) {
        // The OK action calls onClickOk when one is given and does nothing further otherwise.
        coordinatorInteractor.setNavigateObject(
            ComposeScreen.ShowAlertDialog(
                alertScreenParams = AlertScreenParams(
                    title = title,
                    action1 = AlertScreenParams.Action(
                        actionName = resourceInteractor.getStringResource(R.string.ok),
                        isBold = true,
                        onClick = { onClickOk?.invoke() },
                        testTag = "Login2FAScreen.AlertDialog.Button.Ok"
                    )
                )
            )
        )
    }

    /** Стейт кнопки */
    private fun checkConfirmBtnEnable(uiState: Login2FAScreenUiState): Login2FAScreenUiState {
        return uiState.copy(confirmBtnState = checkConfirmBtnState(uiState))
    }

    private fun checkConfirmBtnState(uiState: Login2FAScreenUiState): ButtonState {
        return if (isConfirmBtnEnabled(uiState)) ButtonState.DEFAULT else ButtonState.DISABLE
    }

    private fun isConfirmBtnEnabled(uiState: Login2FAScreenUiState): Boolean {
        // A partial code such as "123" already enables the button; the exact length is enforced
        // only when the button is tapped, through isFieldsValid.
        return uiState.verifyCode.isNotEmpty() && !uiState.verifyCodeIsError
    }

    /** Валидация полей */
    private fun isFieldsValid(): Boolean {
        // isValid is assigned inside the update lambda, which may run more than once under
        // contention; the value from the run that is committed is the one returned.
        var isValid = false
        _uiStateFlow.update { uiState ->
            isValid =
                isValidVerifyCode(uiState.verifyCode) && !uiState.verifyCodeIsError

            checkConfirmBtnEnable(
                uiState.copy(
                    verifyCodeDescription = if (isValidVerifyCode(uiState.verifyCode)) "" else resourceInteractor.getStringResource(
                        R.string.auth_2fa_err_format_code
                    ),
                    verifyCodeIsError = !isValid,
                )
            )
        }
        return isValid
    }

    private fun isValidVerifyCode(verifyCode: String): Boolean {
        // Besides the ValidUtils check, the code must be exactly six characters long; because
        // input is truncated to six, this means a complete code.
        return (ValidUtils.checkValue(verifyCode, 1, "").valid) && (verifyCode.length == maxLengthForVerifyCode)
    }

    /** Создание начального стейта модели */
    private fun initUiState(): Login2FAScreenUiState {
        return Login2FAScreenUiState(
            false,
            false,
            true,
            false,
            true,
            "",
            "",
            false,
            ButtonState.DISABLE,
            ButtonState.DEFAULT,
            ::onBack,
            ::onChangeVerifyCode,
            ::onClickConfirmBtn,
            ::onClickCantEnterCodeBtn,
        )
    }

    /**
     * A single length governs both the truncation in onChangeVerifyCode and the validation in
     * isValidVerifyCode.
     */
    private val maxLengthForVerifyCode: Int = 6
}
