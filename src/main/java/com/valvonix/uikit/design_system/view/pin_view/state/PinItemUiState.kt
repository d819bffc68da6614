/*
 * Describes one PIN cell: its code, its edit and error flags, whether it sits first or last, and a
 * callback for a changed code.
 */
package com.valvonix.uikit.design_system.view.pin_view.state

data class PinItemUiState(
    val code: String,
    val enabled: Boolean,
    val readOnly: Boolean,
    val isLast: Boolean,
    val isFirst: Boolean,
    val isError: Boolean,
    val onCodeChange: (String) -> Unit,
)
