/*
 * Declares one read-write string-set accessor per account type, which holds that type's stored
 * leverages.
 */
package com.valvonix.datastore.data

interface DataStoreConfigAccount {
    fun leveragesForStandard(): ReadWrite<Set<String>>

    fun leveragesForEcn(): ReadWrite<Set<String>>

    fun leveragesForFixed(): ReadWrite<Set<String>>

    fun leveragesForCrypto(): ReadWrite<Set<String>>

}
