/*
 * Screens a banner may be shown on, as listed in bannerPlaces.
 */
package com.valvonix.domain.banner.model

enum class BannerPlaces {
    APP_MAIN_SCREEN,
    APP_ACCOUNT_SCREEN
}
