package com.valvonix.uikit.design_system.view.active_cell.state

/**
 * Only title is required; maxLines defaults to Int.MAX_VALUE, effectively unlimited.
 */
data class CellTextUiState(
    val enabled: Boolean = true,
    val isSkeleton: Boolean = false,
    val title: String,
    val maxLines: Int = Int.MAX_VALUE,
    val badge: String = String(),
    val topText: String? = null,
    val caption: String? = null,
)
