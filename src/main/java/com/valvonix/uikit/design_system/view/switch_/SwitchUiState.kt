/*
 * Switch keeps no state of its own; checked changes only when the caller passes a new value.
 */
package com.valvonix.uikit.design_system.view.switch_

import androidx.compose.ui.Modifier

data class SwitchUiState(
    val modifier: Modifier = Modifier,
    val checked: Boolean,
    val enabled: Boolean = true,
    val onCheckedChange: (Boolean) -> Unit,
)
