/*
 * Defines the hidden starting state that TooltipScreenVM seeds its state flow with until a tooltip
 * arrives.
 */
package com.valvonix.tooltip.presentation.tooltip

import androidx.compose.foundation.layout.PaddingValues
import com.valvonix.domain.onboarding.entity.ViewData

val initialTooltipScreenUiState = TooltipScreenUiState(
	isTooltipVisible = false,
	isShowSkipButton = false,
	viewData = ViewData(0f, 0f, 0f, 0f, 0, 0, 0, 0, 0, 0),
	stepText = "123",
	message = "",
	showTooltipUnderElement = false,
	paddingValues = PaddingValues(),
)
