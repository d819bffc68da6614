package com.valvonix.datastore.data

import android.content.Context
import androidx.datastore.preferences.core.PreferencesKeys

/**
 * Every call builds a new key wrapper from context. Nothing is cached between calls.
 */
class DataStoreConfigAccountImpl(
    val context: Context
): DataStoreConfigAccount {
    override fun leveragesForStandard(): ReadWrite<Set<String>> {
        return DataStoreKeyImpl<Set<String>>(PreferencesKeys.stringSetKey("leverages_for_standard"))
            .readWrite(context)
    }

    override fun leveragesForEcn(): ReadWrite<Set<String>> {
        // Saved data lives under this exact key name. Renaming it would hide leverages that were
        // already stored.
        return DataStoreKeyImpl<Set<String>>(PreferencesKeys.stringSetKey("leverages_for_ect"))
            .readWrite(context)
    }

    override fun leveragesForFixed(): ReadWrite<Set<String>> {
        return DataStoreKeyImpl<Set<String>>(PreferencesKeys.stringSetKey("leverages_for_fixed"))
            .readWrite(context)
    }

    override fun leveragesForCrypto(): ReadWrite<Set<String>> {
        return DataStoreKeyImpl<Set<String>>(PreferencesKeys.stringSetKey("leverages_for_crypto"))
            .readWrite(context)
    }

}
