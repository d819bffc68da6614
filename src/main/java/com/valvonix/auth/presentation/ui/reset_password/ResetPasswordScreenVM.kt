/*
 * Runs a reset-password screen by keeping one immutable UI state in a MutableStateFlow and
 * replacing it with a copy on each user action. The initial state binds the screen's callbacks
 * back to private methods here. Typing cleans the email and can only clear an existing error. The
 * send tap logs analytics, validates, and only then starts the request. The request locks the
 * screen, maps the result to a field error, an alert or an error flag, and finally unlocks it.
 */
package com.valvonix.auth.presentation.ui.reset_password

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvonix.auth.R
import com.valvonix.auth.domain.entity.ResetInstructionsError
import com.valvonix.auth.domain.interactor.AuditForAuthInteractor
import com.valvonix.auth.domain.interactor.ChangePasswordInteractor
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.domain.analytics.data.AnalyticsPropertyScreen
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
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import java.util.Locale

internal class ResetPasswordScreenVM : ViewModel(), KoinComponent {

    val preferenceStorage: PreferenceStorage by inject()

    private val coordinatorInteractor = CoordinatorInteractor()
    private val resourceInteractor = ResourceInteractor()
    private val auditForAuthInteractor = AuditForAuthInteractor()
    private val changePasswordInteractor = ChangePasswordInteractor()

    private val _uiStateFlow = MutableStateFlow(initUiState())
    val uiStateFlow: StateFlow<ResetPasswordScreenUiState> = _uiStateFlow.asStateFlow()

    /**
     * Recomputes sendBtnState from the given state; each transition ends with this so the button
     * matches the email and error flags.
     */
    private fun checkConfirmBtnEnable(  screenUiState: ResetPasswordScreenUiState
    ): ResetPasswordScreenUiState = screenUiState.copy(
        sendBtnState = checkSendBtnState(screenUiState)
    )

    /**
     * Checks only that the email is non-empty and not flagged, not its format, so the button can
     * be enabled before a malformed address is caught on send.
     */
    private fun checkLoginBtnEnable(screenUiState: ResetPasswordScreenUiState): Boolean = when {
        screenUiState.email.isNotEmpty() && !screenUiState.emailIsError -> true
        else -> false
    }

    private fun checkSendBtnState(screenUiState: ResetPasswordScreenUiState): ButtonState = when {
        checkLoginBtnEnable(screenUiState) -> ButtonState.DEFAULT
        else -> ButtonState.DISABLE
    }

    /**
     * Arguments are positional and must follow the constructor order of
     * ResetPasswordScreenUiState; the button starts disabled to match the empty starting email.
     */
    private fun initUiState() = ResetPasswordScreenUiState(
        false,
        false,
        true,
        false,
        true,
        "",
        "",
        false,
        ButtonState.DISABLE,
        ::onBack,
        ::onChangeEmail,
        ::onClickSendBtn,
        ::onFocusChangeEmail
    )

    /**
     * isValid is written from inside update, whose lambda can rerun if the state changes
     * concurrently, so the value returned comes from the last run.
     */
    private fun isFieldsValid(): Boolean {
        var isValid = false

        _uiStateFlow.update { value ->
            isValid = isValidEmail(value.email) && !value.emailIsError

            val newState = value.copy(
                emailDescription = when {
                    isValidEmail(value.email) -> ""
                    else -> resourceInteractor.getStringResource(R.string.enter_valid_email)
                },
                emailIsError = !isValid
            )

            checkConfirmBtnEnable(newState)
        }

        return isValid
    }

    private fun isValidEmail(email: String) = ValidUtils.checkValue(email, 1, "").valid && ValidUtils.isEmail(email)

    private fun onBack() {
        // enabled is false while a request runs, so back presses are ignored until it finishes.
        if (uiStateFlow.value.enabled)
            viewModelScope.launch {
                coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
            }
    }

