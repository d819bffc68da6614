package com.valvonix.datastore.data

import androidx.datastore.preferences.core.PreferencesKeys

class DataEndpointsImpl: DataEndpoints {
    /**
     * The key strings identify stored data, so renaming one loses the values already saved under
     * it.
     */
    override fun apiMt5BaseUrl(): ReadWrite<String> =
        DataStoreKeyImpl(PreferencesKeys.stringKey("apiMt5BaseUrl")).readWrite()

    override fun apiMt5NewBaseUrl(): ReadWrite<String> =
        DataStoreKeyImpl(PreferencesKeys.stringKey("apiMt5NewBaseUrl")).readWrite()

    override fun apiMt5NewDemoBaseUrl(): ReadWrite<String> =
        DataStoreKeyImpl(PreferencesKeys.stringKey("apiMt5NewDemoBaseUrl")).readWrite()

}
