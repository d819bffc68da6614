/*
 * Lists the destinations the details screen can ask its host to open.
 */
package com.valvonix.feature.tabmore.ca.view.more.promo.years15

enum class Promo15YearsDetailsNavigate {
    Back,
    OpenRegistration,
    OpenCreateRealAccount,
    OpenAccount,
    OpenVerification
}
