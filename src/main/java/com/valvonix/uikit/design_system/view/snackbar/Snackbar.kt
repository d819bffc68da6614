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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.design_system.theme.AppThemeParam
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private const val TIMER_SECONDS = 5

/**
 * The design-system snackbar: title, optional subtitle and action. The action performs the host's
 * action; a tap elsewhere, or the end of a TIMER snackbar's countdown, dismisses it. The host's
 * result runs onAction or onDismiss (NavigateComposeScreen); a snackbar shown without a host
 * (snackbarData null) runs them itself. Other icon types end by the host's duration.
 */
@Composable
fun Snackbar(uiState: SnackbarUiState) {
    val scope = rememberCoroutineScope()
    var secondsLeft by remember(uiState.snackbarData) { mutableIntStateOf(TIMER_SECONDS) }
    if (uiState.iconType == SnackbarIconType.TIMER) {
        LaunchedEffect(uiState.snackbarData) {
            while (secondsLeft > 0) {
                delay(1_000)
                secondsLeft--
            }
            uiState.snackbarData?.dismiss() ?: uiState.onDismiss?.invoke()
        }
    }
    Row(
        modifier = Modifier
            .padding(uiState.paddingValues)
            .fillMaxWidth()
            .background(AppThemeParam.colors.backgroundInverted, RoundedCornerShape(12.dp))
            .clickable {
                scope.launch {
                    uiState.snackbarData?.dismiss() ?: uiState.onDismiss?.invoke()
                }
            }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (uiState.iconType == SnackbarIconType.TIMER) {
            Text(
                text = secondsLeft.toString(),
                style = AppThemeParam.typography.subheadSemiBold,
                color = AppThemeParam.colors.textInverted,
                modifier = Modifier.padding(end = 12.dp)
            )
        }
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
                    // at most as wide as the message's column, so a long label leaves the message its room
                    .weight(1f, fill = false)
                    .clickable {
                        scope.launch {
                            uiState.snackbarData?.performAction() ?: uiState.onAction?.invoke()
                        }
                    }
            )
        }
    }
}
