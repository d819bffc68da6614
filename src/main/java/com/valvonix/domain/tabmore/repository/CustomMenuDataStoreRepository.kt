package com.valvonix.domain.tabmore.repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.valvonix.core.data.DataStoreFactory
import com.valvonix.core.data.ReadWriteNew

class CustomMenuDataStoreRepository {

    private val dataStore: DataStore<Preferences> by lazy {
        DataStoreFactory().getInstance()
    }

    /**
     * Stores an empty string instead of removing the key.
     */
    suspend fun clean() {
        moreCustomMenuIsShowItems().set("")
    }

    // A new accessor is built on every call, so the data store is only created on first use
    fun moreCustomMenuIsShowItems(): ReadWriteNew<String> = ReadWriteNew(
        store = dataStore,
        key = stringPreferencesKey("more_custom_menu_is_show_items")
    )
}
