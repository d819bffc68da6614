package com.valvonix.uikit.design_system.view.button

import androidx.annotation.DrawableRes
import androidx.compose.ui.Modifier

/**
 * Title and icon are optional; size, style, state and onClick must be given.
 */
data class ButtonStateUI(
    val title: String? = null,
    @DrawableRes val icon: Int? = null,
    val modifier: Modifier = Modifier,
    val buttonSize: ButtonSize,
    val buttonStyle: ButtonStyle,
    val buttonState: ButtonState,
    val onClick: () -> Unit,
)
