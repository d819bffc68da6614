/*
 * Drives an SMS second-factor login screen: on creation it asks the server to send a one-time
 * code, shows the masked phone number, and then validates and submits the code the user types. All
 * screen data lives in one MutableStateFlow and changes only through copy-based update calls. The
 * UI callbacks are bound into the initial state as function references. Both network calls set
 * isLoading and enabled before the request and restore them afterwards. Results become either
 * inline field errors, a generic error flag, or navigation and alert requests passed to
 * coordinatorInteractor.setNavigateObject.
 */
package com.valvonix.auth.presentation.ui.login_2fa_sms

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptions
import com.valvonix.auth.R
import com.valvonix.auth.domain.entity.Login2FAError
import com.valvonix.auth.domain.entity.SendOtpError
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
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class Login2FASmsScreenVM : ViewModel() {

    private val coordinatorInteractor: CoordinatorInteractor = CoordinatorInteractor()
    private val resourceInteractor: ResourceInteractor = ResourceInteractor()
    private val loginInteractor: LoginInteractor = LoginInteractor()

    private val _uiStateFlow: MutableStateFlow<Login2FASmsScreenUiState> =
        MutableStateFlow(initUiState())
    val uiStateFlow: StateFlow<Login2FASmsScreenUiState> = _uiStateFlow.asStateFlow()

    /**
     * Input is cut to this many characters, and a code is valid only when its length matches it
     * exactly.
     */
    private val maxLengthForVerifyCode: Int = 4

    /**
     * This block sits after the field initializers because sendOtp uses _uiStateFlow and the
     * interactors, which must already exist.
     */
    init {
        sendOtp()
    }

    private fun checkConfirmBtnEnable(state: Login2FASmsScreenUiState): Login2FASmsScreenUiState =
        state.copy(confirmBtnState = checkConfirmBtnState(state))

    /**
     * Only checks that the code is non-empty and not flagged, so a two-digit code still enables
     * the button; the exact-length check happens in isFieldsValid when the button is pressed.
     */
    internal fun checkConfirmBtnState(uiState: Login2FASmsScreenUiState): ButtonState {
        return if (isConfirmBtnEnable(uiState)) ButtonState.DEFAULT
        else ButtonState.DISABLE
    }

    /**
     * The confirm button starts disabled because the code starts empty; the callbacks are method
     * references, so UI events call straight back into this ViewModel.
     */
    private fun initUiState(): Login2FASmsScreenUiState {
        return Login2FASmsScreenUiState(
            false,
            false,
            true,
            false,
            true,
            "",
            "",
            "",
            false,
            ButtonState.DISABLE,
            ButtonState.DEFAULT,
            ::onBack,
            ::onChangeVerifyCode,
            ::onClickConfirmBtn,
            ::onClickHelpBtn
        )
    }

    private fun isConfirmBtnEnable(uiState: Login2FASmsScreenUiState) =
        uiState.verifyCode.isNotEmpty() && !uiState.verifyCodeIsError

    /**
     * Validates and writes the result in one atomic update. The verdict leaves the lambda through
     * a captured var; if update reruns the lambda, the last run matches the committed state. For
     * example, with "12" it sets the format message, flags the error, disables the button and
     * returns false.
     */
    private fun isFieldsValid(): Boolean {
        var isValid = false
        _uiStateFlow.update { prevState ->
            isValid = isValidVerifyCode(prevState.verifyCode) && !prevState.verifyCodeIsError
            prevState.copy(
                verifyCodeDescription =
                if (!isValidVerifyCode(prevState.verifyCode))
                    resourceInteractor.getStringResource(R.string.auth_2fa_err_format_code)
                else ""
                ,
                verifyCodeIsError = !isValid
            )
                .run {
                    checkConfirmBtnEnable(this)
                }
        }
        return isValid
    }

    private fun isValidVerifyCode(verifyCode: String): Boolean {
        return ValidUtils.checkValue(verifyCode, 1, "").valid
                && verifyCode.length == maxLengthForVerifyCode
    }

    /**
     * Reads the code from the state that isFieldsValid has just committed, then sends it as a
     * TWO_FA_OTP verification.
     */
    private fun login2FA() {
        viewModelScope.launch {
            with(_uiStateFlow) {
                update {
                    it.copy(
                        isLoading = true,
                        enabled = false
                    )
                }

                when (
                    val res =
                        loginInteractor.login2FA(uiStateFlow.value.verifyCode, VerifyCodeType.TWO_FA_OTP)
                ) {
                    // An empty result is treated like an unknown failure and only raises the
                    // screen-wide error flag.
                    Result.Empty -> {
                        Timber.e("Login2FASmsScreenVM: Incorrect data")
                        setErrorUiState()
                    }

                    is Result.Error -> when (val error = res.error) {
                        is Login2FAError.TotpIsForbidden, is Login2FAError.OtpIsForbidden ->
                            showErrorDialog(error.message) {
                                // For the two forbidden errors, pressing OK in the dialog opens
                                // the contact-us screen.
                                coordinatorInteractor.setNavigateObject(ComposeScreen.ContactusScreen(false))
                            }

                        is Login2FAError.WrongCode ->
                            update {
                                // Shows the server's message under the field; the final update
                                // below then disables confirm because the error flag is set.
                                it.copy(
                                    verifyCodeDescription = error.message,
                                    verifyCodeIsError = true
                                )
                            }

                        is Login2FAError.Unauthorized -> openLoginScreen()

                        is Login2FAError.Other -> showErrorDialog(error.message, null)

                        is Login2FAError.Unknown -> {
                            Timber.e(error.error.stackTraceToString())
                            setErrorUiState()
                        }
                    }

                    is Result.Success -> coordinatorInteractor.setNavigateObject(ComposeScreen.PinCreateScreen)
                }

                // Runs after every branch, including successful navigation, so the screen is
                // always unlocked again and the button state is recomputed from the new error
                // flag.
                update { prevState ->
                    prevState.copy(
                        isLoading = false,
                        enabled = true
                    )
                    .run {
                        copy(confirmBtnState = checkConfirmBtnState(this))
                    }
                }
            }
        }
    }

    internal fun onBack() {
        // Back presses are ignored while a request is running, because both requests set enabled
        // to false.
        if (uiStateFlow.value.enabled) viewModelScope.launch {
            coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
        }
    }

    internal fun onChangeVerifyCode(verifyCode: String) {
        // Typing can clear the error flag but never set it. The flag stays only if it was already
        // set and the new text is still invalid. For example, "123456" is stored as "1234"; if an
        // error was showing, "123" keeps the format message and "1234" clears it.
        _uiStateFlow.update { prevState ->
            verifyCode
                .substring(0, verifyCode.length.coerceAtMost(maxLengthForVerifyCode))
                .let { result ->
                    prevState.copy(
                        verifyCode = result,
                        verifyCodeDescription = if (prevState.verifyCodeIsError && !isValidVerifyCode(result))
                            resourceInteractor.getStringResource(R.string.auth_2fa_err_format_code)
                        else ""
                        ,
                        verifyCodeIsError = prevState.verifyCodeIsError && !isValidVerifyCode(result)
                    )
                    .let {
                        checkConfirmBtnEnable(it)
                    }
                }
        }
    }

    internal fun onClickConfirmBtn() {
        if (isFieldsValid()) {
            login2FA()
        }
    }

    internal fun onClickHelpBtn() {
        coordinatorInteractor.setNavigateObject(ComposeScreen.Login2FAContactScreen)
    }

    internal fun openLoginScreen() {
        // Pops the back stack up to and including the existing login route, so the new login
        // screen replaces it instead of stacking on top.
        coordinatorInteractor.setNavigateObject(
            ComposeScreen.LoginScreen(
                NavOptions.Builder()
                    .setPopUpTo(ComposeScreen.LoginScreen().toRoute(), true)
                    .build()
            )
        )
    }

    private fun sendOtp() {
        viewModelScope.launch {
            with(_uiStateFlow) {
                update {
                    it.copy(
                        isLoading = true,
                        enabled = false
                    )
                }

                // Runs once, from init. If it is rate-limited or fails with a known error, the
                // dialog's OK sends the user back to login.
                when (val result = loginInteractor.sendOtp()) {
                    Result.Empty -> {
                        Timber.e("Login2FASmsScreenVM: Incorrect data")
                        setErrorUiState()
                    }

                    is Result.Error -> when (val error = result.error) {
                        is SendOtpError.TooManyRequest, is SendOtpError.Other ->
                            showErrorDialog(error.message, ::openLoginScreen)

                        is SendOtpError.Unknown -> {
                            Timber.e(error.error.stackTraceToString())
                            setErrorUiState()
                        }
                    }

                    is Result.Success ->
                        "+${result.data.countryCode}...${result.data.lastDigits}"
                    .let { formatPhone ->
                        update { prevState ->
                            prevState.copy(
                                phoneSubtitle = String.format(
                                    resourceInteractor.getStringResource(R.string.login_2fa_sms_subtitle),
                                    formatPhone
                                )
                            )
                        }
                    }
                }

                // Same unlock step as in login2FA, done whatever the send result was.
                update { prevState ->
                    prevState.copy(
                        isLoading = false,
                        enabled = true
                    ).run {
                        copy(confirmBtnState = checkConfirmBtnState(this))
                    }
                }
            }
        }
    }

    internal fun setErrorUiState() {
        _uiStateFlow.update { uiState -> uiState.copy(isError = true) }
    }

    /**
     * The OK action is always a lambda; a null onClickOk means pressing OK runs no extra step.
     */
    internal fun showErrorDialog(title: String, onClickOk: (() -> Unit)?) {
        coordinatorInteractor.setNavigateObject(
            ComposeScreen.ShowAlertDialog(
                AlertScreenParams(
                    title = title,
                    action1 = AlertScreenParams.Action(
                        resourceInteractor.getStringResource(R.string.ok),
                        true,
                        { onClickOk?.invoke() },
                        "Login2FASmsScreen.AlertDialog.Button.Ok"
                    )
                )
            )
        )
    }

}
