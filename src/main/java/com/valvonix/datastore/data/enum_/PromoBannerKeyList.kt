/*
 * Lists four promo banner identifiers as enum constants.
 */
package com.valvonix.datastore.data.enum_

enum class PromoBannerKeyList {
    RALLY,
    REG_CASHBACK,
    YEARS_15,
    APPLES_IN_SNOW,
}
