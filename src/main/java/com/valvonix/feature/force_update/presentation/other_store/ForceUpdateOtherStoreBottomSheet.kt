/*
 * Shows the shared force-update sheet and routes its click to the handler held in the view model's
 * state.
 */
package com.valvonix.feature.force_update.presentation.other_store

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.valvonix.feature.force_update.presentation.ForceUpdateMainBottomSheet

@Composable
internal fun ForceUpdateOtherStoreBottomSheet() {

    // remember keeps one view model across recompositions.
    val viewModel = remember { ForceUpdateOtherStoreVM() }
    val state by viewModel.uiState.collectAsState()

    ForceUpdateMainBottomSheet(onClick = { state.onClick() })
}
