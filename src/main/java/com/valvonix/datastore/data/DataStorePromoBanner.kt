package com.valvonix.datastore.data

import kotlinx.coroutines.CoroutineScope

interface DataStorePromoBanner {

    fun promoNewComponentsCompetitionIsParticipant(): ReadWrite<Boolean>

    fun promoNewComponentsCompetitionIsShowRemote(): ReadWrite<Boolean>

    /**
     * Последний показанный на главной промо баннер
     */
    fun getKeyLastShowedBannerToMainPage(): ReadWrite<String>

    /**
     * Показывать ли промо баннер
     */
    fun isPromoBannerVisible(): ReadWrite<Boolean>

    /**
     * Триггер отображения промобаннера "Rally"
     */
    fun promoRallyIsShowRemote(): ReadWrite<Boolean>

    /**
     * Триггер отображения промобаннера "Cashback за регистрацию"
     */
    fun promoRegCashbackIsShowRemote(): ReadWrite<Boolean>

    /**
     * Триггер отображения промо "15 лет"
     */
    fun promoYears15IsShowRemote(): ReadWrite<Boolean>

    /**
     * Триггер является ли клиент участником ивента "15 лет"
     */
    fun promoYears15IsParticipant(): ReadWrite<Boolean>

    /**
     * Последняя дата показа баннера
     */
    fun lastPromoBannerShow(): ReadWrite<String>

    /**
     * Текущая дата показа баннера
     */
    fun currentPromoBannerShow(): ReadWrite<String>

    /**
     * Resets only banner visibility and the last shown banner, without waiting for the writes.
     * Participation flags, remote triggers and show dates are left as they are.
     */
    fun clean(coroutineScope: CoroutineScope)

}
