/*
 * Declares persisted gold-state flags and Long values, with a suspend clean() that resets all
 * four.
 */
package com.valvonix.datastore.data

interface DataStoreGoldStateUser {
    fun isUserGoldState(): ReadWrite<Boolean>
    fun goldDateOfAssignment(): ReadWrite<Long>
    fun userShowGoldStatusEquity(): ReadWrite<Long>
    fun isShowBannerGoldStateOnMore(): ReadWrite<Boolean>

    suspend fun clean()
}
