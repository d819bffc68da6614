/*
 * Stores promo-banner state under individual preferences keys. Each accessor wraps a new key in
 * DataStoreKeyImpl and binds it to the held Context. The key names mix camelCase and snake_case,
 * and saved values are found by the stored string, not by the method name, so
 * getKeyLastShowedBannerToMainPage reads "getKeyShowedBannerToMainPage". clean is the only method
 * that writes: it launches a coroutine that sets the visibility flag to true and overwrites the
 * last-shown banner with an empty string.
 */
package com.valvonix.datastore.data

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DataStorePromoBannerImpl(val context: Context): DataStorePromoBanner {
    override fun promoNewComponentsCompetitionIsParticipant(): ReadWrite<Boolean> {
        return DataStoreKeyImpl(booleanPreferencesKey("promoNewComponentsCompetitionIsParticipant")).readWrite(context)
    }

    override fun promoNewComponentsCompetitionIsShowRemote(): ReadWrite<Boolean> {
        return DataStoreKeyImpl(
                    booleanPreferencesKey("promoNewComponentsCompetitionIsShowRemote")
         ).readWrite(context)
    }

    /**
     * Последний показанный на главной промо баннер
     */
    override fun getKeyLastShowedBannerToMainPage(): ReadWrite<String> {
        // The key string differs from the method name; keep it as it is so that values saved
        // earlier are still read.
        return DataStoreKeyImpl(
            stringPreferencesKey("getKeyShowedBannerToMainPage")
        ).readWrite(context)
    }

    /**
     * Показывать ли промо баннер
     */
    override fun isPromoBannerVisible(): ReadWrite<Boolean> {
        return DataStoreKeyImpl(
            booleanPreferencesKey("isPromoBannerVisible")
        ).readWrite(context)
    }

    /**
     * Триггер отображения промобаннера "Rally"
     */
    override fun promoRallyIsShowRemote(): ReadWrite<Boolean> {
        return DataStoreKeyImpl(
            booleanPreferencesKey("promo_rally_is_show_remote")
        ).readWrite(context)
    }

    /**
     * Триггер отображения промобаннера "Cashback за регистрацию"
     */
    override fun promoRegCashbackIsShowRemote(): ReadWrite<Boolean> {
        return DataStoreKeyImpl(
            booleanPreferencesKey("promo_reg_cashback_is_show_remote")
        ).readWrite(context)
    }

    /**
     * Триггер отображения промо "15 лет"
     */
    override fun promoYears15IsShowRemote(): ReadWrite<Boolean> {
        return DataStoreKeyImpl(
            booleanPreferencesKey("promo_15_years_is_show_remote")
        ).readWrite(context)
    }

    /**
     * Триггер является ли клиент участником ивента "15 лет"
     */
    override fun promoYears15IsParticipant(): ReadWrite<Boolean> {
        return DataStoreKeyImpl(
            booleanPreferencesKey("promoYears15IsParticipant")
        ).readWrite(context)
    }

    /**
     * Последняя дата показа баннера
     */
    override fun lastPromoBannerShow(): ReadWrite<String> {
        return DataStoreKeyImpl(
            stringPreferencesKey("last_promo_banner_show")
        ).readWrite(context)
    }

    /**
     * Текущая дата показа баннера
     */
    override fun currentPromoBannerShow(): ReadWrite<String> {
        return DataStoreKeyImpl(
            stringPreferencesKey("current_promo_banner_show")
        ).readWrite(context)
    }

    /**
     * Returns at once without waiting; the writes run later on the IO dispatcher in the caller's
     * scope, so cancelling that scope before they run skips them.
     */
    override fun clean(coroutineScope: CoroutineScope) {
        coroutineScope.launch(Dispatchers.IO) {
            // The two writes run in sequence within one coroutine, each through its own new
            // ReadWrite handle; if the first throws, the second is skipped.
            isPromoBannerVisible().set(true)
            getKeyLastShowedBannerToMainPage().set("")
        }
    }
}
