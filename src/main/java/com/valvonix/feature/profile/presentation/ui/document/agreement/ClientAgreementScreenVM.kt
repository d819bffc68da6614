/*
 * Holds the client agreement screen's state in a StateFlow whose callbacks the UI invokes.
 * Reaching the end of the text marks the agreement as read, and only then does the checkbox
 * toggle; ticking it enables submit. Submit shows a loading button, asks the verification
 * interactor to check agreement risks, and then sets an error flag, shows a dialog or navigates to
 * document verification. Audit events are sent for close, checkbox and submit clicks.
 */
package com.valvonix.feature.profile.presentation.ui.document.agreement

import android.content.Context
import androidx.navigation.NavOptions
import com.valvonix.domain.base.domain.model.Result
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.profile.entity.VerifyAgreementRisksError
import com.valvonix.domain.profile.interactor.VerificationDocumentInteractor
import com.valvonix.feature.profile.R
import com.valvonix.feature.profile.domain.interactor.AuditVerificationInteractor
import com.valvonix.resource.domain.interactor.ResourceInteractor
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.check_box.CheckBoxType
import com.valvonix.uikit.design_system.view.toast.ToastState
import com.valvonix.uikit.design_system.view.toast.showCustomToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class ClientAgreementScreenVM(
    private val coroutineScope: CoroutineScope,
) : KoinComponent {

    private val coordinatorInteractor = CoordinatorInteractor()
    private val resourceInteractor = ResourceInteractor()
    private val verificationDocumentInteractor = VerificationDocumentInteractor()
    private val audit = AuditVerificationInteractor()
    private val context: Context by inject()

    private val _uiStateFlow = MutableStateFlow(initUiState())
    val uiStateFlow: StateFlow<ClientAgreementScreenUiState> = _uiStateFlow.asStateFlow()

    /**
     * The callbacks are method references stored in the state, so the UI reports events without
     * holding this class.
     */
    private fun initUiState() = ClientAgreementScreenUiState(
        isError = false,
        isRead = false,
        checkBoxType = CheckBoxType.UNCHECKED,
        btnSubmitState = ButtonState.DISABLE,
        onBack = ::onBack,
        onClickSubmit = ::onClickSubmit,
        onClickCheckBox = ::onClickCheckBox,
        onEndScroll = ::onEndScroll,
    )

    private fun onBack() {
        coroutineScope.launch {
            audit.clickClientAgreementClose()
            coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
        }
    }

    private fun onClickCheckBox() {
        // Until the user has scrolled to the end, a tap leaves the state unchanged and only shows
        // a toast.
        if (uiStateFlow.value.isRead) {
            // Both fields come from the old checkbox value in one atomic update. CHECKED becomes
            // UNCHECKED with a disabled button. UNCHECKED becomes CHECKED with a DEFAULT button.
            _uiStateFlow.update { state ->
                state.copy(
                    checkBoxType = if (state.checkBoxType == CheckBoxType.CHECKED) CheckBoxType.UNCHECKED
                    else CheckBoxType.CHECKED,
                    btnSubmitState = if (state.checkBoxType == CheckBoxType.CHECKED) {
                        ButtonState.DISABLE
                    } else {
                        ButtonState.DEFAULT
                    },
                )
            }
        } else {
            showCustomToast(
                ToastState(
                    context,
                    resourceInteractor.getStringResource(R.string.please_thoroughly_read_the_agreement),
                    0,
                    null,
                    null,
                )
            )
        }

        // This is logged on every tap, toggled or not, with the read flag at that moment.
        audit.clickOnVerificationAboutRisksCheckbox(_uiStateFlow.value.isRead)
    }

    private fun onClickSubmit() {
        coroutineScope.launch {
            audit.clickClientAgreementSubmit()
            // The button shows loading while the request is pending.
            _uiStateFlow.update { it.copy(btnSubmitState = ButtonState.LOAD) }

            when (val result = verificationDocumentInteractor.verifyAgreementRisks()) {
                Result.Empty -> {
                    Timber.e("ClientAgreementScreenVM: Incorrect data")
                    showErrorUiState()
                }

                is Result.Error -> when (val error = result.error) {
                    is VerifyAgreementRisksError.Unknown -> {
                        Timber.e(error.error)
                        showErrorUiState()
                    }

                    is VerifyAgreementRisksError.Other -> {
                        // Only this branch shows the message to the user, and it leaves the error
                        // flag untouched.
                        coordinatorInteractor.showDialogOk(message = error.message)
                    }
                }

                is Result.Success -> {
                    // Pop-up-to with inclusive true removes the agreement screen from the back
                    // stack, so going back from verification skips it.
                    coordinatorInteractor.setNavigateObject(
                        obj = ComposeScreen.DocumentVerifyScreen(
                            navOptions = NavOptions.Builder()
                                .setPopUpTo(ComposeScreen.ClientAgreementScreen().routeTemplate, true)
                                .build()
                        )
                    )
                }
            }

            // This runs after every branch, including success, so the button never stays in LOAD.
            _uiStateFlow.update { it.copy(btnSubmitState = ButtonState.DEFAULT) }
        }
    }

    /**
     * This is one-way: no code here sets isRead back to false.
     */
    private fun onEndScroll() {
        _uiStateFlow.update {
            it.copy(isRead = true)
        }
    }

    private fun showErrorUiState() {
        _uiStateFlow.update {
            it.copy(isError = true)
        }
    }
}
