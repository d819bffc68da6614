/*
 * Shows a bottom sheet where the user picks chips and confirms with a full-width button. The entry
 * composable creates a view model tied to its own coroutine scope and seeds it once with the list
 * from the sheet state. It then collects the view model's item list and button flag as Compose
 * state. The builders are extensions on the sheet state, so they can read its title and button
 * resource ids and its onClick and onClose callbacks; chip taps go to the view model, and the
 * button reads the view model's selection.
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.bottom_sheet.model.SelectableItem
import com.valvonix.uikit.design_system.view.bottom_sheet.view.BottomSheetContainer
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.valvonix.uikit.design_system.view.chips.ChipsItemUiState
import com.valvonix.uikit.design_system.view.chips.ChipsItemView
import com.valvonix.uikit.design_system.view.chips.ChipsSizeState

@Composable
fun SelectableChipsWithButtonBottomSheet(bottomSheetUiState: ComposeBottomSheet.SelectableChipsWithButtonBottomSheet) {
    val scope = rememberCoroutineScope()
    // remember keeps one view model across recompositions, so the selection survives redraws;
    // because it has no key, a different bottomSheetUiState passed later still reuses this same
    // instance.
    val vm = remember { SelectableChipsWithButtonBottomSheetVM(scope) }

    // The Unit key runs this only when the sheet first enters composition, so recompositions do
    // not reseed the list and wipe the user's choices.
    LaunchedEffect(Unit) { vm.setInitialData(bottomSheetUiState.list) }

    // Each emission from either flow recomposes the sheet with the current list and enabled flag.
    val items by vm.items.collectAsState()
    val isEnabled by vm.isEnabledButton.collectAsState()

    BottomSheetContainer(
        content = {
            bottomSheetUiState.buildSheetContent(vm, items, isEnabled)
        }
    )
}

@Composable
private fun ComposeBottomSheet.SelectableChipsWithButtonBottomSheet.buildSheetContent(
    vm: SelectableChipsWithButtonBottomSheetVM,
    items: List<SelectableItem>,
    isEnabled: Boolean,
) {
    // Content is laid out top to bottom: title, chips, confirm button, then a 12 dp bottom gap.
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        buildTitle(titleResId)
        Spacer(modifier = Modifier.height(36.dp))
        buildChipsFlowRow(vm, items)
        Spacer(modifier = Modifier.height(32.dp))
        buildConfirmButton(
            title = stringResource(buttonResId),
            isEnabled = isEnabled,
            vm = vm
        )
        Spacer(modifier = Modifier.size(12.dp))
    }
}

@Composable
private fun buildTitle(titleResId: Int) {
    Text(
        text = stringResource(titleResId),
        modifier = Modifier.fillMaxWidth(),
        color = AppThemeParam.colors.textHeadline,
        style = AppThemeParam.typography.title2SemiBold,
    )
}

@Composable
private fun ComposeBottomSheet.SelectableChipsWithButtonBottomSheet.buildChipsFlowRow(
    vm: SelectableChipsWithButtonBottomSheetVM,
    items: List<SelectableItem>,
) {
    // Chips wrap onto new lines when a row is full, with 12 dp between chips and 24 dp between
    // rows.
    FlowRow(
        modifier = Modifier.padding(vertical = 0.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        // Each chip's click lambda captures the item as it was in this render, so selectItem
        // receives that snapshot.
        items.forEach { item ->
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier.padding(vertical = 0.dp)
            ) {
                // Every chip is clickable at medium size; only isSelected varies between chips.
                ChipsItemView(
                    state = ChipsItemUiState(
                        id = item.id,
                        title = item.name,
                        isSelected = item.isSelected,
                        isClickable = true,
                        size = ChipsSizeState.M,
                        onClick = { vm.selectItem(item) }
                    )
                )
            }
        }
    }
}

@Composable
private fun ComposeBottomSheet.SelectableChipsWithButtonBottomSheet.buildConfirmButton(
    title: String,
    isEnabled: Boolean,
    vm: SelectableChipsWithButtonBottomSheetVM,
) {
    Button(
        ButtonStateUI(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            style = ButtonStyle.FILL,
            size = ButtonSize.XL,
            state = if (isEnabled) ButtonState.DEFAULT else ButtonState.DISABLE,
            onClick = {
                // Confirms and closes only when an item is selected
                val selectedLeverage = vm.selectedLeverage
                if (selectedLeverage != null) {
                    // The selection reaches the caller's callback first, and onClose runs only
                    // after it returns.
                    onClick(selectedLeverage)
                    onClose()
                }
            }
        )
    )
}
