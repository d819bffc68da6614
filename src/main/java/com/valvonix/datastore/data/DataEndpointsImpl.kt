/*
 * Backs each base URL with its own string preference key and builds a new key wrapper on every
 * call, so a handle holds no state of its own. Saved values are found by the key strings, not the
 * method names, so renaming a key string leaves values stored under the old name unread.
 */
package com.valvonix.datastore.data

import androidx.datastore.preferences.core.stringPreferencesKey

class DataEndpointsImpl: DataEndpoints {
    override fun apiMt5BaseUrl(): ReadWrite<String> =
        DataStoreKeyImpl(stringPreferencesKey("apiMt5BaseUrl")).readWrite()

    override fun apiMt5NewBaseUrl(): ReadWrite<String> =
        DataStoreKeyImpl(stringPreferencesKey("apiMt5NewBaseUrl")).readWrite()

    override fun apiMt5NewDemoBaseUrl(): ReadWrite<String> =
        DataStoreKeyImpl(stringPreferencesKey("apiMt5NewDemoBaseUrl")).readWrite()

    override fun newApiBaseUrl(): ReadWrite<String> =
        DataStoreKeyImpl(stringPreferencesKey("newApiBaseUrl")).readWrite()

    override fun apiAuthBaseUrl(): ReadWrite<String> =
        DataStoreKeyImpl(stringPreferencesKey("apiAuthBaseUrl")).readWrite()
}
