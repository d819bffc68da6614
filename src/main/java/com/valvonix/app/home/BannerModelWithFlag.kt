/*
 * Pairs the promo banner model with the gold flag, in the order BannerKeySelector reads them.
 */
package com.valvonix.app.home

internal class BannerModelWithFlag {

    suspend operator fun invoke(
        showBannerWithButton: PromoBannerModel,
        showGoldStatusBanner: Boolean
    ) = showBannerWithButton to showGoldStatusBanner
}
