/*
 * Stores both values under long preference keys.
 */
package com.valvonix.datastore.data

import androidx.datastore.preferences.core.longPreferencesKey

class DataStoreApplicationImpl: DataStoreApplication {
    override fun lastAppUpdate(): ReadWrite<Long> = DataStoreKeyImpl(longPreferencesKey("key_lastAppUpdate")).readWrite()

    override fun lastShowAppUpdateMs(): ReadWrite<Long> = DataStoreKeyImpl(longPreferencesKey("key_lastShowAppUpdateMs")).readWrite()

    /**
     * Writes -1 to each key instead of removing it, so code that reads these values should treat
     * -1 as the reset state.
     */
    override suspend fun clean() {
        lastShowAppUpdateMs().set(-1)
        lastAppUpdate().set(-1)
    }
}
