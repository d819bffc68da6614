/*
 * Runs a password form in two modes: changing the password of an authorised user, who enters the
 * current, new and confirm fields, or resetting it with a token, which needs only the new and
 * confirm fields. All screen state is one immutable ChangePasswordScreenUiState held in a
 * MutableStateFlow, and the UI's callbacks are function references carried inside that same state.
 * Field edits produce new copies that clear errors and recompute the confirm button. The confirm
 * click runs the matching interactor request on an IO coroutine and maps each typed error to field
 * errors, an error block or an alert dialog before loading ends. Navigation and dialogs are all
 * sent through CoordinatorInteractor.setNavigateObject, and audit events record clicks, focus and
 * results.
 */
package com.valvonix.auth.presentation.ui.change_password

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptions
import com.valvonix.auth.R
import com.valvonix.auth.domain.entity.ChangePasswordError
import com.valvonix.auth.domain.entity.ResetPasswordError
import com.valvonix.auth.domain.interactor.AuditForAuthInteractor
import com.valvonix.auth.domain.interactor.ChangePasswordInteractor
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.domain.base.domain.model.Result
import com.valvonix.domain.coordinator.entity.AlertScreenParams
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.user_session.interactor.UserAuthorisedInteractor
import com.valvonix.resource.domain.interactor.ResourceInteractor
import com.valvonix.uikit.design_system.view.button.ButtonState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * resetPasswordToken is nullable; it is read only for the reset request, for choosing the mode in
 * the authorisation subscription, and for building the route popped after a successful reset.
 */
internal class ChangePasswordScreenVM(private val resetPasswordToken: String?) : ViewModel(), KoinComponent {

    /**
     * Injected lazily through Koin and read once per authorisation emission to fill the email
     * shown in the state.
     */
    val preferenceStorage: PreferenceStorage by inject()

    // Interactors
    private val resourceInteractor: ResourceInteractor = ResourceInteractor()
    /**
     * Every navigation step and alert dialog leaves this view model through this interactor.
     */
    internal val coordinatorInteractor: CoordinatorInteractor = CoordinatorInteractor()
    /**
     * Assigned without a constructor call, so the value is a Kotlin object or companion rather
     * than a new instance per view model.
     */
    private val userAuthorisedInteractor: UserAuthorisedInteractor = UserAuthorisedInteractor
    internal val changePasswordInteractor: ChangePasswordInteractor = ChangePasswordInteractor()
    internal val audit: AuditForAuthInteractor = AuditForAuthInteractor()

    // UIModel
    internal val _uiStateFlow: MutableStateFlow<ChangePasswordScreenUiState> = MutableStateFlow(initUiState())
    /**
     * Read-only view for the UI; the view model also reads its current value internally for the
     * loading, mode and button checks.
     */
    val uiStateFlow: StateFlow<ChangePasswordScreenUiState> = _uiStateFlow.asStateFlow()


    /**
     * Runs after every property initializer above, so _uiStateFlow already holds the initial state
     * before the subscription can update it.
     */
    init {
        subscribeRelatedData()
    }

    // Action Functions
    private fun onBack() {
        // Back is ignored while a request is in flight, so the user cannot leave the screen
        // between setting and clearing isLoading.
        if (!uiStateFlow.value.isLoading) {
            coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
        }
    }

    /**
     * The three show-password handlers all report the same audit event, so the audit records the
     * visibility value but not which field was toggled.
     */
    private fun onClickShowPasswordCurrentPassword(isShowPassword: Boolean) {
        audit.changePasswordOnClickShowPassword(isShowPassword)
    }

    private fun onClickShowPasswordNewPassword(isShowPassword: Boolean) {
        audit.changePasswordOnClickShowPassword(isShowPassword)
    }

    private fun onClickShowPasswordConfirmPassword(isShowPassword: Boolean) {
        audit.changePasswordOnClickShowPassword(isShowPassword)
    }

    /**
     * clearErrors must run before checkConfirmBtnEnable, because isConfirmBtnEnabled fails while
     * any error flag is set; in the reverse order the button would stay disabled after a server
     * error even once the user edits a field.
     */
    private fun onChangeCurrentPassword(value: String) {
        _uiStateFlow.update { state ->
            state.copy(currentPassword = value)
                .clearErrors()
                .checkConfirmBtnEnable()
        }
    }

    private fun onChangeNewPassword(value: String) {
        _uiStateFlow.update { state ->
            state.copy(newPassword = value)
                .clearErrors()
                .checkConfirmBtnEnable()
        }
    }

    private fun onChangeConfirmPassword(value: String) {
        _uiStateFlow.update { state ->
            state.copy(confirmPassword = value)
                .clearErrors()
                .checkConfirmBtnEnable()
        }
    }

