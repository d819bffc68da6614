/*
 * Renders the Google Play force-update sheet: it builds a ForceUpdateGpVM, reads its current
 * state, and passes ForceUpdateMainBottomSheet a click lambda that runs the state's onClick.
 */
package com.valvonix.app.update.presentation.google_play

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
fun ForceUpdateGpBottomSheet() {
    // remember keeps a single view model while this composable stays composed, instead of creating
    // a new one on every recomposition.
    val vm: ForceUpdateGpVM = remember { ForceUpdateGpVM() }
    val state: ForceUpdateGpUiState = vm.uiState.collectAsState().value

    StyledBottomSheet {
        Column(
            modifier = Modifier.defaultMinSize(minHeight = 100.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(40.dp))
            // The lambda is keyed on state, so recompositions with an equal state reuse the same
            // instance.
            ForceUpdateMainBottomSheet(remember(state) { { forceUpdateGpOnClick(state) } })
            Spacer(modifier = Modifier.height(30.dp))
        }
    }
}

private fun forceUpdateGpOnClick(state: ForceUpdateGpUiState) {
    state.onClick.invoke()
}
