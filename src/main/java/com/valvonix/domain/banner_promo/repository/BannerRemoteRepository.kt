/*
 * Exposes the banner list and the cashback banner as Flows taken directly from an injected
 * ApiBanner.
 */
package com.valvonix.domain.banner_promo.repository

import com.valvonix.domain.banner_promo.repository.remote.ApiBanner
import com.valvonix.domain.banner_promo.repository.remote.BannersResponse
import com.valvonix.domain.banner_promo.repository.remote.CashbackBannerResponse
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BannerRemoteRepository : KoinComponent {

    /**
     * Koin resolves this lazily on first access, so a missing ApiBanner definition fails on the
     * first load call, not at construction.
     */
    private val apiBanner: ApiBanner by inject()

    fun loadBanners(): Flow<BannersResponse> {
        return apiBanner.getBanners()
    }

    fun loadCashbackBanner(): Flow<CashbackBannerResponse> {
        return apiBanner.getCashbackBanner()
    }
}
