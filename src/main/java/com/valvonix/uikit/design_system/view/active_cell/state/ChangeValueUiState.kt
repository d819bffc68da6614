/*
 * Holds a pre-formatted change value with its direction and optional icon flag.
 */
package com.valvonix.uikit.design_system.view.active_cell.state

data class ChangeValueUiState(
    val changeUi: String,
    val isPositiveChange: Boolean,
    val isShowIconChange: Boolean = false,
)
