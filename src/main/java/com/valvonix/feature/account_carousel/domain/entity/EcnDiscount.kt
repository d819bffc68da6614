/*
 * Immutable value holding three promo-related flags, compared and copied by value as a data class.
 */
package com.valvonix.feature.account_carousel.domain.entity

data class EcnDiscount(
    val isPromoPeriod: Boolean,
    val promoAccountExists: Boolean,
    val isMinPaymentPassed: Boolean
)
