/*
 * Builds a cashback banner from a nullable response, and drops it (returns null) when the amount
 * or closing date is missing.
 */
package com.valvonix.domain.banner.repository

import com.valvonix.domain.banner.model.BannerEntity
import com.valvonix.domain.banner_promo.repository.remote.CashbackBannerResponse

class CashbackBannerMapper {

    fun map(response: CashbackBannerResponse?): BannerEntity.Cashback? {
        val attributes = response?.data?.attributes
        val amount = attributes?.amount ?: return null
        val closedAt = attributes.closedAt
        // Turns "yyyy-MM-dd" into "dd.MM.yyyy"; any other shape is passed through unchanged
        val date = closedAt?.replace("-", ".")?.split('.')?.let {
            if (it.size == 3) "${it[2]}.${it[1]}.${it[0]}" else closedAt
        } ?: closedAt ?: return null
        val currency = attributes.currency
        return BannerEntity.Cashback(date, amount, currency)
    }
}