    /**
     * Only gaining focus is audited; losing focus does nothing.
     */
    private fun onFocusChangedCurrentPassword(isFocus: Boolean) {
        if (isFocus) {
            audit.changePasswordOnFocusChangedCurrentPassword()
        }
    }

    private fun onFocusChangedNewPassword(isFocus: Boolean) {
        if (isFocus) {
            audit.changePasswordOnFocusChangedNewPassword()
        }
    }

    private fun onFocusChangedConfirmPassword(isFocus: Boolean) {
        if (isFocus) {
            audit.changePasswordOnFocusChangedConfirmPassword()
        }
    }

    private fun onClickMainPageBtn() {
        coordinatorInteractor.setNavigateObject(ComposeScreen.HomeScreen())
    }

    private fun onClickConfirmBtn() {
        viewModelScope.launch(Dispatchers.IO) {
            // The click is audited before the enabled check, so clicks on a disabled button are
            // recorded too.
            audit.changePasswordOnClickConfirmBtn()

            // If button is disabled, do nothing
            if (!isConfirmBtnEnabled(uiStateFlow.value)) return@launch

            // While this flag is true, onBack is ignored; the final update below always clears it.
            _uiStateFlow.update { state ->
                state.copy(isLoading = true)
            }

            // The request is built from this snapshot, so edits made after this point do not
            // change the passwords being sent.
            val uiState = uiStateFlow.value

            // The mode comes from the state, which initUiState seeds and the authorisation
            // subscription can later overwrite.
            if (uiStateFlow.value.isChangePassword) {
                // Change password request
                when (val result = changePasswordInteractor.changePassword(
                    currentPassword = uiState.currentPassword,
                    newPassword = uiState.newPassword,
                    confirmPassword = uiState.confirmPassword
                )) {
                    is Result.Error -> {
                        // Only the change-password branch reports the error result to the audit.
                        audit.changePasswordEventError(result.error)
                        when (val changeError = result.error) {
                            is ChangePasswordError.IncorrectCurrentPassword -> {
                                // Only the current-password field is flagged; the final update
                                // then computes DISABLE for the button until the user edits a
                                // field and clearErrors runs.
                                _uiStateFlow.update { state ->
                                    state.copy(
                                        currentPasswordDescrTxt = changeError.message,
                                        currentPasswordIsError = true
                                    )
                                }
                            }
                            is ChangePasswordError.SamePassword,
                            is ChangePasswordError.PasswordContainsWhitespaces,
                            is ChangePasswordError.IncorrectPasswordOrConfirmPassword -> {
                                // These three errors show the server message under the new
                                // password and flag both new and confirm fields, leaving the
                                // current password unmarked.
                                _uiStateFlow.update { state ->
                                    state.copy(
                                        newPasswordDescrTxt = changeError.message,
                                        newPasswordIsError = true,
                                        confirmPasswordIsError = true,
                                    )
                                }
                            }
                            is ChangePasswordError.WeakPassword -> {
                                // A weak password shows the local requirements text instead of a
                                // server message, with the same two fields flagged.
                                _uiStateFlow.update { state ->
                                    state.copy(
                                        newPasswordDescrTxt = getPasswordRequirements(),
                                        newPasswordIsError = true,
                                        confirmPasswordIsError = true,
                                    )
                                }
                            }
                            is ChangePasswordError.Unknown -> {
                                // Unknown errors are logged and switch on the full-screen error
                                // block; nothing in this class sets isShowErrorState back to
                                // false.
                                Timber.e(changeError.error)
                                setErrorUiState()
                            }
                            is ChangePasswordError.Other -> showErrorDialog(changeError.message)
                        }
                    }
                    // An empty result is handled like an unknown error: it is logged and the error
                    // block is shown.
                    Result.Empty -> {
                        Timber.e("ChangePasswordScreenVM: Incorrect data")
                        setErrorUiState()
                    }
                    is Result.Success -> {
                        audit.changePasswordEventSuccess()
                        // isChangePasswordSuccessful is set only when the user closes the success dialog, not
                        // when the request succeeds.
                        showSuccessDialog {
                            _uiStateFlow.update { state -> state.copy(isChangePasswordSuccessful = true) }
                        }
                    }
                }
            } else {
                // Reset password request
                if (resetPasswordToken != null) {
                    // Only a null token skips the request; the code then still reaches the final
                    // update, which clears isLoading.
                    when (val result = changePasswordInteractor.resetPassword(
                        resetPasswordToken = resetPasswordToken,
                        newPassword = uiState.newPassword,
                        confirmPassword = uiState.confirmPassword
                    )) {
                        is Result.Error -> {
                            when (val changeError = result.error) {
                                is ResetPasswordError.InvalidToken -> showErrorDialog(changeError.message) {
                                    coordinatorInteractor.setNavigateObject(ComposeScreen.ResetPasswordScreen)
                                }
                                is ResetPasswordError.SamePassword,
                                is ResetPasswordError.PasswordContainsWhitespaces,
                                is ResetPasswordError.IncorrectPasswordOrConfirmPassword -> {
                                    _uiStateFlow.update { state ->
                                        state.copy(
                                            newPasswordDescrTxt = changeError.message,
                                            newPasswordIsError = true,
                                            confirmPasswordIsError = true,
                                        )
                                    }
                                }
                                is ResetPasswordError.WeakPassword -> {
                                    _uiStateFlow.update { state ->
                                        state.copy(
                                            newPasswordDescrTxt = getPasswordRequirements(),
                                            newPasswordIsError = true,
                                            confirmPasswordIsError = true,
                                        )
                                    }
                                }
                                is ResetPasswordError.Unknown -> {
                                    Timber.e(changeError.error)
                                    setErrorUiState()
                                }
                                is ResetPasswordError.Other -> showErrorDialog(changeError.message)
                            }
                        }
                        Result.Empty -> {
                            Timber.e("ChangePasswordScreenVM: Incorrect data")
                            setErrorUiState()
                        }
                        is Result.Success -> {
                            showSuccessDialog {
                                _uiStateFlow.update { state -> state.copy(isChangePasswordSuccessful = true) }
                            }
                        }
                    }
                }
            }

            // Runs after every outcome, including a skipped reset request. The button state is
            // recomputed from the state left by the error handling, so any error flag set above
            // yields DISABLE. Dialogs are requested before this point, so isLoading is cleared
            // after they are posted.
            _uiStateFlow.update { state ->
                state.copy(
                    isLoading = false,
                    confirmBtnState = state.checkConfirmBtnState()
                )
            }
        }
    }

