/*
 * Holds the state of a screen for entering a new phone number and turns its UI callbacks into
 * state updates, audit events and navigation. All state lives in one MutableStateFlow, exposed
 * read-only, and the callbacks travel inside that state as method references, so the UI calls them
 * straight from the object it renders. Sending audits the click, then either flags an invalid
 * number or submits it through the verification interactor. On success the class navigates to a
 * confirm or MFA screen and drops this screen from the back stack.
 */
package com.valvonix.feature.profile.presentation.ui.phone.new_

import androidx.navigation.NavOptions
import com.valvonix.domain.base.domain.model.Result
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.mfa.entity.MfaWorkflowType
import com.valvonix.feature.profile.domain.entity.PhoneCreateError
import com.valvonix.feature.profile.domain.interactor.AuditVerificationInteractor
import com.valvonix.feature.profile.domain.interactor.VerificationPhoneInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import timber.log.Timber

class PhoneNewScreenVM(private val coroutineScope: CoroutineScope) : KoinComponent {

    private val coordinatorInteractor = CoordinatorInteractor()
    private val verificationPhoneInteractor = VerificationPhoneInteractor()
    private val audit = AuditVerificationInteractor()

    /**
     * Built during construction after the interactors above, so the bound method references inside
     * it can reach them once invoked.
     */
    private val _uiStateFlow = MutableStateFlow(initUiState())
    val uiStateFlow: StateFlow<PhoneNewScreenUiState> = _uiStateFlow.asStateFlow()

    /**
     * Only the first emission is read. A non-empty phoneOrder wins; otherwise phoneIdentity is
     * used, and an empty string is returned when the flow completes without emitting.
     */
    private suspend fun getOldPhone(): String {
        return verificationPhoneInteractor.getData()
            .firstOrNull()
            ?.let { it.phoneOrder.takeIf { num -> num.isNotEmpty() } ?: it.phoneIdentity }
            ?: ""
    }

    private fun initUiState(): PhoneNewScreenUiState {
        return PhoneNewScreenUiState(
            isShowInvalidPhoneNumberError = false,
            phone = "",
            isPhoneValid = false,
            isBtnSendLoading = false,
            enabled = true,
            isError = false,
            countryCodeISO = "",
            oldCountryCodeISO = "",
            onBack = this::onBack,
            onPhoneChanged = this::onPhoneChanged,
            onCountryCodeChanged = this::onCountryCodeChanged,
            onClickSend = this::onClickSend,
        )
    }

    private fun onBack() {
        coroutineScope.launch {
            coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
        }
    }

    private fun onClickSend() {
        // The flag is set synchronously on the next line before any coroutine starts, so a second
        // tap arriving before the send finishes returns here.
        if (uiStateFlow.value.isBtnSendLoading) return
        _uiStateFlow.update { it.copy(isBtnSendLoading = true, enabled = false) }
        coroutineScope.launch {
            audit.phoneNewOnClickSend(
                oldPhone = getOldPhone(),
                newCountryCodeISO = uiStateFlow.value.countryCodeISO,
            )
            // Read after the suspending audit call, so it reflects any edits made while that call
            // ran.
            if (uiStateFlow.value.isPhoneValid) {
                coroutineScope.launch { sendNewNumber() }
            } else {
                // Only the invalid path resets loading here; the valid path leaves it to the end
                // of sendNewNumber.
                _uiStateFlow.update { it.copy(isShowInvalidPhoneNumberError = true, isBtnSendLoading = false, enabled = true) }
            }
        }
    }

    private fun onCountryCodeChanged(countryCodeISO: String) {
        // Called before the update, so it receives the code being replaced as the old value.
        audit.phoneNewOnCountryCodeChange(
            oldCountryCodeISO = uiStateFlow.value.countryCodeISO,
            newCountryCodeISO = countryCodeISO
        )
        _uiStateFlow.update {
            it.copy(
                countryCodeISO = countryCodeISO,
                oldCountryCodeISO = it.countryCodeISO,
                isShowInvalidPhoneNumberError = false,
            )
        }
    }

    private fun onPhoneChanged(phone: String, isPhoneValid: Boolean) {
        _uiStateFlow.update {
            it.copy(
                phone = phone,
                isPhoneValid = isPhoneValid,
                isShowInvalidPhoneNumberError = if (isPhoneValid) false else it.isShowInvalidPhoneNumberError
            )
        }
    }

    private suspend fun sendNewNumber() {
        _uiStateFlow.update { it.copy(isBtnSendLoading = true, enabled = false) }
        // The number is taken from the state at this moment, not from when the button was pressed.
        when (val sendResult = verificationPhoneInteractor.sendNewNumber(uiStateFlow.value.phone)) {
            is Result.Success -> {
                audit.phoneVerificationEventNumberChanged(
                    newPhone = uiStateFlow.value.phone,
                    oldPhone = getOldPhone(),
                )
                if (verificationPhoneInteractor.isPhoneVerify()) {
                    // Phone already verified: go to the confirmation
                    coordinatorInteractor.setNavigateObject(
                        ComposeScreen.PhoneConfirmScreen(
                            navOptions = NavOptions.Builder()
                                .setPopUpTo(ComposeScreen.PhoneNewScreen().routeTemplate, inclusive = true)
                                .build()
                        )
                    )
                } else {
                    coordinatorInteractor.setNavigateObject(
                        ComposeScreen.MfaScreen(
                            workflowType = MfaWorkflowType.VERIFY_PHONE,
                            navOptions = NavOptions.Builder()
                                .setPopUpTo(ComposeScreen.PhoneNewScreen().routeTemplate, inclusive = true)
                                .build()
                        )
                    )
                }
            }
            // Empty results only raise the generic error flag; no dialog or log entry is produced.
            Result.Empty -> showErrorUiState()
            is Result.Error -> when (sendResult.error) {
                is PhoneCreateError.Other -> {
                    // This branch shows the error's message in a dialog and leaves isError unset.
                    coordinatorInteractor.showDialogOk(sendResult.error.message)
                }
                is PhoneCreateError.Unknown -> {
                    Timber.e(sendResult.error.error)
                    showErrorUiState()
                }
            }
        }
        // Runs after every result branch, including success after navigation has been requested,
        // re-enabling input and the button.
        _uiStateFlow.update { it.copy(isBtnSendLoading = false, enabled = true) }
    }

    private fun showErrorUiState() {
        _uiStateFlow.update {
            it.copy(
                isError = true,
            )
        }
    }
}
