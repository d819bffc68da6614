/*
 * Reads the user's gold state from the data-store settings, where a stored null counts as false.
 * It also keeps a separate gold-state pipe flag in the repository's state flow.
 */
package com.valvonix.domain.account.domain.interactor

import kotlinx.coroutines.flow.map
import com.valvonix.datastore.data.DataStoreSetting
import com.valvonix.domain.account.data.local.repository.AccountStateRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking

import org.koin.core.component.KoinComponent

class AccountStateInteractor : KoinComponent {

    private val dataStore = DataStoreSetting()

    private val accountStateRepository = AccountStateRepository()

    fun getUserGoldStatePipeState(): StateFlow<Boolean?> = accountStateRepository.userGoldStatePipeState

    /**
     * Only the first emitted value is taken. A null value or an empty flow yields false.
     */
    suspend fun isGold() = dataStore.dataStoreUser().goldState().isUserGoldState().get().firstOrNull() ?: false

    fun isGoldFlow(): Flow<Boolean> = dataStore.dataStoreUser().goldState().isUserGoldState().get().map { it ?: false }

    /**
     * Blocks the calling thread until isGold returns, running it on the IO dispatcher, so
     * non-coroutine callers get a plain Boolean.
     */
    fun isGoldValue() = runBlocking(context = Dispatchers.IO) { isGold() }

    fun setUserGoldStatePipeState(value: Boolean) = accountStateRepository.setUserGoldStatePipeState(value)
}
