/*
 * Reacts to search mode being switched on QuotesMainScreenVM. Enabling nests collectLatest over
 * the current account id, that account's symbol ids and the filter, and writes the matching ids
 * and the query into the UI state. Disabling cleans the filter.
 */
package com.valvonix.quotes.presentation.main

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update

internal class SearchModeEnabledLambda(
    private val vm: QuotesMainScreenVM,
) {

    private val _uiStateFlow get() = vm._uiStateFlow

    /**
     * When enabled is true, this call does not return until the account flow completes or the
     * caller is cancelled. Each newer account, symbol list or filter cancels the inner work still
     * running for the older value.
     */
    suspend operator fun invoke(enabled: Boolean) {
        when (enabled) {
            true -> vm.currentAccountInteractor.getCurrentAccountIdFlow()
                .filterNotNull()
                .collectLatest { accountId ->
                    vm.accountSymbolInteractor.getSymbolIdsFlow(accountId)
                        .collectLatest { symbolIds ->
                            vm.filterQuotesMainInteractor.getFilterFlow()
                                .collectLatest { filter ->
                                    _uiStateFlow.update { currState ->
                                        currState.copy(
                                            searchSymbolIds = filter.takeIf { !it.isNullOrEmpty() }?.let {
                                                // A null or empty filter gives an empty
                                                // searchSymbolIds without calling filterSymbolIds,
                                                // and a null symbol list is passed as an empty one.
                                                vm.filterSymbolInteractor.filterSymbolIds(
                                                    it,
                                                    symbolIds.orEmpty(),
                                                )
                                            }.orEmpty(),
                                            searchQuery = filter,
                                        )
                                    }
                                }
                        }
                }

            false -> vm.filterQuotesMainInteractor.clean()
        }
    }

}
