/*
 * Tells the carousel which screen it is placed on.
 */
package com.valvonix.feature.account_carousel.presentation

enum class AccountCarouselPlace {
    HOME_SCREEN,
    ACCOUNT_SCREEN
}
