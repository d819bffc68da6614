/*
 * Drives the screen that turns on TOTP two-factor sign-in: on creation it fetches a generated
 * secret, then lets the user pass that secret to an authenticator app, type a six-digit code and
 * submit it. All screen data lives in one state flow that the UI observes, and each handler
 * changes it with update and copy, so each change applies to the current value rather than
 * overwriting other fields. Navigation, sheets and external apps are requested through the
 * coordinator interactor, not started here, and most user actions log an audit event first.
 * Submitting does nothing until the secret has loaded.
 */
package com.valvonix.feature.two_fa.presentation.ui.enable2fa

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valvonix.core.data.model.TwoFactor
import com.valvonix.core.ext.dpToPx
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.domain.auth.interactor.Auth2FAInteractor
import com.valvonix.domain.auth.repository.model.request.EnableTotpReq
import com.valvonix.domain.base.data.ErrorText
import com.valvonix.domain.base.domain.model.Result
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.IntentScreen
import com.valvonix.domain.coordinator.entity.UriScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import com.valvonix.domain.two_fa.interactor.TwoFaInteractor
import com.valvonix.feature.two_fa.R
import com.valvonix.feature.two_fa.presentation.ui.auth2fa.domain.AuditForEnable2FaScreenInteractor
import com.valvonix.resource.domain.interactor.ResourceInteractor
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.toast.ToastState
import com.valvonix.uikit.design_system.view.toast.showCustomToast

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import timber.log.Timber

/**
 * credentialsUrl and workflowId are passed unchanged to secret generation, and workflowId is also
 * sent in the enable request.
 */
