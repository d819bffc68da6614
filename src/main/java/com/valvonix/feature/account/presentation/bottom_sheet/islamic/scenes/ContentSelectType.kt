/*
 * Renders the type-selection scene: a headline, one tappable cell per entry in uiState.listType,
 * and a save button. All data and callbacks come from ConnectIslamicBottomSheetUiState. A tap only
 * reports the item through onSelectType, so the selector icon moves only when a new state with
 * that selectedType is passed in.
 */
package com.valvonix.feature.account.presentation.bottom_sheet.islamic.scenes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.valvonix.feature.account.R
import com.valvonix.feature.account.presentation.bottom_sheet.islamic.BottomSheetsIslamicToPlugScreens
import com.valvonix.feature.account.presentation.bottom_sheet.islamic.ConnectIslamicBottomSheetUiState
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.active_cell.ActiveCell
import com.valvonix.uikit.design_system.view.active_cell.state.ActiveCellUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellEndUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellTextUiState
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle

@Composable
fun ContentSelectType(uiState: ConnectIslamicBottomSheetUiState) {
    // The Column has no horizontal padding, so the cells span the full width, while the headline
    // and button add their own 16 dp inset.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Title
        Text(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = stringResource(R.string.select_new_type_scope),
            color = AppThemeParam.colors.textHeadline,
            style = AppThemeParam.typography.title2SemiBold
        )
        Spacer(modifier = Modifier.height(12.dp))
        // Rows are matched to the selection with ==, so every entry equal to selectedType shows
        // the icon, and none does while selectedType is null. An empty list leaves the two 12 dp
        // spacers back to back.
        uiState.listType.forEachIndexed { index, item ->
            val cellEndUiState = if (item == uiState.selectedType) {
                CellEndUiState.SelectorIcon(
                    isSelected = true,
                    size = 22.dp
                )
            } else null
            // Every row except the last gets a divider. With three types, indices 0 and 1 get one
            // and index 2 does not.
            ActiveCell(
                state = ActiveCellUiState(
                    isEnabled = true,
                    isSkeleton = false,
                    text = CellTextUiState(
                        title = item.attributes.name
                    ),
                    cellEnd = cellEndUiState,
                    isNeedDownDivider = index != uiState.listType.size - 1,
                    onClick = { uiState.onSelectType(item) }
                )
            )
        }
        // The button's look comes from uiState.buttonStateUi. On click it reports the selected
        // type first, or null if none is set, and only then asks for the SELECTED_TYPE scene.
        Spacer(modifier = Modifier.height(12.dp))
        // Button
        Button(
            buttonStateUI = ButtonStateUI(
                text = stringResource(R.string.select_new_type_btn_save),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                style = ButtonStyle.FILL,
                size = ButtonSize.XL,
                state = uiState.buttonStateUi,
                onClick = {
                    uiState.onClickSelectTypeAccount(uiState.selectedType?.type)
                    uiState.onNextScene(BottomSheetsIslamicToPlugScreens.SELECTED_TYPE)
                }
            )
        )
    }
    // This spacer lies outside the Column, so it goes into the caller's layout and adds 24 dp
    // below the content only if that parent stacks its children vertically.
    Spacer(modifier = Modifier.height(24.dp))
}
