/*
 * Turns a stream of account actions into a localized block title. On construction it launches a
 * collector on the caller's scope. The collector maps each action to a string resource and writes
 * it into a state flow that the composable reads. The collection runs as long as that scope does.
 */
package com.valvonix.feature.orders.presentation.ui.open_trade

import com.valvonix.feature.accountactionbutton.domain.entity.AccountAction
import com.valvonix.feature.accountactionbutton.domain.interactor.AccountActionInteractor
import com.valvonix.feature.orders.R
import com.valvonix.resource.domain.interactor.ResourceInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OpenTradeBlockVM(
    val scope: CoroutineScope,
) {
    private val resourceInteractor = ResourceInteractor()
    private val accountActionInteractor = AccountActionInteractor()

    private val _uiState = MutableStateFlow(OpenTradeBlockUiState())
    /**
     * This is a read-only view of _uiState, so only this class can change the title.
     */
    val uiState: StateFlow<OpenTradeBlockUiState> = _uiState

    init {
        scope.launch {
            // collectLatest cancels handling of an action if a newer one arrives before it
            // finishes, so the title always reflects the latest action.
            accountActionInteractor.getAccountActionFlow().collectLatest {
                when (it) {
                    // CreateAccount and any Deposit both get the deposit title, and Trade gets the
                    // open-trade title. copy changes only title, so other state fields are kept.
                    AccountAction.CreateAccount, is AccountAction.Deposit -> _uiState.update { state ->
                        state.copy(title = resourceInteractor.getStringResource(R.string.orders_deposit_account))
                    }

                    is AccountAction.Trade -> _uiState.update { state ->
                        state.copy(title = resourceInteractor.getStringResource(R.string.orders_open_trade))
                    }
                }
            }
        }
    }
}
