/*
 * Hands out per-user preference accessors: each call wraps a new DataStoreKeyImpl around a fixed
 * key name and returns its ReadWrite, so repeated calls reach the same stored value.
 */
package com.valvonix.datastore.data

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey

internal class DataStoreUserImpl : DataStoreUser {


    override fun goldState(): DataStoreGoldStateUser = DataStoreGoldStateUserImpl()

    override fun isFirstPaymentCompleted(): ReadWrite<Boolean> = DataStoreKeyImpl(
        booleanPreferencesKey("is_first_payment_completed")
    ).readWrite()

    override fun verificationCount(): ReadWrite<Int> = DataStoreKeyImpl(
        intPreferencesKey("key_verification_count")
    ).readWrite()

    override fun personalManager(): PersonalManagerUser = PersonalManagerUserImpl()

    /**
     * Resets only the personal-manager and gold-state groups; the first-payment flag and
     * verification count keep their values.
     */
    override suspend fun clean() {
        personalManager().clean()
        goldState().clean()
    }
}
