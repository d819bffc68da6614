/*
 * Pairs a title resource id with a resource id for the prize image.
 */
package com.valvonix.feature.tabmore.ca.view.more.promo.rally

data class PrizeModel(
    val titleResId: Int,
    val imageResId: Int
)
