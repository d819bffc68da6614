/*
 * Renders a force-update sheet with the same layout as the Google Play one. It builds a
 * ForceUpdateOtherStoreVM, collects its uiState, and passes ForceUpdateMainBottomSheet a lambda
 * that runs the current state's onClick.
 */
package com.valvonix.app.update.presentation.other_store

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valvonix.app.update.presentation.ForceUpdateMainBottomSheet
import com.valvonix.feature.common.presentation.ui.old.StyledBottomSheet

@Composable
fun ForceUpdateOtherStoreBottomSheet() {
    val vm: ForceUpdateOtherStoreVM = remember { ForceUpdateOtherStoreVM() }
    // collectAsState recomposes this function whenever the view model's flow emits, so the click
    // handler always comes from the latest state.
    val state: ForceUpdateOtherStoreUiState = vm.uiState.collectAsState().value

    StyledBottomSheet {
        Column(
            modifier = Modifier.defaultMinSize(minHeight = 100.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(40.dp))
            // remember(state) rebuilds this lambda only when a state that is not equal to the
            // previous one arrives.
            ForceUpdateMainBottomSheet(remember(state) { { forceUpdateOtherStoreOnClick(state) } })
            Spacer(modifier = Modifier.height(30.dp))
        }
    }
}

private fun forceUpdateOtherStoreOnClick(state: ForceUpdateOtherStoreUiState) {
    state.onClick.invoke()
}
