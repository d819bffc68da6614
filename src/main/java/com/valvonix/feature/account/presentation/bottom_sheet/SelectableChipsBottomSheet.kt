/*
 * Renders a bottom sheet where the user picks a chip from a list the caller supplies. The title
 * and every chip come from the ComposeBottomSheet.SelectableChipsBottomSheet passed in. A tap
 * hands the chosen item to its onClick callback and then calls its onClose callback. The sheet
 * holds no selection state of its own.
 */
package com.valvonix.feature.account.presentation.bottom_sheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.bottom_sheet.view.BottomSheetContainer
import com.valvonix.uikit.design_system.view.chips.ChipsItemUiState
import com.valvonix.uikit.design_system.view.chips.ChipsItemView
import com.valvonix.uikit.design_system.view.chips.ChipsSizeState

/**
 * The highlighted chip comes only from each item's isSelected flag, so a tap changes nothing on
 * screen here until the caller supplies new state.
 */
@Composable
fun SelectableChipsBottomSheet(bottomSheetUiState: ComposeBottomSheet.SelectableChipsBottomSheet) {
    BottomSheetContainer {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(bottomSheetUiState.titleResId),
                modifier = Modifier.fillMaxWidth(),
                color = AppThemeParam.colors.textHeadline,
                style = AppThemeParam.typography.title2SemiBold
            )
            Spacer(modifier = Modifier.height(36.dp))
            // Chips wrap onto new rows as width runs out, with 12dp between chips in a row and
            // 24dp between rows. An empty list leaves only the title and the spacers.
            FlowRow(
                modifier = Modifier.padding(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp)
            ) {
                bottomSheetUiState.list.forEach {
                    Box(
                        modifier = Modifier.padding(),
                        contentAlignment = Alignment.Center
                    ) {
                        // Selecting a chip reports it and closes the sheet
                        val onAction = remember(bottomSheetUiState, it) {
                            {
                                // The item is reported before the close callback runs. For
                                // example, tapping the second of three chips calls onClick with
                                // that second item, then calls onClose once.
                                bottomSheetUiState.onClick(it)
                                bottomSheetUiState.onClose()
                            }
                        }
                        // Every chip is clickable and uses size M whatever the item; only id, name
                        // and isSelected vary per item.
                        ChipsItemView(
                            ChipsItemUiState(
                                id = it.id,
                                title = it.name,
                                isSelected = it.isSelected,
                                isClickable = true,
                                size = ChipsSizeState.M,
                                onClick = onAction
                            )
                        )
                    }
                }
            }
            // Adds 12dp of space below the last row of chips.
            Spacer(
                modifier = Modifier.size(12.dp)
            )
        }
    }
}
