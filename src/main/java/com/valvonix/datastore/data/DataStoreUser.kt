/*
 * Groups user storage: gold-state and personal-manager sub-stores, two ReadWrite values, and a
 * suspend clean().
 */
package com.valvonix.datastore.data

interface DataStoreUser {
    fun goldState(): DataStoreGoldStateUser
    fun personalManager(): PersonalManagerUser
    fun verificationCount(): ReadWrite<Int>
    suspend fun clean()
    fun isFirstPaymentCompleted(): ReadWrite<Boolean>
}
