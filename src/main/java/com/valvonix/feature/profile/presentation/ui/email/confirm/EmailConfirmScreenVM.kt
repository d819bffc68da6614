/*
 * Runs the email confirmation screen. It keeps one UI state in a StateFlow that the screen reads,
 * and binds callbacks into that state so user actions come back here. At startup it copies the
 * stored email order into the state. A submitted pin goes to confirmCode: success moves on to
 * phone verification, while failures either clear the pin and show an inline message, show a
 * dialog, or lock the screen into a general error state. Resend sends a new confirmation to the
 * stored email. All async work runs in the supplied coroutineScope, so that scope bounds these
 * jobs.
 */
package com.valvonix.feature.profile.presentation.ui.email.confirm

import androidx.navigation.NavOptions

import com.valvonix.domain.base.domain.model.GeneralError
import com.valvonix.domain.base.domain.model.Result
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.feature.profile.domain.entity.EmailConfirmCodeError
import com.valvonix.feature.profile.domain.interactor.AuditVerificationInteractor
import com.valvonix.feature.profile.domain.interactor.VerificationEmailInteractor
import com.valvonix.resource.domain.interactor.ResourceInteractor
import com.valvonix.uikit.design_system.view.button.ButtonState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * A non-blank errorText starts the screen in verification-error mode with that text shown. A null
 * or blank value leaves that mode off.
 */
