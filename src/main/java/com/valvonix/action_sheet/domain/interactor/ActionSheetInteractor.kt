/*
 * Publishes an action sheet to a shared repository and asks the coordinator to open the sheet
 * screen. showActionSheet rewraps every action and the bottom action so a click calls
 * executeAction. executeAction navigates back, runs the original handler, then clears the stored
 * sheet. actionSheetFlow reads the same repository.
 */
package com.valvonix.action_sheet.domain.interactor

import com.valvonix.action_sheet.domain.entity.ActionSheet
import com.valvonix.action_sheet.domain.repository.ActionSheetRepository
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

class ActionSheetInteractor {

    /**
     * This is a singleton object, so every interactor instance reads and writes the same stored
     * sheet.
     */
    private val actionSheetRepository = ActionSheetRepository
    private val coordinatorInteractor = CoordinatorInteractor()

    /**
     * Nulls are filtered out, so clearing the sheet after a click emits nothing to collectors.
     */
    val actionSheetFlow: Flow<ActionSheet>
        get() = actionSheetRepository.dataFlow.filterNotNull()

    fun showActionSheet(actionSheet: ActionSheet) {

        // Each click closes the sheet before running the original action
        val actions = actionSheet.actions.map { action ->
            action.copy(
                onClickAction = { executeAction(action.onClickAction) }
            )
        }

        val bottomAction = actionSheet.bottomAction.copy(
            onClickAction = { executeAction(actionSheet.bottomAction.onClickAction) }
        )

        val finalActionSheet = actionSheet.copy(
            actions = actions,
            bottomAction = bottomAction
        )

        actionSheetRepository.setData(finalActionSheet)

        coordinatorInteractor.setNavigateObject(ComposeScreen.ActionSheetScreen)
    }

    private fun executeAction(onClickAction: () -> Unit) {
        coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
        onClickAction.invoke()
        actionSheetRepository.setData(null)
    }
}
