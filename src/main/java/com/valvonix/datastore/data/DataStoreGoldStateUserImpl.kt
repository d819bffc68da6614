/*
 * Gives each gold-state field its own preference key and builds a new key wrapper on every call.
 * Saved data is found by the key strings, not by the method names, so those strings must stay the
 * same for existing values to remain readable.
 */
package com.valvonix.datastore.data

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey

class DataStoreGoldStateUserImpl: DataStoreGoldStateUser {
    override fun isUserGoldState(): ReadWrite<Boolean> = DataStoreKeyImpl(booleanPreferencesKey("is_user_gold_status")).readWrite()

    override fun goldDateOfAssignment(): ReadWrite<Long> = DataStoreKeyImpl(longPreferencesKey("gold_date_of_assignment")).readWrite()

    override fun userShowGoldStatusEquity(): ReadWrite<Long> = DataStoreKeyImpl(longPreferencesKey("is_user_show_gold_status_equity")).readWrite()

    override fun isShowBannerGoldStateOnMore(): ReadWrite<Boolean> = DataStoreKeyImpl(booleanPreferencesKey("is_show_banner_gold_status_on_more")).readWrite()

    /**
     * Sets the flags to false and the Long values to -1 instead of removing the keys, so false and
     * -1 mark the cleared state.
     */
    override suspend fun clean() {
        isUserGoldState().set(false)
        goldDateOfAssignment().set(-1)
        userShowGoldStatusEquity().set(-1)
        isShowBannerGoldStateOnMore().set(false)
    }
}
