/*
 * Runs the payment-method verification web screen. On creation it authenticates the stored session
 * token on the IO dispatcher and then puts the payment-method URL into the UI state. The state's
 * callbacks turn back, photo-picker and file-picker requests into coordinator navigation objects.
 * A file-picker request first stores the WebView's chooser callback, so results later emitted by
 * the WebView interactor's activity result flow can be passed to it.
 */
package com.valvonix.feature.profile.presentation.ui.verification_payment_system

import android.net.Uri
import android.webkit.ValueCallback
import com.valvonix.domain.base.domain.TokenAuthenticator
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.IntentFilePickerScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import com.valvonix.domain.webview.interactor.WebViewInteractor
import com.valvonix.feature.profile.domain.interactor.AuditVerificationInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class VerificationPaymentSystemVM(val scope: CoroutineScope) {

    /**
     * The callbacks are bound method references, so the UI can trigger these private methods
     * through the state alone.
     */
    private val _uiState = MutableStateFlow(
        VerificationUiState(
            onClickBack = ::clickBack,
            showFilePickerBottomSheet = ::showFilePickerBottomSheet,
            onShowFilePicker = ::onShowFilePickerAndGetContent,
        )
    )
    val uiState: StateFlow<VerificationUiState> = _uiState

    private val webViewInteractor = WebViewInteractor()
    private val coordinatorInteractor = CoordinatorInteractor()
    private val tokenAuthenticator = TokenAuthenticator()
    private val userDataStoreInteractor = UserDataStoreInteractor()
    private val audit = AuditVerificationInteractor()

    init {
        scope.launch(Dispatchers.IO) {
            // Authentication runs before the URL is fetched in the same coroutine, so the state
            // keeps its default url until this step finishes.
            tokenAuthenticator.authenticateWithLock(
                accessToken = userDataStoreInteractor.getUserSession().accessToken
            )
            _uiState.update { it.copy(url = webViewInteractor.getWebViewPaymentMethodUrl().toString()) }
        }

        // Forward picked files to the pending WebView file chooser callback
        scope.launch {
            webViewInteractor.activityResult.collect {
                // The callback is read when each result is emitted; if no chooser request has
                // stored one, the result is dropped.
                _uiState.value.valueCallback?.onReceiveValue(it as Array<Uri>?)
            }
        }
    }

    private fun clickBack() {
        coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
    }

    private fun onShowFilePickerAndGetContent(filePathCallback: ValueCallback<Array<Uri>>?) {
        // The callback is stored before navigating, so a result that arrives after the picker
        // closes can still find it.
        _uiState.update { it.copy(valueCallback = filePathCallback) }
        coordinatorInteractor.setNavigateObject(IntentFilePickerScreen)
    }

    private fun showFilePickerBottomSheet(
        onImageSelected: (Uri) -> Unit,
        onClose: () -> Unit
    ) {
        // Each handler is wrapped in a new lambda that passes its argument through unchanged.
        val composeDestination = ComposeBottomSheet.PhotoPickerBottomSheet(
            onImageSelected = { onImageSelected(it) },
            onClose = { onClose() },
        )

        coordinatorInteractor.setNavigateObject(composeDestination)
    }
}