    // Utils functions
    private fun setErrorUiState() {
        // Sends an audit event and turns on the error block in one state update.
        _uiStateFlow.update { state ->
            audit.changePasswordOnShowErrorBlock()
            state.copy(isShowErrorState = true)
        }
    }

    /**
     * After a successful save, change mode simply goes back. Reset mode opens the login screen and
     * pops the back stack up to and including the ChangePasswordScreen route built from the same
     * token, so back from login does not return to the used form.
     */
    private fun onNavigateAfterSavePass() {
        if (uiStateFlow.value.isChangePassword) {
            coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)

        } else {
            coordinatorInteractor.setNavigateObject(
                ComposeScreen.LoginScreen(
                    navOptions = NavOptions.Builder()
                        .setPopUpTo(ComposeScreen.ChangePasswordScreen(resetPasswordToken).toRoute(), true)
                        .build()
                )
            )
        }
    }

    /**
     * && binds tighter than ||, so the first clause reads (current not empty and change mode) or
     * reset mode. Example: in reset mode with current "", new "abc", confirm "abc" and no error
     * flags the result is true. In change mode with current "" it is false whatever the other
     * fields hold.
     */
    private fun isConfirmBtnEnabled(uiState: ChangePasswordScreenUiState): Boolean = (
            (uiState.currentPassword.isNotEmpty() && uiState.isChangePassword || !uiState.isChangePassword) &&
                    uiState.newPassword.isNotEmpty() &&
                    uiState.confirmPassword.isNotEmpty() &&
                    !uiState.currentPasswordIsError &&
                    !uiState.newPasswordIsError &&
                    !uiState.confirmPasswordIsError
            )

    /**
     * The OK button runs onClose; both callers use it to set isChangePasswordSuccessful only when
     * the dialog is dismissed.
     */
    private fun showSuccessDialog(onClose: (() -> Unit)) {
        coordinatorInteractor.setNavigateObject(
            ComposeScreen.ShowAlertDialog(
                alertScreenParams = AlertScreenParams(
                    message = resourceInteractor.getStringResource(R.string.change_password_success),
                    action1 = AlertScreenParams.Action(
                        resourceInteractor.getStringResource(R.string.ok),
                        true,
                        onClose,
                        "ChangePasswordScreen.AlertDialog.Button.Ok"
                    )
                )
            )
        )
    }

    /**
     * onClick is optional and wrapped in a lambda, so the dialog action always receives a non-null
     * callback that does nothing when onClick is null.
     */
    private fun showErrorDialog(message: String?, onClick: (() -> Unit)? = null) {
        coordinatorInteractor.setNavigateObject(
            ComposeScreen.ShowAlertDialog(
                alertScreenParams = AlertScreenParams(
                    message = message,
                    action1 = AlertScreenParams.Action(
                        resourceInteractor.getStringResource(R.string.ok),
                        true,
                        {
                            onClick?.invoke()
                        },
                        "ChangePasswordScreen.AlertDialog.Button.Ok"
                    )
                )
            )
        )
    }

    /**
     * The same requirements string serves as the default new-password hint and as the text shown
     * for a weak-password error.
     */
    private fun getPasswordRequirements(): String {
        return resourceInteractor.getStringResource(R.string.change_password_password_requirements)
    }

    /**
     * Written as an extension so it can be chained on copies inside update lambdas.
     */
    private fun ChangePasswordScreenUiState.checkConfirmBtnEnable(): ChangePasswordScreenUiState {
        return this.copy(
            confirmBtnState = checkConfirmBtnState()
        )
    }

    /**
     * Maps the enable rule to a button state: DEFAULT when the form can be submitted, DISABLE
     * otherwise.
     */
    private fun ChangePasswordScreenUiState.checkConfirmBtnState(): ButtonState {
        return if (isConfirmBtnEnabled(this)) {
            ButtonState.DEFAULT
        } else {
            ButtonState.DISABLE
        }
    }

    /**
     * Restores the new-password hint to the requirements text rather than null, so an edit
     * replaces a server message with the default hint.
     */
    private fun ChangePasswordScreenUiState.clearErrors(): ChangePasswordScreenUiState {
        return this.copy(
            currentPasswordDescrTxt = null,
            currentPasswordIsError = false,
            newPasswordDescrTxt = getPasswordRequirements(),
            newPasswordIsError = false,
            confirmPasswordDescrTxt = null,
            confirmPasswordIsError = false,
        )
    }

    /**
     * collectLatest cancels the handling of an earlier authorisation value when a newer one
     * arrives. The email is read again from storage on every emission. An authorised user is put
     * into change mode; any other case sets reset mode and also clears isLoading.
     */
    private fun subscribeRelatedData() {
        viewModelScope.launch(Dispatchers.IO) {
            userAuthorisedInteractor.isUserAuthorisedFlow()
                .collectLatest { isAuthorized ->
                    val email = preferenceStorage.userEmail
                    if (isAuthorized) {
                        _uiStateFlow.update { state ->
                            state.copy(
                                isLoading = false,
                                isChangePassword = true,
                                email = email
                            )
                        }
                    } else if (resetPasswordToken != null && resetPasswordToken.isNotEmpty()) {
                        _uiStateFlow.update { state ->
                            state.copy(
                                isLoading = false,
                                isChangePassword = false,
                                email = email,
                            )
                        }
                    } else {
                        _uiStateFlow.update { state ->
                            state.copy(
                                isLoading = false,
                                isChangePassword = false,
                                email = email,
                            )
                        }
                    }
                }
        }
    }

    /**
     * Called from the _uiStateFlow initializer, so it relies on resourceInteractor and
     * userAuthorisedInteractor being declared above that property; Kotlin runs initializers in
     * declaration order, and moving the state flow higher would make it read them before they are
     * assigned. The callbacks are bound references to this instance's private handlers.
     */
    private fun initUiState(): ChangePasswordScreenUiState {
        return ChangePasswordScreenUiState(
            isLoading = false,
            isShowErrorState = false,
            isChangePassword = userAuthorisedInteractor.isUserAuthorised(),
            currentPassword = "",
            currentPasswordDescrTxt = null,
            currentPasswordIsError = false,
            email = "",
            newPassword = "",
            confirmPasswordDescrTxt = null,
            newPasswordIsError = false,
            confirmPassword = "",
            newPasswordDescrTxt = getPasswordRequirements(),
            confirmPasswordIsError = false,
            confirmBtnState = ButtonState.DISABLE,
            isChangePasswordSuccessful = false,
            onBack = ::onBack,
            onClickConfirmBtn = ::onClickConfirmBtn,
            onClickMainPageBtn = ::onClickMainPageBtn,
            onChangeCurrentPassword = ::onChangeCurrentPassword,
            onChangeNewPassword = ::onChangeNewPassword,
            onChangeConfirmPassword = ::onChangeConfirmPassword,
            onFocusChangedCurrentPassword = ::onFocusChangedCurrentPassword,
            onFocusChangedNewPassword = ::onFocusChangedNewPassword,
            onFocusChangedConfirmPassword = ::onFocusChangedConfirmPassword,
            onClickShowPasswordCurrentPassword = ::onClickShowPasswordCurrentPassword,
            onClickShowPasswordNewPassword = ::onClickShowPasswordNewPassword,
            onClickShowPasswordConfirmPassword = ::onClickShowPasswordConfirmPassword,
            onNavigateAfterSavePass = ::onNavigateAfterSavePass,
        )
    }
}
