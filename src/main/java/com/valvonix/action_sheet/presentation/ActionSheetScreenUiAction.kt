/*
 * Screen-to-view-model actions; back press is the only one defined.
 */
package com.valvonix.action_sheet.presentation

import com.valvonix.domain.base.presentation.UiAction

sealed class ActionSheetScreenUiAction : UiAction {
    data object OnBack : ActionSheetScreenUiAction()
}
