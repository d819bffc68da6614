/*
 * Renders the action sheet screen from a view model's state flow and forwards system back presses
 * to it as an OnBack action. The public entry creates ActionSheetScreenVM once per composition
 * with a composition-bound scope. It collects the view model's state and passes that state, plus a
 * stable action callback, to the private overload. The overload draws the sheet only when its UI
 * state is non-null.
 */
package com.valvonix.action_sheet.presentation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.view.action_sheet.ActionSheet

@Composable
fun ActionSheetScreen() {
    val scope = rememberCoroutineScope()
    val viewModel = remember {
        ActionSheetScreenVM(scope)
    }
    val state by viewModel.uiStateFlow.collectAsState()
    // Remembered per view model so the callback reference stays the same across recompositions.
    val onAction = remember(viewModel) { viewModel::processAction }
    ActionSheetScreen(state, onAction)
}

@Composable
private fun ActionSheetScreen(
    state: ActionSheetScreenUiState,
    onAction: (ActionSheetScreenUiAction) -> Unit
) {
    // Remembered so BackHandler gets the same lambda until onAction changes.
    val executeOnBack = remember(onAction) { { onAction(ActionSheetScreenUiAction.OnBack) } }

    BackHandler(onBack = executeOnBack)

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        state.actionSheetUiState?.let { actionSheetUiState ->
            ActionSheet(actionSheetUiState)
        }
    }
}

@Preview(group = "ActionSheetScreen", locale = "ru", name = "ru")
@Preview(group = "ActionSheetScreen", locale = "fa", name = "fa")
@Preview(group = "ActionSheetScreen", locale = "ru", name = "small ru", widthDp = 360)
@Preview(group = "ActionSheetScreen", locale = "ru", name = "large ru", widthDp = 600)
@Composable
private fun TestActionSheetScreen() {
    AppTheme {
        ActionSheetScreen()
    }
}
