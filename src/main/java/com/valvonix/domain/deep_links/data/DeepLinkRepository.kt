/*
 * Stores deep link parameters as one string preference in a lazily built DataStore, and clearing
 * them writes an empty string instead of removing the key.
 */
package com.valvonix.domain.deep_links.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

import com.valvonix.core.data.DataStoreFactory
import com.valvonix.core.data.ReadWriteNew

class DeepLinkRepository {
	/**
	 * Built on first use through DataStoreFactory.
	 */
	private val dataStore by lazy(::createDataStore)

	private fun createDataStore(): DataStore<Preferences> {
		return DataStoreFactory()
			.getInstance()
	}

	suspend fun clearDeepLinkParams() {
		savedDeepLinkParam().set("")
	}

	fun savedDeepLinkParam(): ReadWriteNew<String> {
		return ReadWriteNew(dataStore, stringPreferencesKey("saved_deep_link_params"))
	}
}
