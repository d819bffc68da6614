/*
 * Holds the email verification screen's UI state and turns user actions into navigation, dialogs
 * and a confirmation request. On construction it launches a data refresh and subscribes to the
 * email flow. Each non-null email replaces the skeleton with an email UI state, and an email in
 * the ORDER state sends the user on to the confirm screen. The verify button sets a loading flag
 * around the send call, and failures either show a dialog or switch the screen to its error state.
 * All coroutines run in the scope passed in by the caller.
 */
package com.valvonix.feature.profile.presentation.ui.email.verify

import androidx.navigation.NavOptions
import com.valvonix.domain.base.domain.model.GeneralError
import com.valvonix.domain.base.domain.model.Result
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.feature.profile.R
import com.valvonix.feature.profile.domain.entity.Email
import com.valvonix.feature.profile.domain.entity.EmailVerifyState
import com.valvonix.feature.profile.domain.interactor.AuditVerificationInteractor
import com.valvonix.feature.profile.domain.interactor.VerificationEmailInteractor
import com.valvonix.feature.profile.domain.interactor.VerificationInteractor
import com.valvonix.resource.domain.interactor.ResourceInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Every coroutine here is launched in this scope, so cancelling it stops the subscription and any
 * send in progress.
 */
internal class EmailVerifyScreenVM(
    private val coroutineScope: CoroutineScope,
) {
    private val verificationEmailInteractor = VerificationEmailInteractor()
    private val verificationInteractor = VerificationInteractor()
    private val coordinatorInteractor = CoordinatorInteractor()
    private val resourceInteractor = ResourceInteractor()
    private val audit = AuditVerificationInteractor()

    /**
     * Starts with the skeleton shown and no email until the subscription delivers data.
     */
    private val _uiStateFlow = MutableStateFlow(initUiState())
    val uiStateFlow: StateFlow<EmailVerifyScreenUiState> = _uiStateFlow.asStateFlow()

    /**
     * Both are launched in their own coroutines, so the subscription does not wait for the refresh
     * to finish.
     */
    init {
        checkAndUpdateData()
        subscribeRelatedData()
    }

    private fun checkAndUpdateData() {
        coroutineScope.launch { verificationInteractor.checkAndUpdateData() }
    }

    private fun initUiState() =
        EmailVerifyScreenUiState(
            isError = false,
            isSkeleton = true,
            emailUiState = null,
            onBack = ::onBack,
        )

    /**
     * The loading flag is always false here, so an email emitted during a send replaces the state
     * and clears the button's loading flag before the send returns.
     */
    private fun mapEmailToUiEmail(email: Email) =
        EmailUiState(
            emailIdentity = email.emailIdentity,
            emailOrder = email.emailOrder,
            emailVerifyState = email.emailVerifyState,
            isLoadingBtnVerify = false,
            onClickVerify = ::onClickVerifyOrder,
            onClickChange = ::onClickChange,
        )

    private fun onBack() {
        coroutineScope.launch {
            coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
        }
    }

    /**
     * Unlike onBack, this sets the navigation object directly, without launching a coroutine.
     */
    private fun onClickChange() {
        coordinatorInteractor.setNavigateObject(ComposeScreen.EmailChangeScreen())
    }

    private fun onClickVerifyOrder() {
        audit.clickEmailVerifyOrder()

        coroutineScope.launch {
            // The copy applies only when an email state exists; with none, the state stays as it
            // was.
            _uiStateFlow.update { oldState ->
                oldState.copy(
                    emailUiState = oldState.emailUiState?.copy(
                        isLoadingBtnVerify = true,
                    )
                )
            }
            // With no email in state this falls back to an empty string, which is still passed to
            // the send call.
            val emailOrder = uiStateFlow.value.emailUiState?.emailOrder ?: ""
            // A General error shows its message in an OK dialog and keeps the screen as it is,
            // while an Unknown error is logged and switches to the error state.
            when (val result = verificationEmailInteractor.sendEmailConfirmation(emailOrder)) {
                is Result.Error ->
                    when (val error = result.error) {
                        is GeneralError.General -> {
                            coordinatorInteractor.showDialogOk(error.message)
                        }

                        is GeneralError.Unknown -> {
                            Timber.e(error.error)
                            showErrorUiState()
                        }
                    }

                is Result.Success -> {
                    val templateText =
                        resourceInteractor.getStringResource(R.string.email_new_sent_for_verification)
                    // The template is filled with the order address the mail was sent to, or an
                    // empty string if the state had no email.
                    val text = templateText.format(emailOrder)
                    coordinatorInteractor.showDialogOk(text)
                }

                Result.Empty -> {
                    Timber.e("EmailVerifyScreenVM: Incorrect data")
                    showErrorUiState()
                }
            }

            // This runs after the when block for every result type, so the button stops loading
            // after a success, an error or an empty result.
            _uiStateFlow.update { oldState ->
                oldState.copy(
                    emailUiState = oldState.emailUiState?.copy(
                        isLoadingBtnVerify = false,
                    )
                )
            }
        }
    }

    /**
     * Only the flags change, so the last email state is kept behind the error view.
     */
    private fun showErrorUiState() {
        _uiStateFlow.update { oldState ->
            oldState.copy(
                isError = true,
                isSkeleton = false,
            )
        }
    }

    private fun subscribeRelatedData() {
        coroutineScope.launch {
            // Null emissions are dropped, so the skeleton stays until a real email arrives. Each
            // new email also clears any earlier error flag, and collectLatest cancels the previous
            // block if a newer email arrives.
            verificationEmailInteractor.getData().filterNotNull().map { email ->
                mapEmailToUiEmail(email)
            }.collectLatest { emailUiState ->
                _uiStateFlow.update { oldState ->
                    oldState.copy(
                        isError = false,
                        isSkeleton = false,
                        emailUiState = emailUiState,
                    )
                }
                // For example, an email in the ORDER state opens the confirm screen, and the
                // inclusive popUpTo removes this screen from the back stack, so Back does not
                // return here.
                if (emailUiState.emailVerifyState == EmailVerifyState.ORDER) {
                    coordinatorInteractor.setNavigateObject(
                        ComposeScreen.EmailConfirmScreen(
                            navOptions = NavOptions.Builder()
                                .setPopUpTo(ComposeScreen.EmailVerifyScreen.routeTemplate, true)
                                .build()
                        )
                    )
                }
            }
        }
    }
}
