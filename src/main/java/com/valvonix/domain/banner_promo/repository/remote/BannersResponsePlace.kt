package com.valvonix.domain.banner_promo.repository.remote

/**
 * One screen a banner is shown on, named by its key (e.g. "APP_MAIN_SCREEN").
 */
data class BannersResponsePlace(
    val key: String,
)
