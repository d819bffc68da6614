/*
 * Draws a bottom sheet with a title and one tappable cell for each entry in the passed sheet
 * state, marking selected entries with a tick icon. Tapping a cell first reports the item through
 * the state's onClick and then calls onClose, so the selection is delivered before the sheet is
 * dismissed. All content and callbacks come from the ComposeBottomSheet.SelectableListBottomSheet
 * argument, and the composable keeps no state of its own.
 */
package com.valvonix.feature.account.presentation.bottom_sheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.feature.account.R
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.active_cell.ActiveCell
import com.valvonix.uikit.design_system.view.active_cell.state.ActiveCellUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellEndUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellTextUiState
import com.valvonix.uikit.design_system.view.bottom_sheet.view.BottomSheetContainer

@Composable
fun SelectableListBottomSheet(
    bottomSheetUiState: ComposeBottomSheet.SelectableListBottomSheet,
) {
    BottomSheetContainer {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title comes from a string resource id and is padded 16 dp on each side.
            Text(
                text = stringResource(bottomSheetUiState.titleResId),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 16.dp,
                    ),
                color = AppThemeParam.colors.textHeadline,
                style = AppThemeParam.typography.title2SemiBold
            )
            // Fixed 12 dp gap between the title and the first cell.
            Spacer(modifier = Modifier.size(12.dp))
            // Cells follow list order, and an empty list leaves only the title. Only selected
            // items get the tick icon in the cell's end slot, while the others get no end content.
            bottomSheetUiState.list.forEach { item ->
                ActiveCell(
                    ActiveCellUiState(
                        onClick = {
                            bottomSheetUiState.onClick(item)
                            bottomSheetUiState.onClose()
                        },
                        text = CellTextUiState(
                            title = item.name,
                        ),
                        cellEnd = if (item.isSelected) CellEndUiState.Icon(
                            iconId = R.drawable.ic_ds_tick_circle,
                        ) else null,
                    )
                )
            }
        }
    }
}
