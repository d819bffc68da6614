/*
 * Holds what the tooltip overlay draws: visibility, highlighted view geometry, texts, button
 * callbacks and padding.
 */
package com.valvonix.tooltip.presentation.tooltip

import androidx.compose.foundation.layout.PaddingValues
import com.valvonix.domain.onboarding.entity.ViewData

/**
 * Button texts and callbacks default to null, and TooltipScreenVM runs a callback only when one is
 * set.
 */
data class TooltipScreenUiState(
	val isTooltipVisible: Boolean,
	val isShowSkipButton: Boolean,
	val viewData: ViewData,
	val stepText: String,
	val message: String,
	val showTooltipUnderElement: Boolean,
	val actionText: String? = null,
	val closeText: String? = null,
	val onClickAction: (() -> Unit)? = null,
	val onClickClose: (() -> Unit)? = null,
	val paddingValues: PaddingValues,
)
