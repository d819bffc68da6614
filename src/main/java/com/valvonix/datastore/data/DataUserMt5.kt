/*
 * Declares the Mt5 user state as ReadWrite handles, mostly strings plus one boolean, together with
 * clean() for resetting it.
 */
package com.valvonix.datastore.data

interface DataUserMt5 {
    fun selectedAccountId(): ReadWrite<String>

    fun currentSymbol(): ReadWrite<String>
    fun currentGraph(): ReadWrite<String>
    fun currentCandleInterval(): ReadWrite<String>
    fun currentLinePeriod(): ReadWrite<String>
    fun currentCandleVisibleRange(): ReadWrite<String>
    fun currentLineVisibleRange(): ReadWrite<String>
    fun currentAccount(): ReadWrite<String>

    fun lastSymbol(): ReadWrite<String>

    /**
     * Account and group lists are each held as a single string value, so callers must encode and
     * decode them.
     */
    fun listAccountInfo(): ReadWrite<String>
    fun listGroupInfo(): ReadWrite<String>
    fun isExistMt5(): ReadWrite<Boolean>

    fun openPositionVolumeValueType(): ReadWrite<String>
    fun openPositionAutoCloseValueType(): ReadWrite<String>

    suspend fun clean()
}
