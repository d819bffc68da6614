/*
 * Each sample keeps the remaining defaults, so all six are available and none is a skeleton. Their
 * texts match their colour names.
 */
package com.valvonix.uikit.design_system.view.badge.state

/**
 * Sample states, one per colour, that the design-system gallery shows.
 */
val testBadgePrimary = BadgeUiState(text = "Primary", color = BadgeColor.PRIMARY)
val testBadgePositive = BadgeUiState(text = "Positive", color = BadgeColor.POSITIVE)
val testBadgeNegative = BadgeUiState(text = "Negative", color = BadgeColor.NEGATIVE)
val testBadgeWarning = BadgeUiState(text = "Warning", color = BadgeColor.WARNING)
val testBadgeLink = BadgeUiState(text = "Link", color = BadgeColor.LINK)
val testBadgeBrand = BadgeUiState(text = "Brand", color = BadgeColor.BRAND)
