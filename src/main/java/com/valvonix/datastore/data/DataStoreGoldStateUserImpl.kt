package com.valvonix.datastore.data

import androidx.datastore.preferences.core.PreferencesKeys

class DataStoreGoldStateUserImpl: DataStoreGoldStateUser {
    /**
     * Key strings say "status" while members say "State"; stored data depends on the strings.
     */
    override fun isUserGoldState(): ReadWrite<Boolean> = DataStoreKeyImpl(PreferencesKeys.booleanKey("is_user_gold_status")).readWrite()

    override fun goldDateOfAssignment(): ReadWrite<Long> = DataStoreKeyImpl(PreferencesKeys.longKey("gold_date_of_assignment")).readWrite()

    /**
     * Holds a Long despite the is_ prefix in its key string.
     */
    override fun userShowGoldStatusEquity(): ReadWrite<Long> = DataStoreKeyImpl(PreferencesKeys.longKey("is_user_show_gold_status_equity")).readWrite()

    override fun isShowBannerGoldStateOnMore(): ReadWrite<Boolean> = DataStoreKeyImpl(PreferencesKeys.booleanKey("is_show_banner_gold_status_on_more")).readWrite()

    override suspend fun clean() {
        isUserGoldState().set(false)
        goldDateOfAssignment().set(-1)
        userShowGoldStatusEquity().set(-1)
        isShowBannerGoldStateOnMore().set(false)
    }
}
