/*
 * Holds a whole PIN: codes keyed by Int, flags shared by the view, and callbacks for an entered
 * PIN string and for a changed code map.
 */
package com.valvonix.uikit.design_system.view.pin_view.state

public data class PinViewUiState(
    val pinCodeMap: Map<Int, String>,
    val enabled: Boolean,
    val readOnly: Boolean,
    val isError: Boolean,
    val onPinEnter: (String) -> Unit,
    val onChangePin: (Map<Int, String>) -> Unit,
)
