package com.valvonix.uikit.design_system.view.active_cell.state

import androidx.compose.ui.Modifier

/**
 * A row of an optional start image, the texts and an optional end part. Without onClick, or while
 * disabled or a skeleton, the row takes no clicks.
 */
data class ActiveCellUiState(
    val modifier: Modifier = Modifier,
    val text: CellTextUiState,
    val startImage: CellStartImageUiState? = null,
    val cellEnd: CellEndUiState? = null,
    val isEnabled: Boolean = true,
    val isSkeleton: Boolean = false,
    val isNeedDownDivider: Boolean = false,
    val testTag: String = "ActiveCell",
    val onClick: (() -> Unit)? = null,
) {
    val isClickable: Boolean get() = onClick != null && isEnabled && !isSkeleton
}
