/*
 * Builds a live favourite group for whichever account is current. It follows the current account
 * id, and for each id it joins the stored group name with the stored favourite symbol ids into one
 * SymbolGroup. Both repositories are shared objects, and FavouriteIdsRepository is also written by
 * the backup interactor.
 */
package com.valvonix.quotes.domain.interactor

import com.valvonix.domain.account.interactor.CurrentAccountInteractor
import com.valvonix.quotes.domain.entity.SymbolGroup
import com.valvonix.quotes.domain.repository.FavouriteGroupRepository
import com.valvonix.quotes.domain.repository.FavouriteIdsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformLatest

class FavouriteGroupInteractor {
    internal val favouriteGroupRepository = FavouriteGroupRepository
    private val currentAccountInteractor = CurrentAccountInteractor()
    internal val favouriteIdsRepository = FavouriteIdsRepository

    fun getFavouriteGroupFlow(): Flow<SymbolGroup?> {
        // Null account ids are dropped, so nothing is emitted while no account is current.
        // transformLatest cancels the previous account's combine when the id changes, so old
        // account data stops flowing into the stream.
        return currentAccountInteractor.getCurrentAccountIdFlow()
            .filterNotNull()
            .transformLatest { accountId ->
                emitAll(
                    combine(
                        favouriteGroupRepository.getDataFlow(accountId),
                        favouriteIdsRepository.getDataFlow(accountId)
                    ) { groupName, symbolIds ->
                        if (groupName != null && symbolIds != null) {
                            SymbolGroup(
                                name = groupName,
                                symbolIds = symbolIds
                            )
                        } else {
                            // A group is emitted only when both values are present, e.g. a name
                            // with null ids yields null rather than a partial group.
                            null
                        }
                    }
                )
            }
    }
}
