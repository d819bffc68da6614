/*
 * Banner variants as a sealed hierarchy, so a `when` over a BannerEntity can cover every kind
 * without an else branch. Each variant carries a priority and the list of screens it may appear
 * on. Gold, PreGold and Cashback fix priority at Int.MAX_VALUE and show only on APP_MAIN_SCREEN.
 */
package com.valvonix.domain.banner.model

import java.util.Date

sealed class BannerEntity(
    open val priority: Int,
    open val bannerPlaces: List<BannerPlaces>
) {
    /**
     * The level and goal fields are nullable, while the current equity and turnover are always
     * present.
     */
    data class Gold(
        val dateExpiresAt: Date?,
        val level: Int?,
        val equity: Int,
        val goldLevelEquity: Int?,
        val turnover: Int,
        val goldLevelTurnover: Int?
    ) : BannerEntity(Int.MAX_VALUE, listOf(BannerPlaces.APP_MAIN_SCREEN))

    data class PreGold(
        val equity: Int,
        val goldLevelEquity: Int?,
        val turnover: Int,
        val goldLevelTurnover: Int?
    ) : BannerEntity(Int.MAX_VALUE, listOf(BannerPlaces.APP_MAIN_SCREEN))

    data class Cashback(
        val closedAt: String,
        val amount: Double,
        val currency: String?
    ) : BannerEntity(Int.MAX_VALUE, listOf(BannerPlaces.APP_MAIN_SCREEN))

    /**
     * Base overrides both shared properties and passes them up, so its priority and screens come
     * from its own data.
     */
    data class Base(
        val title: String,
        val subtitle: String,
        val background: String,
        val titleColor: String,
        val imageUrl: String?,
        val urlAndroid: String,
        override val bannerPlaces: List<BannerPlaces>,
        override val priority: Int
    ) : BannerEntity(priority, bannerPlaces)
}
