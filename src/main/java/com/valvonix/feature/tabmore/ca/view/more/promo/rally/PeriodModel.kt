/*
 * Pairs a title resource id with a resource id for the period text.
 */
package com.valvonix.feature.tabmore.ca.view.more.promo.rally

data class PeriodModel(
    val titleResId: Int,
    val periodResId: Int
)
