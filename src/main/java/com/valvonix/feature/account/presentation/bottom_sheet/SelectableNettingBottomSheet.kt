/*
 * Renders a bottom sheet with a title and one tappable cell for each entry in the state's list,
 * and marks selected entries with a tick icon. All text, items and callbacks come from the passed
 * ComposeBottomSheet.SelectableListNettingBottomSheet state, and the composable keeps no state of
 * its own. Tapping a cell calls onClick with that item and then onClose, so the choice is reported
 * before the sheet is dismissed.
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
import com.valvonix.uikit.design_system.view.bottom_sheet.model.SelectableNettingItem
import com.valvonix.uikit.design_system.view.bottom_sheet.view.BottomSheetContainer

@Composable
fun SelectableNettingBottomSheet(bottomSheetUiState: ComposeBottomSheet.SelectableListNettingBottomSheet) {
    BottomSheetContainer {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title comes from a string resource id, so titleResId must point to an existing
            // string resource.
            Text(
                text = stringResource(bottomSheetUiState.titleResId),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                color = AppThemeParam.colors.textHeadline,
                style = AppThemeParam.typography.title2SemiBold,
            )

            // Keeps 12dp between the title and the first cell.
            Spacer(modifier = Modifier.size(12.dp))
            // Cells follow list order, and an empty list leaves only the title and the spacer.
            // Each item's own isSelected flag decides its tick, so several cells can show one.
            bottomSheetUiState.list.forEach { item: SelectableNettingItem ->
                ActiveCell(
                    ActiveCellUiState(
                        text = CellTextUiState(
                            title = item.name,
                        ),
                        onClick = {
                            // Report the chosen item, then dismiss the sheet
                            bottomSheetUiState.onClick(item)
                            bottomSheetUiState.onClose()
                        },
                        cellEnd = if (item.isSelected) CellEndUiState.Icon(iconId = R.drawable.ic_ds_tick_circle) else null,
                    )
                )
            }
        }
    }
}
