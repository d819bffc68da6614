/*
 * Drives a withdrawal web view screen through a UI state flow. On creation it runs the token
 * authenticator with the stored session's access token on the IO dispatcher, then publishes a URL
 * built from the account and wallet ids. For uploads, the web view calls onShowFilePicker, which
 * saves its ValueCallback in the state and asks the coordinator to open a file picker. The URIs
 * later emitted by the web view interactor are handed to that saved callback. operationSuccess
 * marks a preference flag, then shows a success alert or returns to the accounts screen.
 */
package com.valvonix.feature.account.presentation.withdrawal

import android.content.Context
import android.net.Uri
import android.webkit.ValueCallback

import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.domain.base.domain.TokenAuthenticator
import com.valvonix.domain.coordinator.entity.AlertScreenParams
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.IntentFilePickerScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import com.valvonix.domain.webview.interactor.WebViewInteractor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class WithdrawalScreenVM(
    val scope: CoroutineScope,
    accountId: String?,
    walletId: String?
) : KoinComponent {

    /**
     * Built with the picker handler already set, because the state class gives that field no
     * default.
     */
    private val _uiState: MutableStateFlow<WithdrawalUiState> =
        MutableStateFlow(WithdrawalUiState(onShowFilePicker = ::onShowFilePickerAndGetContent))
    val uiState: StateFlow<WithdrawalUiState> = _uiState

    private val withdrawalInteractor = WithdrawalInteractor()
    private val coordinatorInteractor = CoordinatorInteractor()
    private val preferenceStorage: PreferenceStorage by inject()
    private val context: Context by inject()
    private val tokenAuthenticator = TokenAuthenticator()
    private val userDataStoreInteractor = UserDataStoreInteractor()

    private val webViewInteractor = WebViewInteractor()

    init {
        scope.launch(Dispatchers.IO) {
            // The state gets no URL until this call returns, since the update below runs after it
            // in the same coroutine.
            tokenAuthenticator.authenticateWithLock(
                accessToken = (userDataStoreInteractor.getUserSession().accessToken)
            )

            _uiState.update {
                it.copy(
                    url = withdrawalInteractor.buildWithdrawalUrl(
                        accountId = accountId,
                        walletId = walletId
                    )
                )
            }
        }

        // Hands the files picked by the file chooser back to the web view.
        scope.launch {
            // Uses whichever callback was saved last. Null entries are dropped, a null result is
            // passed on as null, and nothing happens while no callback is saved.
            webViewInteractor.activityResult.collect { uris ->
                uiState.value.valueCallback?.onReceiveValue(uris?.filterNotNull()?.toTypedArray())
            }
        }
    }

    private fun navigateToAccountDetail(accountId: String?) {
        coordinatorInteractor.setNavigateObject(ComposeScreen.AccountsScreen(true))
    }

    private fun onShowFilePickerAndGetContent(valueCallback: ValueCallback<Array<Uri>>) {
        // Saved before navigating so the callback is already in the state when the picker result
        // arrives.
        _uiState.update {
            it.copy(valueCallback = valueCallback)
        }
        coordinatorInteractor.setNavigateObject(IntentFilePickerScreen)
    }

    private fun requiredShowVotingAppBottomSheets() {
        // Only moves the flag from 0 to 1; any other value is kept.
        if (preferenceStorage.isSuperShowAvailableEstimateApp == 0) {
            preferenceStorage.isSuperShowAvailableEstimateApp = 1
        }
    }

    fun back() = coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)

    fun operationSuccess(
        isNeedDialog: Boolean,
        accountId: String?
    ) = scope.launch(Dispatchers.Main) {
        // Runs on the main dispatcher before either branch, so the flag is set whether or not a
        // dialog is shown.
        requiredShowVotingAppBottomSheets()

        if (isNeedDialog) {
            val title = context.getString(com.valvonix.resource.R.string.withdrawal_success)
            coordinatorInteractor.setNavigateObject(
                ComposeScreen.ShowAlertDialog(
                    alertScreenParams = AlertScreenParams(
                        title = title,
                        action1 = AlertScreenParams.Action(
                            actionName = context.getString(com.valvonix.feature.common.R.string.ok),
                            isBold = true,
                            onClick = {},
                            testTag = "btn_cancel"
                        ),
                    )
                )
            )
        } else {
            navigateToAccountDetail(accountId)
        }
    }
}
