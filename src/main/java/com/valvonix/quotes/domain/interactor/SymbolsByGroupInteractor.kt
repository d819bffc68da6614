/*
 * Loads the symbol catalogue for an account from a remote source and spreads one response across
 * several per-account stores, while tracking request progress. A remote call yields a single
 * bundle of symbols, quotes, quote changes, groups and optional favourite and trending groups. On
 * success each part goes to its own interactor or repository and the state becomes Success. On
 * failure the account's stores are cleared and the state becomes Error. Readers observe the group
 * list through a flow that follows the current account.
 */
package com.valvonix.quotes.domain.interactor

import com.valvonix.core.data.model.Quadruple
import com.valvonix.domain.account.entity.toStringServerType
import com.valvonix.domain.account.interactor.CurrentAccountInteractor
import com.valvonix.domain.base.entity.RemoteRequestState
import com.valvonix.quotes.domain.entity.Quote
import com.valvonix.quotes.domain.entity.QuoteChanges
import com.valvonix.quotes.domain.entity.Symbol
import com.valvonix.quotes.domain.entity.SymbolGroup
import com.valvonix.quotes.domain.repository.AccountSymbolIdsRepository
import com.valvonix.quotes.domain.repository.FavouriteGroupRepository
import com.valvonix.quotes.domain.repository.FavouriteIdsRepository
import com.valvonix.quotes.domain.repository.SymbolsByGroupRepository
import com.valvonix.quotes.domain.repository.TrendingSymbolGroupRepository
import com.valvonix.quotes.domain.repository.TrendingSymbolIdsRepository
import com.valvonix.quotes.domain.repository.remote.SymbolsByGroupRemoteRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformLatest
import timber.log.Timber

public class SymbolsByGroupInteractor {

    private val symbolsByGroupRemoteRepository: SymbolsByGroupRemoteRepository =
        SymbolsByGroupRemoteRepository()
    /**
     * These repositories are referenced without construction, so their per-account data is shared
     * with every other user of the same objects rather than owned by this instance.
     */
    private val accountSymbolIdsRepository = AccountSymbolIdsRepository
    private val symbolsByGroupRepository = SymbolsByGroupRepository
    private val symbolInteractor: SymbolInteractor = SymbolInteractor()
    private val quoteInteractor: QuoteInteractor = QuoteInteractor()
    private val quoteChangesInteractor: QuoteChangesInteractor = QuoteChangesInteractor()
    private val favouriteIdsListRepository = FavouriteIdsRepository
    private val trendingSymbolIdsRepository = TrendingSymbolIdsRepository
    private val currentAccountInteractor = CurrentAccountInteractor()
    private val favouriteGroupRepository = FavouriteGroupRepository
    private val trendingSymbolGroupRepository = TrendingSymbolGroupRepository
    private val symbolByGroupRequestStateInteractor = SymbolByGroupRequestStateInteractor()

    /**
     * Clears each of the six per-account stores written by handleSuccessResponse; quotes, quote
     * changes, symbols and request state are left untouched.
     */
    private fun cleanData(accountId: String) {
        accountSymbolIdsRepository.clean(accountId)
        symbolsByGroupRepository.clean(accountId)
        favouriteIdsListRepository.clean(accountId)
        favouriteGroupRepository.clean(accountId)
        trendingSymbolIdsRepository.clean(accountId)
        trendingSymbolGroupRepository.clean(accountId)
    }

    /**
     * Clearing before setting Error means observers never see an Error state alongside data from
     * an earlier successful load.
     */
    private fun handleErrorResponse(throwable: Throwable, accountId: String) {
        Timber.e(throwable.stackTraceToString())
        cleanData(accountId)
        symbolByGroupRequestStateInteractor.setRequestState(
            accountId,
            RemoteRequestState.Error(throwable)
        )
    }

    /**
     * The bundle holds a triple of symbols, quotes and quote changes, then all groups, then the
     * optional favourite group and the optional trending group.
     */
    private fun handleSuccessResponse(
        data: Quadruple<
                Triple<List<Symbol>, List<Quote>, List<QuoteChanges>>,
                List<SymbolGroup>,
                SymbolGroup?,
                SymbolGroup?,
                >,
        accountId: String,
    ) {
        val symbols = data.first.first
        val quotes = data.first.second
        val quoteChanges = data.first.third

        quoteInteractor.updateQuotes(quotes)
        quoteChangesInteractor.updateQuoteChanges(quoteChanges)
        symbolInteractor.updateSymbols(symbols)
        // Ids are ordered by symbol name, so symbols named "EURUSD" with id 7 and "AUDUSD" with id
        // 3 are stored as [3, 7].
        accountSymbolIdsRepository.addData(
            accountId,
            symbols.sortedBy { it.name }.map { it.symbolId }
        )
        symbolsByGroupRepository.addData(accountId, data.second)
        // A null favourite or trending group writes nothing, so any earlier value for that account
        // stays unless cleanData ran first.
        data.third?.let {
            favouriteIdsListRepository.addData(accountId, it.symbolIds)
            favouriteGroupRepository.addData(accountId, it.name)
        }
        data.fourth?.let {
            trendingSymbolIdsRepository.addData(accountId, it.symbolIds)
            trendingSymbolGroupRepository.addData(accountId, it.name)
        }
        // Success is set only after every store has been written, so observers reacting to it can
        // read complete data.
        symbolByGroupRequestStateInteractor.setRequestState(
            accountId,
            RemoteRequestState.Success
        )
    }

    public suspend fun checkAndUpdateData(accountId: String) {
        // Fetches only when no group list is stored for the account; stores are cleared first so
        // the new response does not mix with leftovers.
        if (symbolsByGroupRepository.getDataFlow(accountId).value == null) {
            cleanData(accountId)
            updateSymbolsByGroupRemote(accountId)
        }
    }

    /**
     * transformLatest cancels collection of the previous account's data when the account id
     * changes, and null ids are skipped.
     */
    public fun getSymbolsByGroupFlow(): Flow<List<SymbolGroup>?> =
        currentAccountInteractor.getCurrentAccountIdFlow()
            .filterNotNull()
            .transformLatest { accountId ->
                emitAll(symbolsByGroupRepository.getDataFlow(accountId))
            }

    /**
     * Does nothing when there is no current account id.
     */
    public suspend fun updateSymbolsByGroupRemote() {
        val accountId = currentAccountInteractor.getCurrentAccountId()
        accountId?.let { updateSymbolsByGroupRemote(it) }
    }

    /**
     * collect suspends until the remote flow completes; catch handles only upstream errors, so an
     * exception thrown inside handleSuccessResponse is not turned into an Error state.
     */
    private suspend fun updateSymbolsByGroupRemote(accountId: String) {
        symbolByGroupRequestStateInteractor.setRequestState(
            accountId,
            RemoteRequestState.Loading
        )
        // For this literal account id, the request is made with three blank arguments instead of
        // account details.
        if (accountId == "empty_account_id") {
            symbolsByGroupRemoteRepository
                .getSymbolsByGroupFlow("", "", "")
                .catch { handleErrorResponse(it, accountId) }
                .collect { handleSuccessResponse(it, accountId) }
        } else {
            currentAccountInteractor.getCurrentAccount()?.let { account ->
                symbolsByGroupRemoteRepository
                    .getSymbolsByGroupFlow(
                        account.platform.name,
                        account.server.toStringServerType(),
                        account.accountLogin,
                    )
                    .catch { handleErrorResponse(it, accountId) }
                    .collect { handleSuccessResponse(it, accountId) }
            }
        }
    }
}
