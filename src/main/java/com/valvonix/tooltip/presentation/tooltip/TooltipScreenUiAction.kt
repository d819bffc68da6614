/*
 * Lists the two taps the tooltip overlay passes to TooltipScreenVM.processAction: action and
 * close.
 */
package com.valvonix.tooltip.presentation.tooltip

import com.valvonix.domain.base.presentation.UiAction

sealed class TooltipScreenUiAction : UiAction {

    data object OnClickActualAction : TooltipScreenUiAction()

    data object OnClickCloseAction : TooltipScreenUiAction()
}
