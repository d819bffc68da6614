/*
 * Bundles the main button's label, design-system style and state, and its click callback into one
 * immutable value.
 */
package com.valvonix.feature.mfa.presentation.ui.main

import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStyle

data class MainButtonUiState(
    val text: String,
    val buttonStyle: ButtonStyle,
    val buttonState: ButtonState,
    val onClick: () -> Unit,
)
