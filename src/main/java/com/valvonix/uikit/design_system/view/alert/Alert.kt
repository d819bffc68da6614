/*
 * Shows an AlertDialog built from AlertUiState, with an optional title and message and one or two
 * text buttons right-aligned in a single row. Each button goes through AlertAction. AlertAction
 * chooses the text style and colour from isPrimary and tags the button with the action's tag.
 */
package com.valvonix.uikit.design_system.view.alert

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.DialogProperties
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.alert.state.AlertActionUiState
import com.valvonix.uikit.design_system.view.alert.state.AlertUiState
import com.valvonix.uikit.utils.testTagAndId

/**
 * A tap outside dismisses the dialog only when onClickOutside is given.
 */
@Composable
fun Alert(uiState: AlertUiState) {
    // Back press follows the same rule as the outside tap. When onClickOutside is null, neither
    // gesture dismisses the dialog and onDismissRequest does nothing.
    AlertDialog(
        onDismissRequest = { uiState.onClickOutside?.invoke() },
        properties = DialogProperties(
            dismissOnClickOutside = uiState.onClickOutside != null,
            dismissOnBackPress = uiState.onClickOutside != null
        ),
        containerColor = AppThemeParam.colors.backgroundModal,
        title = uiState.title?.let {
            { Text(text = it, style = AppThemeParam.typography.headlineSemiBold, color = AppThemeParam.colors.textHeadline) }
        },
        text = uiState.message?.let {
            { Text(text = it, style = AppThemeParam.typography.subhead, color = AppThemeParam.colors.textPrimary) }
        },
        confirmButton = {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                // action2 is placed first, so when there are two actions, action1 sits at the
                // right end of the row.
                uiState.action2?.let { AlertAction(it) }
                AlertAction(uiState.action1)
            }
        }
    )
}

@Composable
private fun AlertAction(action: AlertActionUiState) {
    // The tag goes to testTagAndId, so tests can find each action by its tag. Two actions that
    // both keep the default tag share it.
    TextButton(onClick = action.onClick, modifier = Modifier.testTagAndId(action.tag)) {
        Text(
            text = action.text,
            style = if (action.isPrimary) AppThemeParam.typography.calloutSemiBold else AppThemeParam.typography.callout,
            color = if (action.isPrimary) AppThemeParam.colors.accentBranded else AppThemeParam.colors.textSecondary
        )
    }
}
