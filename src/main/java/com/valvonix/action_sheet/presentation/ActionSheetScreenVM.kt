/*
 * Turns the action sheet data published by ActionSheetInteractor into UI state for the screen. On
 * construction, a coroutine in the supplied scope starts collecting the interactor's flow. Each
 * emitted ActionSheet is mapped to design-system types, with its actions, bottom action and
 * alignment converted. The result is written into a private MutableStateFlow that the UI reads
 * through the read-only uiStateFlow. User actions arrive through processAction.
 */
package com.valvonix.action_sheet.presentation

import com.valvonix.action_sheet.domain.entity.Action
import com.valvonix.action_sheet.domain.entity.ActionSheet
import com.valvonix.action_sheet.domain.interactor.ActionSheetInteractor
import com.valvonix.uikit.design_system.view.action_sheet.state.ActionAlign
import com.valvonix.uikit.design_system.view.action_sheet.state.ActionSheetUiState
import com.valvonix.uikit.design_system.view.action_sheet.state.ActionUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ActionSheetScreenVM(
    private val coroutineScope: CoroutineScope
) {
    private val actionSheetInteractor: ActionSheetInteractor = ActionSheetInteractor()

    private val _uiStateFlow: MutableStateFlow<ActionSheetScreenUiState> =
        MutableStateFlow(initialActionSheetScreenUiState)
    val uiStateFlow: StateFlow<ActionSheetScreenUiState> = _uiStateFlow.asStateFlow()

    init {
        subscribeRelatedData()
    }

    /**
     * Collection runs for as long as coroutineScope is active. collectLatest cancels an unfinished
     * mapping when a newer ActionSheet arrives. update replaces only actionSheetUiState and leaves
     * the other fields of the current state as they are.
     */
    private fun subscribeRelatedData() {
        coroutineScope.launch {
            actionSheetInteractor.actionSheetFlow.collectLatest { actionSheet ->
                _uiStateFlow.update { currentState ->
                    currentState.copy(
                        actionSheetUiState = actionSheet.mapToActionSheetUiState()
                    )
                }
            }
        }
    }

    fun processAction(action: ActionSheetScreenUiAction) {
        when (action) {
            // Back is accepted but changes no state.
            ActionSheetScreenUiAction.OnBack -> {
                // Nothing to do on back
            }
        }
    }

    internal fun ActionSheet.mapToActionSheetUiState(): ActionSheetUiState {
        return ActionSheetUiState(
            title = this.title,
            subTitle = this.subTitle,
            actions = this.actions.map { action -> action.mapToActionUiState() },
            bottomAction = this.bottomAction.mapToActionUiState()
        )
    }

    /**
     * onClickAction is passed through unchanged, so clicks reach the domain action's own callback.
     */
    private fun Action.mapToActionUiState(): ActionUiState {
        return ActionUiState(
            title = this.title,
            subTitle = this.subTitle,
            enabled = this.enabled,
            isSelected = this.isSelected,
            align = this.align.matToActionAlign(),
            onClickAction = this.onClickAction
        )
    }

    private fun com.valvonix.action_sheet.domain.entity.ActionAlign.matToActionAlign(): ActionAlign {
        // The when has no else branch, so any new domain alignment value needs a mapping here
        // before the code compiles.
        return when (this) {
            com.valvonix.action_sheet.domain.entity.ActionAlign.CENTER -> ActionAlign.CENTER
            com.valvonix.action_sheet.domain.entity.ActionAlign.START -> ActionAlign.START
        }
    }
}
