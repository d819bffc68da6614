/*
 * Wraps one preference key and hands out ReadWrite accessors for it. The no-argument readWrite()
 * uses the store from DataStoreFactory().getInstance(), resolved lazily once per wrapper, while
 * readWrite(context) gets its store from DataStoreFactory.getDataStore(context) for callers that
 * hold a Context.
 */
package com.valvonix.datastore.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.valvonix.core.data.DataStoreFactory

class DataStoreKeyImpl<T : Any>(override val key: Preferences.Key<T>) : DataStoreKey<T> {
    /**
     * The data store is obtained lazily, only once it is first accessed.
     */
    private val dataStore: DataStore<Preferences> by lazy { DataStoreFactory().getInstance() }

    override fun readWrite(): ReadWrite<T> {
        return ReadWriteImpl(
            dataStore,
            key
        )
    }

    fun readWrite(context: Context): ReadWrite<T> = ReadWriteImpl(DataStoreFactory.getDataStore(context), key)
}
