/*
 * Gives one Preferences DataStore key blocking reads and removal, a suspending write and a Flow of
 * changes; get falls back to defaultValue when the key is absent, while getFlow emits null.
 */
package com.valvonix.core.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

class ReadWriteNew<T>(
    private val store: DataStore<Preferences>,
    private val key: Preferences.Key<T>,
    private val defaultValue: T? = null
) {
    fun get() : T? {
        var data: T? = null
        runBlocking {
            // The predicate always returns true, so only the first snapshot is read.
            store.data.first {
                data = it[key] ?: defaultValue
                true
            }
            Timber.e("DataStore get ${key.name}")
        }
        return data
    }

    fun getFlow(dispatcher: CoroutineContext? = null): Flow<T?> {
        // distinctUntilChanged drops emissions caused by edits to other keys.
        var flow = store.data.map { it[key] }
            .distinctUntilChanged()
        if(dispatcher != null) flow = flow.flowOn(dispatcher)

        return flow
    }

    fun remove(): Preferences {
        // Blocks the caller until the edit commits, then returns the Preferences after removal.
        return runBlocking {
            store.edit {
                it.remove(key)
            }
        }
    }

    suspend fun set(value: T) {
        store.edit {
            it[key] = value
        }
        // Reached only after the edit completes without throwing.
        Timber.i("DataStore set ${key.name} with value% $value")
    }
}
