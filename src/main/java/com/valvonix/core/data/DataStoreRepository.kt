/*
 * Exposes named entries of the shared preferences DataStore, which is fetched lazily on first use,
 * so DataStoreFactory(app) must have run before.
 */
package com.valvonix.core.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

class DataStoreRepository {

    private val dataStore: DataStore<Preferences> by lazy {
        DataStoreFactory().getInstance()
    }

    fun deviceId(): ReadWriteNew<String> = ReadWriteNew(
        store = dataStore,
        key = stringPreferencesKey("device_id"),
    )
}
