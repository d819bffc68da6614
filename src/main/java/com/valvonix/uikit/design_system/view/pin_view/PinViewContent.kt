/*
 * Shows PinView with a fixed PinViewUiState inside a Column padded by 24 dp and aligned top-start.
 * The state is built anew on each recomposition.
 */
package com.valvonix.uikit.design_system.view.pin_view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.valvonix.uikit.design_system.view.pin_view.state.PinViewUiState

@Composable
fun PinViewContent() {
    Column(
        modifier = Modifier.padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The arguments are positional: a map from keys 1 to 4 to digit strings, three flags
        // (true, false, true) and two empty lambdas. Their meaning depends on PinViewUiState's
        // parameter order.
        val uiState = PinViewUiState(
            mapOf(
                1 to "1",
                2 to "2",
                3 to "3",
                4 to "4"
            ),
            true,
            false,
            true,
            {},
            {}
        )
        // PinView is a ColumnScope extension; the Column supplies the receiver
        PinView(
            uiState
        )
    }
}
