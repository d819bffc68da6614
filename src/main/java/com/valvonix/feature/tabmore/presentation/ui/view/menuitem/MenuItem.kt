/*
 * Draws one menu row by mapping a MenuItemUiState onto the design system's ActiveCell. The enabled
 * and skeleton flags go to the cell, its start icon and its text, so all three show the same
 * state. The divider flag, test tag and click callback pass through unchanged.
 */
package com.valvonix.feature.tabmore.presentation.ui.view.menuitem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valvonix.resource.R
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.active_cell.ActiveCell
import com.valvonix.uikit.design_system.view.active_cell.state.ActiveCellUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellStartImageUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellTextUiState

/**
 * The row has the elevated background colour with 8dp of padding above it. A null or blank caption
 * becomes null, so "  " shows no caption. The badge is empty text unless isShowNewBadge is set.
 */
@Composable
fun MenuItem(uiState: MenuItemUiState) {
    ActiveCell(
        state = ActiveCellUiState(
            isEnabled = uiState.isEnabled,
            isSkeleton = uiState.isSkeleton,
            modifier = Modifier
                .background(AppThemeParam.colors.backgroundPrimaryElevated)
                .padding(top = 8.dp),
            startImage = CellStartImageUiState.Icon(
                iconResId = uiState.iconResId,
                enabled = uiState.isEnabled,
                isSkeleton = uiState.isSkeleton,
                iconTint = AppThemeParam.colors.iconsPrimary,
            ),
            text = CellTextUiState(
                enabled = uiState.isEnabled,
                isSkeleton = uiState.isSkeleton,
                title = uiState.label,
                badge = if (uiState.isShowNewBadge) {
                    // stringResource is composable, so the localized "new" label is resolved here
                    // during composition and is not kept in the ui state.
                    stringResource(R.string.more_screen_badge_new)
                } else {
                    ""
                },
                caption = uiState.caption
                    ?.takeIf { it.isNotBlank() },
            ),
            isNeedDownDivider = uiState.isNeedDownDivider,
            testTag = uiState.testTag,
            onClick = uiState.onClick,
        ),
    )
}
