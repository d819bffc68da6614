/*
 * Bundles the geometry of a tooltip's target element, its texts, horizontal padding, placement
 * flag, action callback and optional close callback into one value.
 */
package com.valvonix.domain.onboarding.entity

data class Tooltip(
    val viewData: ViewData,
    val stepText: String,
    val message: String,
    val actionText: String,
    val closeText: String,
    val paddingValuesHorizontal: Float,
    val showTooltipUnderElement: Boolean = false,
    val onClickAction: () -> Unit,
    val onClickClose: (() -> Unit)?
)
