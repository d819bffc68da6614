/*
 * Gives each account type's leverage set its own string-set preferences key and returns the
 * ReadWrite handle that the key wrapper's readWrite() produces. No Context is passed here, unlike
 * the other stores.
 */
package com.valvonix.datastore.data

import androidx.datastore.preferences.core.stringSetPreferencesKey

/**
 * Every call builds a new key wrapper. Nothing is cached between calls.
 */
class DataStoreConfigAccountImpl : DataStoreConfigAccount {
    override fun leveragesForStandard(): ReadWrite<Set<String>> {
        return DataStoreKeyImpl<Set<String>>(stringSetPreferencesKey("leverages_for_standard"))
            .readWrite()
    }

    /**
     * Saved data is looked up by this exact key string, so renaming it would leave previously
     * saved ECN leverages unreadable.
     */
    override fun leveragesForEcn(): ReadWrite<Set<String>> {
        return DataStoreKeyImpl<Set<String>>(stringSetPreferencesKey("leverages_for_ect"))
            .readWrite()
    }

    override fun leveragesForFixed(): ReadWrite<Set<String>> {
        return DataStoreKeyImpl<Set<String>>(stringSetPreferencesKey("leverages_for_fixed"))
            .readWrite()
    }

    override fun leveragesForCrypto(): ReadWrite<Set<String>> {
        return DataStoreKeyImpl<Set<String>>(stringSetPreferencesKey("leverages_for_crypto"))
            .readWrite()
    }

}
