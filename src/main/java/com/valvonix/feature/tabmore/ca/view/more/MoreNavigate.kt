/*
 * Lists the entries the More screen can request; MoreView maps each one to a navigation action.
 */
package com.valvonix.feature.tabmore.ca.view.more

enum class MoreNavigate {

    TradingPlan,

    Verification,

    PromoRallyDetails,

    PromoInIndonesia,

    Promo15Years,

    PromoAppleInSnow,

    UpdateApp,

    Auth2FA,

    GoldStatus
}