    private fun onChangeEmail(v: String): Unit = _uiStateFlow.update { value ->
        val email = v.replace(" ", "")
        val errorText = when {
            // The error stays only if it was already set and the new text is still invalid, so
            // typing can clear an error but never raise one.
            value.emailIsError && !isValidEmail(email) -> resourceInteractor.getStringResource(R.string.enter_valid_email)
            else -> ""
        }
        value.copy(
            email = email,
            emailDescription = errorText,
            emailIsError = value.emailIsError && !isValidEmail(email)
        ).let(::checkConfirmBtnEnable)
    }

    private fun onClickSendBtn() {
        // Analytics receive the lowercased email before validation, so every tap is logged, even
        // with invalid input.
        uiStateFlow.value.email.lowercase(Locale.ROOT)
            .let(auditForAuthInteractor::resetPasswordOnClickSend)
            .also {
                if (isFieldsValid())
                    sendResetInstructions()
            }
    }

    private fun onFocusChangeEmail(hasFocus: Boolean) {
        if (hasFocus)
            auditForAuthInteractor.onFocusChangeLoginField(
                "resetpass_step_1_email",
                AnalyticsPropertyScreen.LOGIN_VIEW.screenNameUniversal
            )
    }

    private fun sendResetInstructions() {
        viewModelScope.launch {
            // Locking the screen first blocks back navigation and repeated sends while the request
            // is in flight.
            _uiStateFlow.update {
                it.copy(isLoading = true, enabled = false)
            }

            val uiState = uiStateFlow.value
            val email = uiState.email.lowercase(Locale.ROOT)

            when (val result = changePasswordInteractor.sendResetInstructions(email)) {
                Result.Empty -> {
                    Timber.e("ResetPasswordScreenVM: Incorrect data")
                    setErrorUiState()
                }
                is Result.Error -> {
                    when (val error = result.error) {
                        is ResetInstructionsError.IncorrectEmail -> _uiStateFlow.update {
                            it.copy(
                                emailDescription = error.message,
                                emailIsError = true
                            )
                        }
                        is ResetInstructionsError.Other -> showErrorDialog(error.message)
                        is ResetInstructionsError.Unknown -> {
                            Timber.e(error.error.stackTraceToString())
                            setErrorUiState()
                        }
                    }
                }
                is Result.Success -> {
                    // The stored email is the lowercased one that was sent, not the raw field
                    // text.
                    preferenceStorage.userEmail = email

                    val text = resourceInteractor.getStringResource(R.string.long_text10)

                    // The resource is used as a format string with the email as its argument;
                    // pressing OK closes the dialog and navigates back from this screen.
                    showErrorDialog(
                        message = String.format(text, uiState.email.lowercase(Locale.ROOT)),
                        onClickOk = { coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack) }
                    )
                }
            }

            // Runs after every result branch, restoring interaction and deriving the button state
            // from the latest state, including any error set above.
            _uiStateFlow.update {
                it.copy(
                    isLoading = false,
                    enabled = true,
                    sendBtnState = checkSendBtnState(it)
                )
            }
        }
    }

    /**
     * Only sets isError; nothing in this class resets it to false.
     */
    private fun setErrorUiState() = _uiStateFlow.update { it.copy(isError = true) }

    /**
     * Every call here passes a message and leaves title null; onClickOk is optional, so an OK
     * without it only closes the dialog.
     */
    private fun showErrorDialog(title: String? = null, message: String? = null, onClickOk: (() -> Unit)? = null) {
        AlertScreenParams(
            title,
            message,
            AlertScreenParams.Action(
                resourceInteractor.getStringResource(R.string.ok),
                true,
                { onClickOk?.invoke() },
                "ResetPasswordScreen.AlertDialog.Button.Ok"
            )
        ).let {
            coordinatorInteractor.setNavigateObject(ComposeScreen.ShowAlertDialog(it))
        }
    }
}
