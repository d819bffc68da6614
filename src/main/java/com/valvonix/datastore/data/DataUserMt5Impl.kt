/*
 * Keeps the Mt5 user state in DataStore preferences, one typed key per value. Unlike the other
 * accessor classes, each ReadWrite handle is built once when the object is created, and every
 * getter returns that same instance. clean() resets the account, symbol, list and open-position
 * values. It leaves the chart settings as they were: the graph, candle interval, line period and
 * both visible ranges.
 */
package com.valvonix.datastore.data

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

class DataUserMt5Impl : DataUserMt5 {
    /**
     * Key names are the stored identity. This one uses snake_case while the rest use camelCase,
     * and renaming any string would leave existing saved values behind under the old name.
     */
    private val selectedAccountId: ReadWrite<String> = DataStoreKeyImpl(
        stringPreferencesKey("selected_account_id")
    ).readWrite()

    private val currentSymbol: ReadWrite<String> = DataStoreKeyImpl(
        stringPreferencesKey("currentSymbol")
    ).readWrite()

    private val currentGraph: ReadWrite<String> = DataStoreKeyImpl(
        stringPreferencesKey("currentGraph")
    ).readWrite()

    private val currentCandleInterval: ReadWrite<String> = DataStoreKeyImpl(
        stringPreferencesKey("currentCandleInterval")
    ).readWrite()

    private val currentLinePeriod: ReadWrite<String> = DataStoreKeyImpl(
        stringPreferencesKey("currentLinePeriod")
    ).readWrite()

    private val currentCandleVisibleRange: ReadWrite<String> = DataStoreKeyImpl(
        stringPreferencesKey("currentCandleVisibleRange")
    ).readWrite()

    private val currentLineVisibleRange: ReadWrite<String> = DataStoreKeyImpl(
        stringPreferencesKey("currentLineVisibleRange")
    ).readWrite()

    private val currentAccount: ReadWrite<String> = DataStoreKeyImpl(
        stringPreferencesKey("currentAccount")
    ).readWrite()

    private val lastSymbol: ReadWrite<String> = DataStoreKeyImpl(
        stringPreferencesKey("lastSymbol")
    ).readWrite()

    private val listAccountInfo: ReadWrite<String> = DataStoreKeyImpl(
        stringPreferencesKey("listAccountInfo")
    ).readWrite()

    private val listGroupInfo: ReadWrite<String> = DataStoreKeyImpl(
        stringPreferencesKey("listGroupInfo")
    ).readWrite()

    /**
     * This is the only boolean here, so clean() resets it to false rather than to an empty string.
     */
    private val isExistMt5: ReadWrite<Boolean> = DataStoreKeyImpl(
        booleanPreferencesKey("isExistMt5")
    ).readWrite()

    private val openPositionVolumeValueType: ReadWrite<String> = DataStoreKeyImpl(
        stringPreferencesKey("openPositionVolumeValueType")
    ).readWrite()

    private val openPositionAutoCloseValueType: ReadWrite<String> = DataStoreKeyImpl(
        stringPreferencesKey("openPositionAutoCloseValueType")
    ).readWrite()


    /**
     * The writes run one after another as separate suspending calls, so a failure part-way leaves
     * the earlier keys already reset. Five of the fourteen keys are never touched here.
     */
    override suspend fun clean() {
        // Calling the getter and using the field directly reach the same cached handle, as the
        // last three lines do.
        selectedAccountId().set("")
        currentSymbol().set("")
        currentAccount().set("")
        lastSymbol().set("")
        listAccountInfo().set("")
        listGroupInfo().set("")
        isExistMt5.set(false)
        openPositionVolumeValueType.set("")
        openPositionAutoCloseValueType.set("")
    }

    /**
     * Getters only return the handles created at construction; no key is rebuilt per call.
     */
    override fun currentAccount(): ReadWrite<String> = currentAccount

    override fun currentCandleInterval(): ReadWrite<String> = currentCandleInterval

    override fun currentCandleVisibleRange(): ReadWrite<String> = currentCandleVisibleRange

    override fun currentGraph(): ReadWrite<String> = currentGraph

    override fun currentLinePeriod(): ReadWrite<String> = currentLinePeriod

    override fun currentLineVisibleRange(): ReadWrite<String> = currentLineVisibleRange

    override fun currentSymbol(): ReadWrite<String> = currentSymbol

    override fun isExistMt5(): ReadWrite<Boolean> = isExistMt5

    override fun lastSymbol(): ReadWrite<String> = lastSymbol

    override fun listAccountInfo(): ReadWrite<String> = listAccountInfo

    override fun listGroupInfo(): ReadWrite<String> = listGroupInfo

    override fun openPositionAutoCloseValueType(): ReadWrite<String> = openPositionAutoCloseValueType

    override fun openPositionVolumeValueType(): ReadWrite<String> = openPositionVolumeValueType

    override fun selectedAccountId(): ReadWrite<String> = selectedAccountId
}
