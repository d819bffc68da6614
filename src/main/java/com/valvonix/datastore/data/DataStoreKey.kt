/*
 * Pairs a typed preference key with a factory for its ReadWrite accessor.
 */
package com.valvonix.datastore.data

import androidx.datastore.preferences.core.Preferences

interface DataStoreKey<T : Any> {
    val key: Preferences.Key<T>
    fun readWrite(): ReadWrite<T>
}
