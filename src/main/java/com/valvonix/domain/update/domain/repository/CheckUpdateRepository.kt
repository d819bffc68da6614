/*
 * Holds update-check state: whether a newer version is available, kept only in memory, and the
 * last app update and last show app update timestamps, persisted through the application data
 * store. The timestamp flows are built anew on each property read, and their setters suspend while
 * the store writes.
 */
package com.valvonix.domain.update.domain.repository

import com.valvonix.datastore.data.DataStoreSetting
import com.valvonix.domain.update.domain.UpdateState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class CheckUpdateRepository {

    private val dataStore = DataStoreSetting()

    val availableNewVersion: StateFlow<UpdateState?> get() = isAvailableNewVersion

    fun setAvailableNewVersion(value: UpdateState?) {
        isAvailableNewVersion.value = value
    }

    val lastAppUpdate: Flow<Long?> get() = dataStore.dataStoreApplication().lastAppUpdate().get()

    suspend fun setLastAppUpdate(value: Long) {
        dataStore.dataStoreApplication().lastAppUpdate().set(value)
    }

    val lastShowAppUpdateMs: Flow<Long?> get() = dataStore.dataStoreApplication().lastShowAppUpdateMs().get()

    suspend fun setLastShowAppUpdateMs(value: Long) {
        dataStore.dataStoreApplication().lastShowAppUpdateMs().set(value)
    }

    companion object {
        /**
         * This lives in the companion, so every CheckUpdateRepository instance reads and writes
         * the same flow. It stays null until setAvailableNewVersion is called.
         */
        private val isAvailableNewVersion: MutableStateFlow<UpdateState?> = MutableStateFlow(null)
    }
}
