package com.valvonix.uikit.design_system.view.active_cell.state

/**
 * Only label is required; labelMaxLines defaults to Int.MAX_VALUE, effectively unlimited.
 */
data class CellTextUiState(
    val enabled: Boolean = true,
    val isSkeleton: Boolean = false,
    val label: String,
    val labelMaxLines: Int = Int.MAX_VALUE,
    val labelBadge: String = String(),
    val title: String? = null,
    val caption: String? = null,
)
