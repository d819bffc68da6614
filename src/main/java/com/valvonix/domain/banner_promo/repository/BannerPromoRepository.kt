/*
 * Keeps a first-payment flag in the user settings data store. It is read as a Flow in which an
 * unset value counts as false, and it is written only as true.
 */
package com.valvonix.domain.banner_promo.repository

import kotlinx.coroutines.flow.map
import com.valvonix.datastore.data.DataStoreSetting
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.KoinComponent

class BannerPromoRepository : KoinComponent {

    private val dataStore = DataStoreSetting()

    fun isFirstPaymentCompleted(): Flow<Boolean> {
        return dataStore.dataStoreUser().isFirstPaymentCompleted().get().map { it ?: false }
    }

    suspend fun setPaymentCompleted() {
        dataStore.dataStoreUser().isFirstPaymentCompleted().set(true)
    }
}
