/*
 * Keeps the UI error flag in sync with remote request states. With a non-null key, it pairs that
 * key's symbol-group request state with the accounts-and-wallet state and flags an error if either
 * is Error. With null, only the accounts-and-wallet state decides. Either branch suspends for as
 * long as its source flows keep emitting.
 */
package com.valvonix.quotes.presentation.main

import com.valvonix.domain.base.entity.RemoteRequestState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update

internal class ErrorLambda(private val vm: QuotesMainScreenVM) {
    suspend fun invoke(it: String?) {
        if(it != null) {
            // combine waits until both flows have emitted once and then emits again whenever
            // either one changes.
            vm.symbolByGroupRequestStateInteractor.getRequestStateFlow(it,).combine(
                vm.accountsAndWalletRequestStateInteractor.getRequestStateFlow()) { symbolGroupState, accountAndWalletState ->
                Pair(symbolGroupState, accountAndWalletState,)
            }.collectLatest {
                vm._uiStateFlow.update { oldState ->
                    oldState.copy(
                        isError = it.first is RemoteRequestState.Error || it.second is RemoteRequestState.Error,
                    )
                }
            }
        } else {
            // Here the flag is true only while the accounts-and-wallet request state is Error.
            vm.accountsAndWalletRequestStateInteractor.getRequestStateFlow().collectLatest {
                vm._uiStateFlow.update { oldState ->
                    oldState.copy(
                        isError = it is RemoteRequestState.Error
                    )
                }
            }
        }
    }
}
