package com.valvonix.feature.common.presentation.ui.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valvonix.feature.common.R
import com.valvonix.uikit.design_system.view.status_block.StateIconType
import com.valvonix.uikit.design_system.view.status_block.StatusBlock
import com.valvonix.uikit.design_system.view.status_block.StatusBlockUiState

/**
 * Shows a generic error status with 16dp padding; callers toggle it
 * through visible rather than removing the block.
 */
@Composable
fun UnknownErrorBlock(visible: Boolean) {
    StatusBlock(
        StatusBlockUiState.State(
            isVisible = visible,
            contentPadding = PaddingValues(16.dp),
            icon = StateIconType.Error,
            title = stringResource(R.string.unknown_error),
        )
    )
}
