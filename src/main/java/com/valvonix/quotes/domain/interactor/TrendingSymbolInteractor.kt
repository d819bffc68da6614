/*
 * Streams the trending symbol id list for the current account. It switches to the new account's
 * repository flow whenever the account id changes and ignores null ids.
 */
package com.valvonix.quotes.domain.interactor

import com.valvonix.domain.account.interactor.CurrentAccountInteractor
import com.valvonix.quotes.domain.repository.TrendingSymbolIdsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformLatest

class TrendingSymbolInteractor {

    private val trendingSymbolIdsRepository: TrendingSymbolIdsRepository = TrendingSymbolIdsRepository
    private val currentAccountInteractor: CurrentAccountInteractor = CurrentAccountInteractor()

    /**
     * Nulls from the repository pass through unchanged, while a null account id produces no
     * emission.
     */
    val trendingSymbolsFlow: Flow<List<String>?>
        get() = currentAccountInteractor.getCurrentAccountIdFlow().filterNotNull().transformLatest { accountId ->
            emitAll(trendingSymbolIdsRepository.getDataFlow(accountId))
        }
}
