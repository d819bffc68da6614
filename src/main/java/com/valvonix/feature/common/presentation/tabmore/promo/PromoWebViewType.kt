/*
 * Lists the three promo web view variants as fixed enum constants.
 */
package com.valvonix.feature.common.presentation.tabmore.promo

enum class PromoWebViewType {
    RALLY, YEARS15, APPLES_IN_SNOW
}
