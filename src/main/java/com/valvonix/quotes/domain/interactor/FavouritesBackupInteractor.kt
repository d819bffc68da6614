/*
 * Keeps a one-slot backup of favourite symbol ids in a shared repository object, so it outlives
 * instances of this class. backupFavourites fills the slot only when empty. recoveryFavourites
 * hands the slot to the current account's favourites and then empties it, and clean discards it.
 */
package com.valvonix.quotes.domain.interactor

import com.valvonix.domain.account.interactor.CurrentAccountInteractor
import com.valvonix.quotes.domain.repository.FavouriteIdsBackupRepository
import com.valvonix.quotes.domain.repository.FavouriteIdsRepository
import com.valvonix.quotes.domain.repository.IsNeedSaveFavouriteRepository

class FavouritesBackupInteractor {

    private val favouriteIdsListRepository = FavouriteIdsRepository
    private val favouriteIdsListBackupRepository = FavouriteIdsBackupRepository
    private val currentAccountInteractor = CurrentAccountInteractor()
    private val isNeedSaveFavouriteRepository = IsNeedSaveFavouriteRepository

    fun backupFavourites(list: List<String>) {
        // The first backup wins, e.g. backing up [A] then [B] keeps [A] until clean or recovery
        // empties the slot.
        if (favouriteIdsListBackupRepository.dataFlow.value == null) {
            favouriteIdsListBackupRepository.setData(list)
        }
    }

    fun clean() {
        favouriteIdsListBackupRepository.setData(null)
    }

    suspend fun recoveryFavourites() {
        // Returns early with no backup. With no current account nothing changes, and the backup
        // stays for a later call.
        val favourites = favouriteIdsListBackupRepository.dataFlow.value ?: return
        currentAccountInteractor.getCurrentAccount()?.let { account ->
            favouriteIdsListRepository.addData(account.accountId, favourites)

            // Cleared only after addData returns, so an exception there leaves the backup in
            // place; the save flag is set to false at the same point.
            favouriteIdsListBackupRepository.setData(null)
            isNeedSaveFavouriteRepository.setData(false)
        }
    }
}
