/*
 * Builds a design system demo screen for chips. The public entry point wraps an inner composable
 * in the shared screen container titled "Chips". The inner composable lays out one ChipsView, fed
 * a fixed list of four chip states, inside a vertically scrollable column.
 */
package com.valvonix.feature.design_system.presentation.chips

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.valvonix.feature.design_system.presentation.view.screen_container.DesignSystemScreenContainer
import com.valvonix.uikit.design_system.view.chips.ChipsItemUiState
import com.valvonix.uikit.design_system.view.chips.ChipsView
import com.valvonix.uikit.design_system.view.chips.ChipsViewUiState

@Composable
fun DesignSystemChipsScreen() {
    DesignSystemScreenContainer(title = "Chips") {
        DesignSystemChipsScreenInner()
    }
}

/**
 * Internal, so code in this module can compose the chip content without the screen container.
 */
@Composable
internal fun DesignSystemChipsScreenInner() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The state is rebuilt inline on each recomposition. Only the chip with id "1" sets
        // isSelected, and the other three leave it to its default.
        ChipsView(
            uiState = ChipsViewUiState(
                chips = listOf(
                    ChipsItemUiState(
                        id = "1",
                        title = "Item1",
                        isSelected = true
                    ),
                    ChipsItemUiState(
                        id = "2",
                        title = "Item2"
                    ),
                    ChipsItemUiState(
                        id = "3",
                        title = "Item3"
                    ),
                    ChipsItemUiState(
                        id = "4",
                        title = "Item4"
                    ),
                )
            )
        )
    }
}
