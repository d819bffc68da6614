/*
 * Top-level body of getCashbackBanner, holding a single cashback object under data.
 */
package com.valvonix.domain.banner_promo.repository.remote

data class CashbackBannerResponse(
    val data: CashBackData
)
