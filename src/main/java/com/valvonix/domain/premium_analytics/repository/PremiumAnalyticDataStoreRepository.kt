/*
 * Stores the event calendar's date, volatility and country filters as strings in a Preferences
 * DataStore, each under its own key and reached through a ReadWriteNew wrapper. The store is
 * created on first use through DataStoreFactory, and clean resets all three filters.
 */
package com.valvonix.domain.premium_analytics.repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

import com.valvonix.core.data.DataStoreFactory
import com.valvonix.core.data.ReadWriteNew

class PremiumAnalyticDataStoreRepository {
    private val dataStore by lazy { createDataStore() }

    suspend fun clean() {
        dateFilter().set("")
        volatilityFilter().set("")
        // The country filter is reset to the text NULL, unlike the other two filters.
        countryFilter().set("NULL")
    }

    /**
     * Each call builds a new wrapper, but all wrappers share the one lazily created store.
     */
    fun dateFilter() = ReadWriteNew<String>(
        dataStore,
        stringPreferencesKey("event_calendar_filter_date")
    )

    fun volatilityFilter() = ReadWriteNew<String>(
        dataStore,
        stringPreferencesKey("event_calendar_filter_volatility")
    )

    fun countryFilter() = ReadWriteNew<String>(
        dataStore,
        stringPreferencesKey("event_calendar_filter_country")
    )

    private companion object {
        fun createDataStore(): DataStore<Preferences> {
            return DataStoreFactory().getInstance()
        }
    }
}
