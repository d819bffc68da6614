/*
 * Passes reads and writes of the first-payment flag straight to a BannerPromoRepository that it
 * constructs itself rather than receiving.
 */
package com.valvonix.domain.banner_promo.interactor

import com.valvonix.domain.banner_promo.repository.BannerPromoRepository
import kotlinx.coroutines.flow.Flow

class BannerPromoInteractor {

    private val bannerPromoRepository = BannerPromoRepository()

    fun isFirstPaymentCompleted(): Flow<Boolean> {
        return bannerPromoRepository.isFirstPaymentCompleted()
    }

    suspend fun setPaymentCompleted() {
        bannerPromoRepository.setPaymentCompleted()
    }
}
