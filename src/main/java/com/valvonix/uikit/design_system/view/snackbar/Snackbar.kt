package com.valvonix.uikit.design_system.view.snackbar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.design_system.theme.AppThemeParam
import kotlinx.coroutines.launch

/**
 * The design-system snackbar: title, optional subtitle and action. The action runs onAction, then
 * performs the host's action; a tap elsewhere runs onDismiss and dismisses it.
 */
@Composable
fun Snackbar(uiState: SnackbarUiState) {
    val scope = rememberCoroutineScope()
    Row(
        modifier = Modifier
            .padding(uiState.paddingValues)
            .fillMaxWidth()
            .background(AppThemeParam.colors.backgroundInverted, RoundedCornerShape(12.dp))
            .clickable {
                scope.launch {
                    uiState.onDismiss?.invoke()
                    uiState.snackbarData?.dismiss()
                }
            }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(uiState.title, style = AppThemeParam.typography.subheadSemiBold, color = AppThemeParam.colors.textInverted)
            uiState.subTitle?.let {
                Text(it, style = AppThemeParam.typography.footnote, color = AppThemeParam.colors.textInverted)
            }
        }
        uiState.actionLabel?.let { label ->
            Text(
                text = label,
                style = AppThemeParam.typography.subheadSemiBold,
                color = AppThemeParam.colors.iconAccent,
                modifier = Modifier
                    .padding(start = 12.dp)
                    .clickable {
                        scope.launch {
                            uiState.onAction?.invoke()
                            uiState.snackbarData?.performAction()
                        }
                    }
            )
        }
    }
}
