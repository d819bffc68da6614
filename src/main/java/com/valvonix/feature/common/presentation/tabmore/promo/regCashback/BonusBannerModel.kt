/*
 * Holds a bonus banner's title, subtitle and an optional description.
 */
package com.valvonix.feature.common.presentation.tabmore.promo.regCashback

data class BonusBannerModel(val title: String, val subTitle: String, val description: String? = null)
