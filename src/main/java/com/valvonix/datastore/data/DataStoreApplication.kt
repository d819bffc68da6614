/*
 * Two persisted Long values and a suspend clean() that resets them.
 */
package com.valvonix.datastore.data

interface DataStoreApplication {
    fun lastAppUpdate(): ReadWrite<Long>
    fun lastShowAppUpdateMs(): ReadWrite<Long>

    suspend fun clean()
}
