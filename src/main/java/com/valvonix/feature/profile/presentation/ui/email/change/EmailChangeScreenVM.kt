/*
 * Runs an email-change screen. It keeps one UI state flow whose callbacks point back into this
 * class, checks each typed address, and on send submits the address for confirmation. Typing goes
 * through onChangeEmail, which checks the address again and picks the send button state.
 * onClickSend checks once more and either shows the error message or calls updateEmail in the
 * given scope. While the request runs, the state is disabled and the button shows loading. Once
 * the response is handled, the state is enabled again.
 */
package com.valvonix.feature.profile.presentation.ui.email.change

import com.valvonix.domain.base.domain.model.GeneralError
import com.valvonix.domain.base.domain.model.Result
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.feature.common.core.util.ValidUtils
import com.valvonix.feature.profile.R
import com.valvonix.feature.profile.domain.interactor.AuditVerificationInteractor
import com.valvonix.feature.profile.domain.interactor.VerificationEmailInteractor
import com.valvonix.feature.profile.domain.interactor.VerificationInteractor
import com.valvonix.resource.domain.interactor.ResourceInteractor
import com.valvonix.uikit.design_system.view.button.ButtonState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class EmailChangeScreenVM(
    private val coroutineScope: CoroutineScope
) {

    private val coordinatorInteractor: CoordinatorInteractor = CoordinatorInteractor()
    private val resourceInteractor: ResourceInteractor = ResourceInteractor()
    private val verificationEmailInteractor: VerificationEmailInteractor = VerificationEmailInteractor()
    private val verificationInteractor: VerificationInteractor = VerificationInteractor()

    private val audit = AuditVerificationInteractor()

    /**
     * initUiState runs during construction, so the callbacks are member references bound to this
     * instance. The send button starts disabled until a non-empty address is typed.
     */
    private val _uiStateFlow: MutableStateFlow<EmailChangeScreenUiState> =
        MutableStateFlow(
            initUiState()
        )
    val uiStateFlow: StateFlow<EmailChangeScreenUiState> = _uiStateFlow.asStateFlow()

    /**
     * The validation carries the localized invalid-email message, and onClickSend copies it into
     * description when the check fails.
     */
    private fun checkValidEmail(email: String): ValidUtils.ValidationResult {
        return ValidUtils.checkValue(
            email,
            1,
            resourceInteractor.getStringResource(R.string.enter_valid_email)
        ) { ValidUtils.isEmail(it) }
    }

    private fun initUiState() = EmailChangeScreenUiState(
        enabled = true,
        isSent = false,
        isButtonEnabled = true,
        isError = false,
        isEmailError = false,
        isValidEmail = false,
        email = "",
        description = "",
        btnSendState = ButtonState.DISABLE,
        onBack = ::onBack,
        onChangeEmail = ::onChangeEmail,
        onClickSend = ::onClickSend,
    )

    internal fun onBack() {
        coroutineScope.launch {
            coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
        }
    }

    internal fun onChangeEmail(email: String) {
        _uiStateFlow.update {
            val validation = checkValidEmail(email)
            // Typing can only clear the error, never raise it. After a failed send, typing a valid
            // address sets isEmailError to false, clears description and sets the button to
            // DEFAULT. If no error is showing, an invalid address still leaves the button DEFAULT,
            // so the error appears only once send is pressed.
            val isEmailError = it.isEmailError && !validation.valid
            it.copy(
                isEmailError = isEmailError,
                isValidEmail = validation.valid,
                email = email,
                description = if (isEmailError) it.description else "",
                btnSendState = when {
                    email.isEmpty() -> ButtonState.DISABLE
                    isEmailError -> ButtonState.DISABLE
                    else -> ButtonState.DEFAULT
                }
            )
        }
    }

    internal fun onClickSend() {
        // The audit call is launched on every click, before validation and whatever its result.
        coroutineScope.launch {
            audit.onSendEmailClick(uiStateFlow.value.email)
        }
        val validation = checkValidEmail(uiStateFlow.value.email)
        if (validation.valid) {
            updateEmail()
        } else {
            _uiStateFlow.update {
                it.copy(
                    isEmailError = !validation.valid,
                    isValidEmail = validation.valid,
                    description = validation.errorMsg,
                    btnSendState = ButtonState.DISABLE
                )
            }
        }
    }

    internal fun showErrorUiState() {
        _uiStateFlow.update {
            it.copy(
                isButtonEnabled = false,
                isError = true
            )
        }
    }

    private fun updateEmail() {
        coroutineScope.launch {
            // If getData yields null or emits nothing, the coroutine returns before any state
            // change.
            verificationEmailInteractor.getData().firstOrNull() ?: return@launch
            // The address is read after getData suspends, so it is the value at that moment, not
            // at click time.
            val newEmail = uiStateFlow.value.email
            _uiStateFlow.update { it.copy(enabled = false, btnSendState = ButtonState.LOAD) }
            when(val response = verificationEmailInteractor.sendEmailConfirmation(newEmail)) {
                is Result.Error -> {
                    when(val e = response.error) {
                        is GeneralError.General -> {
                            // A general error only shows its message in a dialog and does not set
                            // the error state.
                            coordinatorInteractor.showDialogOk(e.message)
                        }
                        is GeneralError.Unknown -> {
                            Timber.e(e.error)
                            showErrorUiState()
                        }
                    }
                }
                Result.Empty -> {
                    Timber.e("EmailChangeScreenVM: Incorrect data")
                    showErrorUiState()
                }
                is Result.Success -> {
                    verificationInteractor.updateProfileData()
                    // Fills the dialog with the new address the mail was sent to.
                    val template = resourceInteractor.getStringResource(
                        R.string.email_new_sent_for_verification
                    )
                    // Confirming the dialog calls onBack and leaves the screen.
                    coordinatorInteractor.showDialogOk(template.format(newEmail), { onBack() })
                }
            }
            // This runs after each branch above, including after showErrorUiState.
            _uiStateFlow.update { it.copy(enabled = true, btnSendState = ButtonState.DEFAULT) }
        }
    }

}
