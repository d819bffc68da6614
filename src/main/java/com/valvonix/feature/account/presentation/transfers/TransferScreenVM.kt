/*
 * Holds the transfer screen's state as a StateFlow with a single URL field. On creation it
 * launches a coroutine on the supplied scope that first authenticates with the stored session's
 * access token. It then asks TransferInteractor for a transfer URL built from the wallet and
 * account ids, and publishes that URL. Back and account navigation go through
 * CoordinatorInteractor.
 */
package com.valvonix.feature.account.presentation.transfers

import com.valvonix.domain.analytics.interactor.AnalyticsInteractor
import com.valvonix.domain.base.domain.TokenAuthenticator
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class TransferScreenVM(
    val scope: CoroutineScope,
    val accountId: String?,
    val walletId: String?,
) {
    /**
     * Starts with an empty url. The real value arrives later from init, so collectors see the
     * empty state first.
     */
    private val _uiState = MutableStateFlow(TransferUiState())
    val uiState: StateFlow<TransferUiState> = _uiState

    private val transferInteractor = TransferInteractor()
    private val analyticsInteractor = AnalyticsInteractor
    private val coordinatorInteractor = CoordinatorInteractor()
    private val tokenAuthenticator = TokenAuthenticator()
    private val userDataStoreInteractor = UserDataStoreInteractor()


    init {
        // Authentication finishes before the URL is built. If it throws, the coroutine ends and
        // url stays empty.
        scope.launch(Dispatchers.IO) {
            tokenAuthenticator.authenticateWithLock(accessToken = userDataStoreInteractor.getUserSession().accessToken)

            _uiState.update {
                it.copy(url = transferInteractor.buildUrlTransfer(walletId, accountId))
            }
        }
    }

    /**
     * Returns the navigation Job so the caller can wait for it or cancel it.
     * navigateToAccountDetail ignores its result instead.
     */
    fun back(): Job {
        return coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
    }

    /**
     * Opens the accounts screen on its operation history, where the transfer shows.
     */
    fun navigateToAccountDetail() {
        coordinatorInteractor.setNavigateObject(ComposeScreen.AccountsScreen(isShowOperationHistory = true))
    }
}
