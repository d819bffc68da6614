/*
 * Runs the email-and-password login screen: one LoginScreenUiState lives in a StateFlow that the
 * UI observes, and that state also carries the callbacks the UI invokes. Field edits rewrite the
 * state and recompute the login button. A login tap logs an audit event, validates both fields and
 * then requests a reCAPTCHA token, and each successful token triggers the login request. The login
 * result either sets the success and 2FA flags or sends the error to a dialog, a bottom sheet or
 * an error flag, and input is then re-enabled. Navigation, dialogs and toasts all go through
 * CoordinatorInteractor, and Google SSO passes through a confirmation alert before
 * signInWithGoogle.
 */
package com.valvonix.auth.presentation.ui.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvonix.auth.R
import com.valvonix.auth.domain.entity.LoginError
import com.valvonix.auth.domain.entity.ReCaptchaResult
import com.valvonix.auth.domain.interactor.AuditForAuthInteractor
import com.valvonix.auth.domain.interactor.CreateAccountInteractor
import com.valvonix.auth.domain.interactor.LoginInteractor
import com.valvonix.auth.domain.interactor.RecaptchaInteractor
import com.valvonix.domain.analytics.data.AnalyticsPropertyScreen
import com.valvonix.domain.attributes.domain.interactor.AllowedFeaturesInteractor
import com.valvonix.domain.attributes.domain.model.AllowedFeatures
import com.valvonix.domain.base.domain.model.Result
import com.valvonix.domain.coordinator.entity.AlertScreenParams
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.feature.common.core.util.ValidUtils
import com.valvonix.resource.domain.interactor.ResourceInteractor
import com.valvonix.uikit.design_system.view.button.ButtonState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LoginScreenVM : ViewModel() {
    private val coordinatorInteractor = CoordinatorInteractor()
    private val resourceInteractor = ResourceInteractor()
    private val loginInteractor = LoginInteractor()
    private val auditForAuthInteractor = AuditForAuthInteractor()
    private val recaptchaInteractor = RecaptchaInteractor()
    private val allowedFeaturesInteractor = AllowedFeaturesInteractor()
    private val createAccountInteractor = CreateAccountInteractor()

    /**
     * initUiState runs during construction and reads allowedFeaturesInteractor, so this property
     * must stay below the interactor fields; Kotlin initializers run top to bottom, and declaring
     * it earlier would read an uninitialized field.
     */
    private val _uiStateFlow = MutableStateFlow(initUiState())
    val uiStateFlow: StateFlow<LoginScreenUiState> = _uiStateFlow.asStateFlow()

    /**
     * loginBtnState holds a ButtonState, not a Boolean. It is recomputed after each field
     * change.
     */
    private fun checkConfirmBtnEnable(uiState: LoginScreenUiState) = uiState.copy(loginBtnState = checkLoginBtnState(uiState))

    private fun checkLoginBtnEnable(uiState: LoginScreenUiState): Boolean {
        return uiState.password.isNotEmpty() && !uiState.passwordIsError && uiState.email.isNotEmpty() && !uiState.emailIsError
    }

    private fun checkLoginBtnState(uiState: LoginScreenUiState): ButtonState {
        return if (checkLoginBtnEnable(uiState)) ButtonState.DEFAULT else ButtonState.DISABLE
    }

    /**
     * Only the password error fields are reset here; the email error fields are left as they are.
     */
    private fun clearErrors(uiState: LoginScreenUiState): LoginScreenUiState {
        return uiState.copy(
            passwordDescription = "",
            passwordIsError = false
        )
    }

    /**
     * Setting enabled to false before the token request makes onBack ignore taps while the request
     * is pending. The inner coroutine collects on IO, and collectLatest cancels a login still in
     * progress if another result arrives. The Error branch restores loading and enabled itself
     * because login, which normally does that, is not reached.
     */
    private fun initRecaptcha() {
        viewModelScope.launch {
            _uiStateFlow.update { it.copy(isLoading = true, enabled = false) }
            viewModelScope.launch(Dispatchers.IO) {
                recaptchaInteractor.getRecaptcha().collectLatest {
                    when (it) {
                        is ReCaptchaResult.Success -> login(it.token)
                        is ReCaptchaResult.Error -> {
                            showErrorDialogMessage(it.message)
                            _uiStateFlow.update { state -> state.copy(isLoading = false, enabled = true) }
                        }
                    }
                }
            }
        }
    }

    /**
     * Google SSO visibility is decided once, when the view model is created. The callbacks are
     * method references, so UI events come back into this instance. The login button starts
     * disabled because both fields start empty.
     */
    private fun initUiState(): LoginScreenUiState {
        return LoginScreenUiState(
            isLoading = false,
            isSkeleton = false,
            isShowGoogleAuth = allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.REGISTRATION_SSO_ALLOW),
            isRefresh = true,
            isError = false,
            enabled = true,
            reCaptchaToken = "",
            email = "",
            emailDescription = "",
            emailIsError = false,
            password = "",
            passwordDescription = "",
            passwordIsError = false,
            loginBtnState = ButtonState.DISABLE,
            fogotPasswordBtnState = ButtonState.DEFAULT,
            isLoginSuccessful = false,
            isNavigateTo2Fa = false,
            onBack = ::onBack,
            onChangeEmail = ::onChangeEmail,
            onChangePassword = ::onChangePassword,
            onClickLoginBtn = ::onClickLoginBtn,
            onClickForgotPasswordBtn = ::onClickForgotPasswordBtn,
            onClickGoogleSSO = ::onClickGoogleSSO,
            onFocusChangeLogin = ::onFocusChangeLogin,
            onFocusChangePassword = ::onFocusChangePassword,
            onChangeVisiblePassword = ::onChangeVisiblePassword,
            onNavigateAfterSaveLoginPass = ::onNavigateAfterSaveLoginPass
        )
    }

    /**
     * isValid is written inside the update lambda, and update may run that lambda again if the
     * state changes concurrently, so the value returned comes from the last run. An emailIsError
     * flag that is already set keeps mailValidation false. Example: email "abc" with password "x"
     * sets emailIsError to true and emailDescription to the enter_valid_email text, leaves
     * passwordDescription empty and returns false.
     */
    private fun isFieldsValid(): Boolean {
        var isValid = false
        _uiStateFlow.update {
            val mailValidation = isValidEmail(it.email) && !it.emailIsError
            isValid = isValidPassword(it.password) && mailValidation

            val passwordErrMsg = if (isValidPassword(it.password)) ""
            else resourceInteractor.getStringResource(R.string.pls_enter_your_password)

            val emailErrMsg = if (!isValidEmail(it.email)) resourceInteractor.getStringResource(R.string.enter_valid_email) else ""

            checkConfirmBtnEnable(
                it.copy(
                    emailIsError = !mailValidation,
                    emailDescription = emailErrMsg,
                    passwordDescription = passwordErrMsg
                )
            )
        }
        return isValid
    }

    /**
     * A valid email must pass ValidUtils.checkValue with the arguments shown and also
     * ValidUtils.isEmail; a valid password only has to pass the first check.
     */
    private fun isValidEmail(email: String) = ValidUtils.checkValue(email, 1, "").valid && ValidUtils.isEmail(email)
    private fun isValidPassword(password: String) = ValidUtils.checkValue(password, 1, "").valid

    /**
     * Back is ignored while enabled is false, that is, while reCAPTCHA or login is running.
     */
    private fun onBack() {
        if (_uiStateFlow.value.enabled) {
            viewModelScope.launch {
                coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
            }
        }
    }

    private fun onChangeEmail(email: String) {
        _uiStateFlow.update { uiState ->
            val emailErrMsg =
                if (uiState.emailIsError && !isValidEmail(email.replace(" ", ""))) resourceInteractor.getStringResource(R.string.enter_valid_email)
                else ""
            checkConfirmBtnEnable(
                uiState.copy(
                    email = email.replace(" ", ""),
                    emailIsError = uiState.emailIsError && !isValidEmail(email.replace(" ", "")),
                    emailDescription = emailErrMsg
                )
            )
        }
    }

    /**
     * Spaces are removed, and any password error is cleared on every edit, before the button state
     * is recomputed.
     */
    private fun onChangePassword(password: String) {
        _uiStateFlow.update {
            checkConfirmBtnEnable(
                clearErrors(
                    it.copy(password = password.replace(" ", ""))
                )
            )
        }
    }

    private fun onChangeVisiblePassword(isVisible: Boolean) {
        // Visibility is sent to the audit interactor as 1 for visible and 0 for hidden.
        auditForAuthInteractor.onChangeVisiblePassword(if (isVisible) 1 else 0)
    }

    private fun onClickForgotPasswordBtn() {
        auditForAuthInteractor.loginOnClickForgotPassword()
        coordinatorInteractor.setNavigateObject(ComposeScreen.ResetPasswordScreen)
    }

    private fun onClickGoogleSSO() {
        auditForAuthInteractor.onClickGoogleSSOEvent(AnalyticsPropertyScreen.LOGIN_VIEW.screenNameUniversal)
        coordinatorInteractor.setNavigateObject(
            ComposeScreen.ShowAlertDialog(
                AlertScreenParams(
                    title = resourceInteractor.getStringResource(R.string.sso_alert_title),
                    message = resourceInteractor.getStringResource(R.string.sso_alert_message),
                    action1 = AlertScreenParams.Action(
                        resourceInteractor.getStringResource(R.string.sso_continue_button),
                        true,
                        ::onSSOContinueClick,
                        "btn_continue"
                    ),
                    action2 = AlertScreenParams.Action(
                        resourceInteractor.getStringResource(R.string.cancel),
                        false,
                        ::unitOnClickGoogleSSO,
                        "btn_cancel"
                    )
                )
            )
        )
    }

    /**
     * Used as the Cancel action of the SSO alert, so Cancel runs no extra work.
     */
    private fun unitOnClickGoogleSSO() {}

    /**
     * The audit event is logged with the lowercased email before validation, so it is recorded
     * even when invalid fields stop the flow.
     */
    private fun onClickLoginBtn() {
        auditForAuthInteractor.loginOnClickLoginBtn(uiStateFlow.value.email.lowercase())
        if (isFieldsValid()) {
            initRecaptcha()
        }
    }

    private fun onFocusChangeLogin(isFocus: Boolean) {
        if (isFocus) {
            auditForAuthInteractor.onFocusChangeLoginField(
                "log_step_1_email",
                AnalyticsPropertyScreen.LOGIN_VIEW.screenNameUniversal
            )
        }
    }

    private fun onFocusChangePassword(isFocus: Boolean) {
        if (isFocus) {
            auditForAuthInteractor.onFocusChangeLoginField(
                "log_step_2_pass",
                AnalyticsPropertyScreen.LOGIN_VIEW.screenNameUniversal
            )
        }
    }

    /**
     * isNavigateTo2Fa is read after the success flag is cleared; it chooses between the 2FA screen
     * and PIN creation.
     */
    private fun onNavigateAfterSaveLoginPass() {
        // resets the flag set after a successful login before navigating on
        _uiStateFlow.update { it.copy(isLoginSuccessful = false) }

        if (uiStateFlow.value.isNavigateTo2Fa) {
            coordinatorInteractor.setNavigateObject(ComposeScreen.Login2FAScreen)
        } else {
            coordinatorInteractor.setNavigateObject(ComposeScreen.PinCreateScreen)
        }
    }

    /**
     * Takes a snapshot of the current state; the email is lowercased for the request and the
     * password is sent unchanged. On success, result.data is stored as isNavigateTo2Fa, and
     * isLoginSuccessful lets the UI react and later call onNavigateAfterSaveLoginPass.
     */
    private suspend fun login(token: String) {
        val uiState = uiStateFlow.value
        val result = loginInteractor.login(
            uiState.email.lowercase(),
            uiState.password,
            token
        )
        when (result) {
            is Result.Success -> {
                _uiStateFlow.update {
                    it.copy(
                        isLoginSuccessful = true,
                        isNavigateTo2Fa = result.data
                    )
                }
            }

            is Result.Error -> {
                when (val error = result.error) {
                    is LoginError.RecaptchaLowScore, is LoginError.NeedReCaptcha -> {
                        coordinatorInteractor.setNavigateObject(
                            ComposeBottomSheet.RecaptchaLowScoreBottomSheet(::showContactUsScreen)
                        )
                    }

                    is LoginError.WrongLoginData,
                    is LoginError.PasswordCooldown,
                    is LoginError.Other -> {
                        showErrorDialogMessage(error.message)
                    }

                    is LoginError.Unknown -> {
                        // Unknown errors, like Result.Empty below, only set the isError flag and
                        // show no dialog.
                        setErrorUiState()
                    }
                }
            }

            Result.Empty -> {
                setErrorUiState()
            }
        }
        // Runs after every branch, re-enabling input and recomputing the button from the current
        // fields.
        _uiStateFlow.update {
            it.copy(
                isLoading = false,
                enabled = true,
                loginBtnState = checkLoginBtnState(it)
            )
        }
    }

    /**
     * Shows loading but leaves enabled unchanged. On success it navigates without clearing
     * isLoading; the Error and Empty branches clear it, and Error also shows a toast with the
     * error message.
     */
    private fun onSSOContinueClick() {
        viewModelScope.launch {
            _uiStateFlow.update {
                it.copy(isLoading = true)
            }
            when (val result = createAccountInteractor.signInWithGoogle("")) {
                is Result.Success -> {
                    coordinatorInteractor.setNavigateObject(ComposeScreen.PinCreateScreen)
                }

                is Result.Error -> {
                    _uiStateFlow.update {
                        it.copy(isLoading = false)
                    }
                    coordinatorInteractor.setNavigateObject(
                        ComposeScreen.ShowToastFromDS(result.error.message)
                    )
                }

                is Result.Empty -> {
                    _uiStateFlow.update {
                        it.copy(isLoading = false)
                    }
                }
            }
        }
    }

    private fun setErrorUiState() {
        _uiStateFlow.update {
            it.copy(
                isError = true
            )
        }
    }

    private fun showErrorDialogMessage(msg: String) {
        showErrorDialog(msg, null)
    }

    /**
     * OK runs onClickOk only when it is non-null; showErrorDialogMessage passes null, so there OK
     * runs no extra action.
     */
    private fun showErrorDialog(title: String, onClickOk: (() -> Unit)?) {
        coordinatorInteractor.setNavigateObject(
            ComposeScreen.ShowAlertDialog(
                AlertScreenParams(
                    title = title,
                    action1 = AlertScreenParams.Action(
                        resourceInteractor.getStringResource(R.string.ok),
                        true,
                        { onClickOk?.invoke() },
                        "LoginScreen.AlertDialog.Button.Ok"
                    )
                )
            )
        )
    }

    /**
     * Sends the two navigation objects in order: first close the bottom sheet, then open the
     * contact screen with false.
     */
    private fun showContactUsScreen() {
        coordinatorInteractor.setNavigateObjects(
            listOf(
                ComposeBottomSheet.CloseBS,
                ComposeScreen.ContactusScreen(false)
            )
        )
    }
}
