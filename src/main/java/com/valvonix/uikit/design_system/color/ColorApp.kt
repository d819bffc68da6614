package com.valvonix.uikit.design_system.color

import androidx.compose.ui.graphics.Color

/**
 * Fixed greys that do not follow the theme (the gallery's section titles).
 */
object ColorApp {
    val gray400 = Color(0xFFA5ABB0)
    val gray600 = Color(0xFF777F86)
    val gray900 = Color(0xFF1D2A36)
}

/**
 * A disabled element shows its colour at 40% of its alpha.
 */
fun Color.transformForEnabled(isEnabled: Boolean): Color =
    if (isEnabled) this else copy(alpha = alpha * 0.4f)
