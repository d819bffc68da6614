/*
 * Holds the latest banner list in a StateFlow stored in the companion object, so every instance
 * shares one list; null means nothing has been published yet.
 */
package com.valvonix.domain.banner_promo.repository

import com.valvonix.domain.banner.model.BannerEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class BannerRepository {
    val banners: StateFlow<List<BannerEntity>?>
        get() = _banners

    suspend fun updateBanners(banners: List<BannerEntity>) = _banners.emit(banners)

    companion object {
        private val _banners = MutableStateFlow<List<BannerEntity>?>(null)
    }
}
