/*
 * Builds a live trending SymbolGroup for the current account by pairing a group name with a symbol
 * id list, each read per account. Each new non-null account id cancels the previous pairing and
 * restarts it for that id.
 */
package com.valvonix.quotes.domain.interactor

import com.valvonix.domain.account.interactor.CurrentAccountInteractor
import com.valvonix.quotes.domain.entity.SymbolGroup
import com.valvonix.quotes.domain.repository.TrendingSymbolGroupRepository
import com.valvonix.quotes.domain.repository.TrendingSymbolIdsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformLatest

class TrendingSymbolGroupInteractor {

    private val trendingSymbolGroupRepository: TrendingSymbolGroupRepository = TrendingSymbolGroupRepository
    private val currentAccountInteractor: CurrentAccountInteractor = CurrentAccountInteractor()
    private val trendingSymbolIdsRepository: TrendingSymbolIdsRepository = TrendingSymbolIdsRepository

    /**
     * The chain is rebuilt on each read. It emits only once an account id exists and both flows
     * have produced a value, and then again on every change to either one.
     */
    val trendingSymbolGroupFlow: Flow<SymbolGroup?>
        get() = currentAccountInteractor.getCurrentAccountIdFlow().filterNotNull().transformLatest { accountId ->
            emitAll(
                combine(
                    flow = trendingSymbolGroupRepository.getDataFlow(accountId),
                    flow2 = trendingSymbolIdsRepository.getDataFlow(accountId),
                ) { symbolGroupName, symbolIds ->
                    if (symbolGroupName != null && symbolIds != null) {
                        // If either part is null the flow emits null instead of a partial group.
                        SymbolGroup(
                            name = symbolGroupName,
                            symbolIds = symbolIds,
                        )
                    } else {
                        null
                    }
                }
            )
        }
}
