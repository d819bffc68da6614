/*
 * Holds the same three immutable promo flags as EcnDiscount, but as a separate,
 * non-interchangeable type.
 */
package com.valvonix.feature.account_carousel.domain.entity

data class ZeroDiscount(
    val isPromoPeriod: Boolean,
    val promoAccountExists: Boolean,
    val isMinPaymentPassed: Boolean
)
