/*
 * Maps each personal-manager field to its own preference key, all named with a PersonalManager
 * prefix, and builds a new DataStoreKeyImpl handle on every getter call.
 */
package com.valvonix.datastore.data

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

internal class PersonalManagerUserImpl : PersonalManagerUser {

    /**
     * A new wrapper is made per call, yet every call with the same key name reaches the same
     * stored value.
     */
    override fun isShowToContactus(): ReadWrite<Boolean> = DataStoreKeyImpl(
        booleanPreferencesKey("PersonalManagerIsShowToContactus")
    ).readWrite()

    override fun name(): ReadWrite<String> = DataStoreKeyImpl(
        stringPreferencesKey("PersonalManagerUserName")
    ).readWrite()

    override fun email(): ReadWrite<String> = DataStoreKeyImpl(
        stringPreferencesKey("PersonalManagerUserEmail")
    ).readWrite()

    override fun phone(): ReadWrite<String> = DataStoreKeyImpl(
        stringPreferencesKey("PersonalManagerUserPhone")
    ).readWrite()

    override fun telegram(): ReadWrite<String> = DataStoreKeyImpl(
        stringPreferencesKey("PersonalManagerUserTelegram")
    ).readWrite()

    override fun whatsapp(): ReadWrite<String> = DataStoreKeyImpl(
        stringPreferencesKey("PersonalManagerUserWhatsapp")
    ).readWrite()

    /**
     * Resets all six values in order, false for the flag and empty strings for the rest, each
     * through a newly built handle.
     */
    override suspend fun clean() {
        isShowToContactus().set(false)
        name().set("")
        email().set("")
        phone().set("")
        telegram().set("")
        whatsapp().set("")
    }
}
