/*
 * Four ActiveCell samples, each in a TestBlock inside the gallery frame, in a scrolling column:
 * title with caption and arrow, switch, disabled text end, and skeleton. The only state is the
 * switch's checked flag. It is remembered inside the column, so toggling recomposes the switch
 * sample and survives recomposition.
 */
package com.valvonix.feature.design_system.presentation.active_cell

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.valvonix.feature.design_system.presentation.view.TestBlock
import com.valvonix.feature.design_system.presentation.view.screen_container.DesignSystemScreenContainer
import com.valvonix.uikit.R
import com.valvonix.uikit.design_system.view.active_cell.ActiveCell
import com.valvonix.uikit.design_system.view.active_cell.state.ActiveCellUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellEndUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellStartImageUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellTextUiState
import com.valvonix.uikit.design_system.view.switch_.SwitchUiState

// The gallery's active cell page over this app's ActiveCell (the DesignSystemActiveCellScreen*.kt
// files beside it show another component set and stay out of the build).
@Composable
fun DesignSystemActiveCellScreen() {
    DesignSystemScreenContainer("Active cell") {
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            // Without the write-back in onCheckedChange below, the switch would snap back to false
            // on every recomposition.
            var checked by remember { mutableStateOf(false) }
            // The user icon with a background, used only by the first sample.
            val icon = CellStartImageUiState.Icon(enabled = true, iconResId = R.drawable.ic_ds_user, isNeedBackground = true)
            TestBlock("Title, caption, arrow") {
                // onClick is empty, so the sample shows the clickable look but does nothing.
                ActiveCell(ActiveCellUiState(text = CellTextUiState(title = "Title", caption = "Caption"), startImage = icon,
                    cellEnd = CellEndUiState.Icon(R.drawable.ic_ds_arrow_right), onClick = {}))
            }
            TestBlock("Switch") {
                // The switch reads checked and writes it through onCheckedChange, which closes the
                // state loop.
                ActiveCell(ActiveCellUiState(text = CellTextUiState(title = "Switch"),
                    cellEnd = CellEndUiState.Switch(SwitchUiState(checked = checked, onCheckedChange = { checked = it }))))
            }
            TestBlock("Text end, disabled") {
                // Disabled is set twice: enabled = false on the text state and isEnabled = false
                // on the cell.
                ActiveCell(ActiveCellUiState(text = CellTextUiState(enabled = false, title = "Disabled", topText = "Top text"),
                    cellEnd = CellEndUiState.Text("Text"), isEnabled = false))
            }
            TestBlock("Skeleton") {
                // isSkeleton is set on both the text state and the cell, so both show the skeleton
                // look.
                ActiveCell(ActiveCellUiState(text = CellTextUiState(isSkeleton = true, title = "Skeleton"), isSkeleton = true))
            }
        }
    }
}
