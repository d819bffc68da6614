/*
 * Holds the title, subtitle and optional description text for a bonus banner.
 */
package com.valvonix.feature.home.presentation.ui.banner48

data class BonusBannerModel(
    val title: String,
    val subTitle: String,
    val description: String? = null
)