internal class EmailConfirmScreenVM(
    private val coroutineScope: CoroutineScope,
    private val errorText: String?,
) {

    private val coordinatorInteractor = CoordinatorInteractor()
    private val resourceInteractor = ResourceInteractor()
    private val verificationEmailInteractor = VerificationEmailInteractor()
    /**
     * Receives the resend event and the confirm success and error events.
     */
    private val audit = AuditVerificationInteractor()
    
    /**
     * The state's callbacks are bound method references to this instance. They are only invoked
     * later, from the UI.
     */
    private val _uiStateFlow: MutableStateFlow<EmailConfirmScreenUiState> =
        MutableStateFlow(initUiState())
    val uiStateFlow: StateFlow<EmailConfirmScreenUiState> = _uiStateFlow.asStateFlow()
    
    /**
     * This block must stay below _uiStateFlow, because initializers run in declaration order and
     * the subscription writes to that flow.
     */
    init {
        subscribeRelatedData()
    }
    
    /**
     * Keys 1 to 6 are the six pin cells, each holding an empty string. The same map serves as the
     * initial value and as the reset after a rejected code.
     */
    private fun getEmptyPin(): Map<Int, String> {
        return mapOf(
            1 to "",
            2 to "",
            3 to "",
            4 to "",
            5 to "",
            6 to ""
        )
    }
    
    private fun initUiState() = EmailConfirmScreenUiState(
        isLoading = false,
        isTimerFinished = false,
        isSubmitEnabled = true,
        isError = false,
        isVerificationError = !errorText.isNullOrBlank(),
        email = "",
        pinCodeMap = getEmptyPin(),
        pinViewEnabled = true,
        pinViewIsError = false,
        pinErrorText = "",
        btnResendState = ButtonState.DEFAULT,
        verificationErrorText = errorText.orEmpty(),
        onBack = ::onBack,
        onPinEnter = ::onPinEnter,
        onChangePin = ::onChangePin,
        onClickBtnResend = ::onClickBtnResend,
        onClickChangeEmail = ::onClickChangeEmail,
        onClickConfirmationErrorBtn = ::onClickConfirmationErrorBtn
    )
    
    private fun onBack() {
        coroutineScope.launch {
            coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
        }
    }
    
    /**
     * Any edit clears the inline pin error, so a stale message disappears as soon as the user
     * types again.
     */
    private fun onChangePin(pinCodeMap: Map<Int, String>) {
        _uiStateFlow.update { oldState ->
            oldState.copy(
                pinCodeMap = pinCodeMap, pinViewIsError = false, pinErrorText = ""
            )
        }
    }
    
    private fun onClickBtnResend() {
        // The audit event is recorded before the request starts, whatever its outcome.
        audit.resendVerificationEmail()
        coroutineScope.launch {
            _uiStateFlow.update { old ->
                old.copy(
                    pinViewIsError = false, pinErrorText = "",
                    btnResendState = ButtonState.LOAD
                )
            }
            
            // firstOrNull takes one snapshot of the stored data rather than following it. If that
            // snapshot or its emailOrder is null, nothing is sent.
            val data = verificationEmailInteractor.getData().firstOrNull()
            data?.emailOrder?.let { email ->
                when (val result = verificationEmailInteractor.sendEmailConfirmation(email)) {
                    Result.Empty -> {
                        Timber.e("EmailConfirmScreenVM: Incorrect data")
                        showErrorUiState()
                    }
                    
                    is Result.Error -> when (val error = result.error) {
                        is GeneralError.General -> {
                            coordinatorInteractor.showDialogOk(error.message)
                        }
                        
                        is GeneralError.Unknown -> {
                            Timber.e(error.error)
                            showErrorUiState()
                        }
                    }
                    
                    is Result.Success -> {
                        // The success message formats the sent-to address into the string
                        // resource.
                        coordinatorInteractor.showDialogOk(
                            resourceInteractor.getStringResource(
                                com.valvonix.feature.profile.R.string.email_new_sent_for_verification
                            ).format(email)
                        )
                    }
                }
            }
            
            // Runs after every branch, including the no-email case, so the button goes back from
            // LOAD to DEFAULT.
            _uiStateFlow.update { old ->
                old.copy(
                    btnResendState = ButtonState.DEFAULT
                )
            }
        }
    }
    
    private fun onClickChangeEmail() {
        coordinatorInteractor.setNavigateObject(ComposeScreen.EmailChangeScreen())
    }
    
    private fun onClickConfirmationErrorBtn() {
        onBack()
    }
    
    private fun onPinEnter(pin: String) {
        coroutineScope.launch {
            // isLoading stays true until the reset below, which runs after whichever result branch
            // was taken.
            _uiStateFlow.update { old -> old.copy(isLoading = true) }
            
            when (val result = verificationEmailInteractor.confirmCode(pin)) {
                Result.Empty -> {
                    Timber.e("PhoneConfirmScreenVM: Incorrect data")
                    showErrorUiState()
                }
                
                is Result.Error -> {
                    // errorCode is the error's class simple name, for example "InvalidCode" for
                    // EmailConfirmCodeError.InvalidCode.
                    audit.emailVerificationConfirmErrorEvent(
                        errorCode = result.error.javaClass.simpleName,
                        errorBody = result.error.message
                    )
                    
                    when (val error = result.error) {
                        is EmailConfirmCodeError.OrderNotExist, is EmailConfirmCodeError.InvalidCode -> {
                            _uiStateFlow.update { old ->
                                old.copy(
                                    pinCodeMap = getEmptyPin(),
                                    pinViewIsError = true,
                                    pinErrorText = error.message
                                )
                            }
                        }
                        
                        is EmailConfirmCodeError.Other -> {
                            coordinatorInteractor.showDialogOk(error.message)
                            
                            _uiStateFlow.update { old ->
                                old.copy(
                                    pinCodeMap = getEmptyPin()
                                )
                            }
                        }
                        
                        is EmailConfirmCodeError.Unknown -> {
                            Timber.e(error.error)
                            showErrorUiState()
                        }
                    }
                }
                
                is Result.Success -> {
                    audit.emailVerificationConfirmSuccessEvent()
                    
                    val composeScreen = ComposeScreen.EmailConfirmScreen()
                    // setPopUpTo with inclusive true removes this screen's route from the back
                    // stack, so going back from phone verification does not return here.
                    val navOption =
                        NavOptions.Builder().setPopUpTo(composeScreen.routeTemplate, true).build()
                    coordinatorInteractor.setNavigateObject(
                        ComposeScreen.PhoneVerifyScreen(
                            navOption
                        )
                    )
                }
            }
            _uiStateFlow.update { old -> old.copy(isLoading = false) }
        }
    }
    
    /**
     * This is a terminal state: nothing in this class sets isSubmitEnabled, isError or
     * pinViewEnabled back, so the user can only leave the screen. The inline pin error is cleared
     * so that only the general error is shown.
     */
    private fun showErrorUiState() {
        _uiStateFlow.update { old ->
            old.copy(
                isSubmitEnabled = false,
                isError = true,
                pinViewEnabled = false,
                pinViewIsError = false,
                pinErrorText = ""
            )
        }
    }
    
    /**
     * filterNotNull skips null emissions, so email keeps its last real value. collectLatest
     * applies each new emailOrder as it arrives.
     */
    private fun subscribeRelatedData() {
        coroutineScope.launch {
            verificationEmailInteractor
                .getData()
                .filterNotNull()
                .collectLatest { data ->
                    _uiStateFlow.update { old -> old.copy(email = data.emailOrder) }
                }
        }
    }
    
}