class Enable2FaScreenVM(
    private val credentialsUrl: String,
    private val workflowId: String
) :
    ViewModel(), KoinComponent {
    private val _uiState = MutableStateFlow(Enable2FaUiState())
    val uiState: StateFlow<Enable2FaUiState> = _uiState

    private val auth2FAInteractor = Auth2FAInteractor()
    private val resourceInteractor = ResourceInteractor()
    private val userDataStoreInteractor: UserDataStoreInteractor = UserDataStoreInteractor()
    private val coordinatorInteractor = CoordinatorInteractor()
    private val twoFaInteractor = TwoFaInteractor()
    /**
     * Context and preference storage come from Koin via lazy delegates, so they are resolved on
     * first use, while the interactors above are built directly with the ViewModel.
     */
    private val context by inject<Context>()
    private val preferenceStorage by inject<PreferenceStorage>()

    private val audit = AuditForEnable2FaScreenInteractor()

    init {
        getSecret()
    }

    /**
     * Runs on the IO dispatcher from init. On Empty or Error it only logs, so the state keeps its
     * defaults and the copy button state is not switched to DEFAULT.
     */
    private fun getSecret() {
        viewModelScope.launch(Dispatchers.IO) {
            when (val secretData =
                auth2FAInteractor.generateTotpSecret(credentialsUrl, workflowId)
            ) {
                Result.Empty -> Timber.e("Enable2FaScreenVM.getSecret Result.Empty")
                is Result.Error -> Timber.e("Enable2FaScreenVM.getSecret Result.Error: ${secretData.error}")
                is Result.Success -> {
                    _uiState.update {
                        it.copy(
                            secretKey = secretData.data.secret.toString(),
                            secretData = secretData.data,
                            btnCopyState = ButtonState.DEFAULT
                        )
                    }
                }
            }
        }
    }

    fun clickBack() {
        viewModelScope.launch {
            coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
        }
    }

    fun clickGoogleAuthenticator() {
        audit.onClickGoogleAuthenticatorEvent()
        val key = uiState.value.secretKey

        // With no secret loaded, the app is simply launched if installed;
        // getLaunchIntentForPackage returns null when it is not, which falls through to the store
        // page.
        if (key.isEmpty()) {
            val intent =
                context.packageManager.getLaunchIntentForPackage("com.google.android.apps.authenticator2")
            intent?.let {
                // NEW_TASK is added because the injected Context need not be an Activity, and
                // starting an activity from a non-Activity context requires it.
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                coordinatorInteractor.setNavigateObject(IntentScreen(it))
                return
            }
            coordinatorInteractor.setNavigateObject(UriScreen(Uri.parse("market://details?id=com.google.android.apps.authenticator2"), ""))
        } else {
            // Builds an otpauth TOTP URI whose label is the stored user email and whose query
            // carries the secret and issuer.
            val link = "otpauth://totp/ExampleBroker:" + preferenceStorage.userEmail +
                Uri.parse("?secret=$key&issuer=ExampleBroker")

            val intent =
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(link)
                ).apply {
                    addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                }

            // resolveActivity returns null when no installed app handles the otpauth URI, in which
            // case the store page is opened instead.
            if (intent.resolveActivity(context.packageManager) != null) {
                coordinatorInteractor.setNavigateObject(IntentScreen(intent))
            } else coordinatorInteractor.setNavigateObject(UriScreen(Uri.parse("market://details?id=com.google.android.apps.authenticator2"), ""))
        }
    }

    fun enable2fa() {
        audit.onSendCodeEvent()
        // If the secret has not loaded, only the audit event is recorded. Null secret, signature
        // or generatedAt fields are sent as empty strings.
        uiState.value.secretData?.let { secret ->
            val model = EnableTotpReq(
                secret = secret.secret ?: "",
                signature = secret.signature ?: "",
                workFlowId = workflowId,
                generatedAt = secret.generatedAt ?: "",
                code = _uiState.value.code
            )

            // The button shows loading before the request starts. It is reset to DEFAULT only on
            // failure, because success navigates away from the screen.
            _uiState.update {
                it.copy(btnTurnOnState = ButtonState.LOAD)
            }

            viewModelScope.launch(Dispatchers.IO) {
                auth2FAInteractor.enable2FA(model)
                    .catch { error ->
                        // The attempt counter starts over at 1 after the second failure
                        val countErrors = if (_uiState.value.countAttempts != 2) {
                            _uiState.value.countAttempts + 1
                        } else 1

                        audit.onStatusCodeErrorEvent()

                        // A server error text is shown when present; otherwise a generic
                        // invalid-key string is shown.
                        val message = when (error) {
                            is ErrorText -> error.errors
                                ?: resourceInteractor.getStringResource(R.string.auth_2fa_text_field_error_key_invalid)
                            else -> resourceInteractor.getStringResource(R.string.auth_2fa_text_field_error_key_invalid)
                        }
                        _uiState.update {
                            it.copy(
                                btnTurnOnState = ButtonState.DEFAULT,
                                errorCode = message,
                                countAttempts = countErrors
                            )
                        }

                        // This reads the value just written, so it checks the new count rather
                        // than the one before this failure.
                        if (_uiState.value.countAttempts == 2) {
                            showInfoBottomSheet()
                        }
                    }
                    .collect {
                        audit.onStatusCodeSuccessEvent()

                        // The session's two-factor type and the 2FA flag are set before
                        // navigating, so the next screen sees 2FA as enabled.
                        userDataStoreInteractor.changeUserSessionTwoFactor(TwoFactor.TOTP.value)
                        twoFaInteractor.setState2Fa(true)
                        coordinatorInteractor.setNavigateObject(ComposeScreen.TwoFaAuthScreen)
                    }
            }
        }
    }

    fun inputCode(text: String) {
        // Any non-digit rejects the whole input and leaves the state unchanged. For example, "12a"
        // is ignored, while an empty string passes and disables the button.
        text.forEach { char ->
            if (!char.isDigit()) {
                return
            }
        }

        // Input longer than six digits is dropped. Exactly six digits enables the button, and any
        // change clears the previous error message.
        if (text.length <= 6) {
            _uiState.update {
                it.copy(
                    btnTurnOnState = if (text.length == 6) ButtonState.DEFAULT else ButtonState.DISABLE,
                    code = text,
                    errorCode = null
                )
            }
        }
    }

    fun onFocusEnteringSendEvent() {
        audit.onCodeEnteringEvent()
    }

    fun showInfoBottomSheet() {
        audit.onShowInfoBottomSheetEvent()
        // The sheet's only button asks the coordinator to close the sheet.
        coordinatorInteractor.setNavigateObject(
            ComposeBottomSheet.Common(
                title = resourceInteractor.getStringResource(R.string.auth_2fa_text_field_error_key_invalid_info_label),
                message = resourceInteractor.getStringResource(R.string.auth_2fa_text_field_error_key_invalid_info_descr),
                btnTitle = resourceInteractor.getStringResource(R.string.auth_2fa_disable_success_btn),
                btnAction = {
                    coordinatorInteractor.setNavigateObject(ComposeBottomSheet.CloseBS)
                }
            )
        )
    }

    /**
     * Only logs the copy event and shows a confirmation toast built from the injected Context; it
     * does not touch the clipboard.
     */
    fun showToast() {
        audit.onClickCopyKeyEvent()
        val state = ToastState(
            context,
            context.getString(com.valvonix.resource.R.string.copy_code_2fa),
            0,
            108.dpToPx(),
            com.valvonix.feature.two_fa.R.drawable.ic_logo_round
        )

        showCustomToast(state)
    }
}
