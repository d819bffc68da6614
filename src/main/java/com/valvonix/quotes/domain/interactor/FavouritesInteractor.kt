/*
 * Keeps the current account's favourite symbol ids in a per-account local store and syncs them
 * with a remote service. Reads come from a local flow that follows the current account id. Moves
 * and removals edit a copy of the local list and raise a needs-save flag, which the public
 * saveFavouritesRemote checks before pushing. Each remote fetch or update overwrites the local
 * list with the server's ids and cleans the backup that a removal fills first.
 */
package com.valvonix.quotes.domain.interactor

import com.valvonix.domain.account.entity.Account
import com.valvonix.domain.account.entity.toStringServerType
import com.valvonix.domain.account.interactor.CurrentAccountInteractor
import com.valvonix.quotes.domain.repository.FavouriteIdsRepository
import com.valvonix.quotes.domain.repository.IsNeedSaveFavouriteRepository
import com.valvonix.quotes.domain.repository.remote.FavouritesRemoteRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformLatest
import timber.log.Timber

class FavouritesInteractor {

    private val favouritesRemoteRepository = FavouritesRemoteRepository()
    private val favouriteIdsListRepository = FavouriteIdsRepository
    private val currentAccountInteractor = CurrentAccountInteractor()
    private val favouritesBackupInteractor = FavouritesBackupInteractor()
    private val isNeedSaveFavouriteRepository = IsNeedSaveFavouriteRepository

    /**
     * With isClear the stored list is wiped before the fetch, so it stays empty until the server
     * answers; with no current account nothing happens.
     */
    suspend fun updateFavourites(isClear: Boolean) {
        currentAccountInteractor.getCurrentAccount()?.let { account ->
            if (isClear) {
                favouriteIdsListRepository.clean(account.accountId)
            }
            getFavouritesRemote(account)
        }
    }

    /**
     * A failed fetch is logged and clears the local list instead of keeping stale ids; each
     * emitted list replaces the stored one.
     */
    private suspend fun getFavouritesRemote(account: Account) {
        favouritesRemoteRepository.getFavouritesFlow(
            account.platform.name,
            account.server.toStringServerType(),
            account.accountLogin
        ).catch { e ->
            Timber.e(e.stackTraceToString())
            favouriteIdsListRepository.clean(account.accountId)
        }.collect { symbolsIds ->
            val ids = symbolsIds.map { it.symbolId }
            saveFavouritesLocal(account, ids)
        }
    }

    /**
     * Null account ids are dropped, and transformLatest cancels the previous account's inner flow
     * on each new id, so only the newest account's ids are emitted.
     */
    fun getFavouriteIdsFlow(): Flow<List<String>?> {
        return currentAccountInteractor.getCurrentAccountIdFlow()
            .filterNotNull()
            .transformLatest {
                emitAll(favouriteIdsListRepository.getDataFlow(it))
            }
    }

    /**
     * If no list is stored yet, nothing happens; the change is local only and reaches the server
     * when saveFavouritesRemote sees the flag.
     */
    suspend fun moveFavourite(start: Int, end: Int) {
        currentAccountInteractor.getCurrentAccount()?.let { account ->
            favouriteIdsListRepository.getDataFlow(account.accountId).value?.toMutableList()
                ?.apply {
                    moveInt(start, end)
                    favouriteIdsListRepository.addData(account.accountId, this)
                    isNeedSaveFavouriteRepository.setData(true)
                }
        }
    }

    /**
     * Removal happens before insertion, so `to` indexes the shortened list: moving 0 to 2 in
     * [a,b,c,d] gives [b,c,a,d]. Indices out of range throw.
     */
    fun <T> MutableList<T>.moveInt(from: Int, to: Int) {
        if (from == to) return
        val item = removeAt(from) ?: return
        add(to, item)
    }

    private fun saveFavouritesLocal(account: Account, symbolIds: List<String>) {
        favouriteIdsListRepository.addData(account.accountId, symbolIds)
        favouritesBackupInteractor.clean()
    }

    /**
     * Appends to a copy and pushes it at once without the flag; duplicates are kept, and the local
     * list changes only when the server replies.
     */
    suspend fun addFavouriteRemote(favourites: List<String>) {
        currentAccountInteractor.getCurrentAccount()?.let { account ->
            favouriteIdsListRepository.getDataFlow(account.accountId).value?.toMutableList()
                ?.apply {
                    addAll(favourites)
                    saveFavouritesRemote(this, account)
                }
        }
    }

    suspend fun removeFavouriteRemote(symbolId: String) {
        removeFavourite(symbolId)
        // Pushes only if the flag is set, which removeFavourite does when a list is stored.
        saveFavouritesRemote()
    }

    suspend fun removeFavourite(symbolId: String) {
        currentAccountInteractor.getCurrentAccount()?.let { account ->
            favouriteIdsListRepository.getDataFlow(account.accountId).value?.toMutableList()
                ?.apply {
                    // The backup holds the full list before removal; remove drops only the first
                    // match.
                    favouritesBackupInteractor.backupFavourites(toList())
                    remove(symbolId)
                    isNeedSaveFavouriteRepository.setData(true)
                    favouriteIdsListRepository.addData(account.accountId, this)
                }
        }
    }

    suspend fun saveFavouritesRemote() {
        // A false or unset flag, no account or no stored list each end the call quietly.
        if(isNeedSaveFavouriteRepository.dataFlow.value != true) return
        val account = currentAccountInteractor.getCurrentAccount() ?: return
        val favouriteIds = favouriteIdsListRepository.getDataFlow(account.accountId).value ?: return
        runCatching {
            saveFavouritesRemote(favouriteIds, account)
        }.onFailure {
            Timber.e(it.stackTraceToString())
        }
    }

    private suspend fun saveFavouritesRemote(
        newList: List<String>,
        account: Account
    ) {
        // A failure keeps the local list and reaches the public saveFavouritesRemote, which logs
        // it, and addFavouriteRemote's caller.
        favouritesRemoteRepository.updateFavouritesFlow(
            newList,
            account.platform.name,
            account.server.toStringServerType(),
            account.accountLogin
        ).collect { symbolsIds ->
            val ids = symbolsIds.map { it.symbolId }
            saveFavouritesLocal(account, ids)
            // The flag is cleared only after the server's list arrives, so a failed update leaves
            // it set for a later call.
            isNeedSaveFavouriteRepository.setData(false)
        }
    }

}
