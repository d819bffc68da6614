package com.valvonix.uikit.design_system.view.button

import androidx.annotation.DrawableRes
import androidx.compose.ui.Modifier

/**
 * Text and icon are optional; size, style, state and onClick must be given.
 */
data class ButtonStateUI(
    val text: String? = null,
    @DrawableRes val icon: Int? = null,
    val modifier: Modifier = Modifier,
    val size: ButtonSize,
    val style: ButtonStyle,
    val state: ButtonState,
    val onClick: () -> Unit,
)
