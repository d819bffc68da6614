/*
 * Declares a closed set of four WebViewType constants for callers to branch on.
 */
package com.valvonix.domain.banner_promo.entity

enum class WebViewType {
    COUPON_PROMO,
    ZERO,
    CUSTOM,
    INVITE_FRIEND_TERMS
}
