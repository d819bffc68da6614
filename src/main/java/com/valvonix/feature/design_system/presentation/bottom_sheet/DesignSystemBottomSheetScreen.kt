/*
 * A design-system demo screen for bottom sheets: a checkbox sets a local flag, and a button passes
 * that flag to the screen's VM, which asks for a bottom sheet. The public composable only wraps
 * the inner content in the shared screen container titled "Bottom sheet". The inner composable
 * owns both the VM and the flag.
 */
package com.valvonix.feature.design_system.presentation.bottom_sheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.feature.design_system.presentation.account_card.DividerBlock
import com.valvonix.feature.design_system.presentation.view.CheckBoxBlock
import com.valvonix.feature.design_system.presentation.view.screen_container.DesignSystemScreenContainer
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle

@Composable
fun DesignSystemBottomSheetScreen() {
    DesignSystemScreenContainer("Bottom sheet") {
        DesignSystemBottomSheetScreenInner()
    }
}

@Composable
private fun DesignSystemBottomSheetScreenInner() {
    // remember keeps one VM for as long as this composable stays in composition. Without it, each
    // recomposition would build a new VM, and with it a new CoordinatorInteractor.
    val vm = remember { DesignSystemBottomSheetScreenVM() }

    // The flag starts as false, so the close icon stays off until the box is checked. It is not
    // saved across configuration changes.
    val state = remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        DividerBlock()
        CheckBoxBlock("Icon close", state.value) { state.value = it }
        DividerBlock()
        val buttonUI = ButtonStateUI(
            text = "Show bottom sheet",
            modifier = Modifier.align( Alignment.CenterHorizontally),
            size = ButtonSize.L,
            style = ButtonStyle.FILL,
            state = ButtonState.DEFAULT
        ) {
            // state.value is read when the button is clicked, so the sheet always gets the
            // checkbox value current at the tap.
            vm.showBottomSheet(state.value)
        }
        Button(buttonUI)
    }
}
