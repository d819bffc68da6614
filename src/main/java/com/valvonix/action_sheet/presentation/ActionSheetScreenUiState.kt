/*
 * Screen state; a null sheet state means nothing is drawn.
 */
package com.valvonix.action_sheet.presentation

import com.valvonix.uikit.design_system.view.action_sheet.state.ActionSheetUiState

data class ActionSheetScreenUiState(
    val actionSheetUiState: ActionSheetUiState?
)
