/*
 * Turns domain action-sheet entities into UI state and hands a sheet on for display.
 * mapToActionSheetUiState copies the header fields and sends the list items and the bottom action
 * through mapToActionUiState, which converts alignment with matToActionAlign. showActionSheet
 * passes the domain sheet unchanged to the interactor the view model creates for itself.
 */
package com.valvonix.feature.design_system.presentation.action_sheet

import com.valvonix.action_sheet.domain.entity.Action
import com.valvonix.action_sheet.domain.entity.ActionAlign
import com.valvonix.action_sheet.domain.entity.ActionSheet
import com.valvonix.action_sheet.domain.interactor.ActionSheetInteractor
import com.valvonix.uikit.design_system.view.action_sheet.state.ActionSheetUiState
import com.valvonix.uikit.design_system.view.action_sheet.state.ActionUiState
import com.valvonix.uikit.design_system.view.action_sheet.state.ActionAlign as UIActionAlign

class DesignSystemActionSheetScreenVM {
    private val actionSheetInteractor = ActionSheetInteractor()

    private fun mapToActionUiState(action: Action): ActionUiState {
        return ActionUiState(
            title = action.title,
            subTitle = action.subTitle,
            enabled = action.enabled,
            isSelected = action.isSelected,
            align = matToActionAlign(action.align),
            onClickAction = action.onClickAction
        )
    }

    /**
     * The when covers both enum values with no else branch, so a new domain ActionAlign value will
     * not compile until a branch is added here.
     */
    private fun matToActionAlign(actionAlign: ActionAlign): UIActionAlign = when (actionAlign) {
        ActionAlign.CENTER -> UIActionAlign.CENTER
        ActionAlign.START -> UIActionAlign.START
    }

    fun mapToActionSheetUiState(actionSheet: ActionSheet): ActionSheetUiState {
        return ActionSheetUiState(
            title = actionSheet.title,
            subTitle = actionSheet.subTitle,
            actions = actionSheet.actions.map { mapToActionUiState(it) },
            bottomAction = mapToActionUiState(actionSheet.bottomAction)
        )
    }

    fun showActionSheet(actionSheet: ActionSheet) {
        actionSheetInteractor.showActionSheet(actionSheet)
    }

}
