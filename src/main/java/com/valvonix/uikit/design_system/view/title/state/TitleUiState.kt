/*
 * Holds one title row as an immutable value, with defaults for everything except the text.
 */
package com.valvonix.uikit.design_system.view.title.state

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

/**
 * Defaults give 16dp start and end padding, enabled, no skeleton, no icon and no click handler.
 */
data class TitleUiState(
    val title: String,
    val paddingValues: PaddingValues = PaddingValues(
        start = 16.dp,
        end = 16.dp,
    ),
    val enabled: Boolean = true,
    val isSkeleton: Boolean = false,
    val isShowIcon: Boolean = false,
    val onClick: (() -> Unit)? = null,
)
