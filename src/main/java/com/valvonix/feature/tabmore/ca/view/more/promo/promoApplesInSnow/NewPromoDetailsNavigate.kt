/*
 * Actions passed to the fragment's Scaffold callback; PromoDetailsApplesInSnow handles each value
 * in its when.
 */
package com.valvonix.feature.tabmore.ca.view.more.promo.promoApplesInSnow

enum class NewPromoDetailsNavigate {
    Back,
    OpenRegistration,
    OpenCreateRealAccount,
    OpenAccount,
    OpenVerification
}
