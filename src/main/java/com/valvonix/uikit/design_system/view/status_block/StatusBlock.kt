/*
 * Sends each StatusBlockUiState variant to its own renderer. Because the when covers a sealed
 * class exhaustively, a new variant needs a branch here.
 */
package com.valvonix.uikit.design_system.view.status_block

import androidx.compose.runtime.Composable

@Composable
fun StatusBlock(state: StatusBlockUiState) {
    when (state) {
        is StatusBlockUiState.Load -> LoadStatusBlock(uiState = state)
        is StatusBlockUiState.Skeleton -> SkeletonStatusBlock(uiState = state)
        is StatusBlockUiState.State -> StateStatusBlock(uiState = state)
    }
}
