/*
 * Holds a badge's text, colour and skeleton and availability flags. By default a badge is primary,
 * available and not a skeleton.
 */
package com.valvonix.uikit.design_system.view.badge.state

data class BadgeUiState(
    val text: String,
    val color: BadgeColor = BadgeColor.PRIMARY,
    val isSkeleton: Boolean = false,
    val isAvailable: Boolean = true,
)

enum class BadgeColor {
    POSITIVE,
    NEGATIVE,
    PRIMARY,
    WARNING,
    BRAND,
    LINK,
}
