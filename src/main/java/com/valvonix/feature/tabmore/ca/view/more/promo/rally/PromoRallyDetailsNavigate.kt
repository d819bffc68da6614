/*
 * Lists six navigation actions, from going back to opening a PDF or an account.
 */
package com.valvonix.feature.tabmore.ca.view.more.promo.rally

enum class PromoRallyDetailsNavigate {
    Back,
    PromoInIndonesia,
    OpenPdf,
    CreateRealAccount,
    CreateAccount,
    OpenAccount
}
