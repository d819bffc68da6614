/*
 * Merges two tooltip sources into one TooltipScreenUiState for a shared overlay: onboarding
 * tooltips from OnBoardingInteractor and screen tooltips from TooltipInteractor. Collectors
 * launched in init all write into one MutableStateFlow, so the last emission from either source
 * decides what is shown. Taps come in through processAction, which runs the callback stored in the
 * current state instead of tracking steps itself.
 */
package com.valvonix.tooltip.presentation.tooltip

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import com.valvonix.domain.attributes.domain.interactor.AllowedFeaturesInteractor
import com.valvonix.domain.onboarding.entity.ViewData
import com.valvonix.domain.onboarding.interactor.OnBoardingInteractor
import com.valvonix.tooltip.domain.interactor.TooltipInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TooltipScreenVM(
	private val coroutineScope: CoroutineScope,
) {
	private val onBoardingInteractor = OnBoardingInteractor()
	private val allowedFeaturesInteractor = AllowedFeaturesInteractor()
	private val tooltipInteractor = TooltipInteractor()

	private val _uiStateFlow = MutableStateFlow(initialTooltipScreenUiState)
	val uiStateFlow = _uiStateFlow.asStateFlow()

	/**
	 * Subscriptions start at construction, so the scope must be active when the VM is built, and
	 * cancelling it stops all updates.
	 */
	init {
		subscribeRelatedData()
	}

	/**
	 * Reads the state at tap time, so the callback belongs to the tooltip currently shown, and a
	 * null callback makes the tap a no-op.
	 */
	private fun onCloseTooltip() {
		uiStateFlow.value.onClickClose?.invoke()
	}

	private fun onNextTooltip() {
		uiStateFlow.value.onClickAction?.invoke()
	}

	private fun subscribeRelatedData() {
		coroutineScope.launch {
			// collectLatest drops work for an older tooltip when a newer one arrives, and a null
			// tooltip hides the overlay but keeps its last content.
			onBoardingInteractor.tooltipFlow.collectLatest { tooltip ->
				if (tooltip != null) {
					_uiStateFlow.update { tooltipScreenUiState ->
						val showTooltipFlowFlow = allowedFeaturesInteractor.isRegistrationFlow().value ?: false

						tooltipScreenUiState.copy(
							isTooltipVisible = true,
							isShowSkipButton = !showTooltipFlowFlow,
							viewData = tooltip.viewData,
							stepText = tooltip.stepText,
							message = tooltip.message,
							showTooltipUnderElement = tooltip.showTooltipUnderElement,
							actionText = tooltip.actionText,
							closeText = tooltip.closeText,
							onClickAction = tooltip.onClickAction,
							onClickClose = tooltip.onClickClose,
							paddingValues = PaddingValues(horizontal = tooltip.paddingValuesHorizontal.dp),
						)
					}
				} else {
					_uiStateFlow.update { tooltipScreenUiState ->
						tooltipScreenUiState.copy(
							isTooltipVisible = false,
						)
					}
				}
			}
		}
		// A screen's own tooltip (TooltipInteractor.showTooltip, e.g. the quotes swipe hint) shows in the same overlay,
		// without step or skip; its one button runs the screen's action and closes it.
		coroutineScope.launch {
			tooltipInteractor.tooltipFlow.collectLatest { tooltip ->
				_uiStateFlow.update { tooltipScreenUiState ->
					tooltipScreenUiState.copy(
						isTooltipVisible = true,
						isShowSkipButton = false,
						viewData = with(tooltip.viewData) {
							// Maps the screen tooltip's offset and size into ViewData, passing
							// zero for the third and fourth fields.
							ViewData(offset.x, offset.y, 0f, 0f, size.width, size.height, topStartCornerRadius, topEndCornerRadius, bottomEndCornerRadius, bottomStartCornerRadius)
						},
						stepText = "",
						message = tooltip.message,
						showTooltipUnderElement = false,
						actionText = tooltip.actionText,
						closeText = null,
						onClickAction = { tooltip.onAction(); tooltipInteractor.closeTooltip() },
						onClickClose = null,
						paddingValues = PaddingValues(),
					)
				}
			}
		}
		coroutineScope.launch {
			// Any close event hides the overlay no matter which source showed it, and other fields
			// keep their values.
			tooltipInteractor.tooltipCloseEventFlow.collectLatest {
				_uiStateFlow.update { tooltipScreenUiState -> tooltipScreenUiState.copy(isTooltipVisible = false) }
			}
		}
	}

	fun processAction(action: TooltipScreenUiAction) {
		when (action) {
			TooltipScreenUiAction.OnClickActualAction -> onNextTooltip()
			TooltipScreenUiAction.OnClickCloseAction -> onCloseTooltip()
		}
	}
}
