package com.valvonix.uikit.design_system.view.spinner

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.design_system.theme.AppThemeParam

data class SpinnerStateUI(
    val size: SpinnerSize,
    val type: SpinnerType,
)

enum class SpinnerSize(val size: Dp, val strokeWidth: Dp) {
    M(16.dp, 2.dp),
    L(20.dp, 2.dp),
    XL(24.dp, 2.5.dp),
    XXL(32.dp, 3.dp),
    XXXL(48.dp, 4.dp),
}

/**
 * BUTTON_* match the text colour of the button style the spinner sits in; ALL is the brand colour
 * for spinners on a screen background.
 */
enum class SpinnerType {
    BUTTON_FILL,
    BUTTON_OUTLINE,
    BUTTON_TRANSLUCENT_GHOST,
    ALL;

    @Composable
    fun color(): Color = when (this) {
        BUTTON_FILL -> AppThemeParam.colors.absoluteWhite
        BUTTON_OUTLINE -> AppThemeParam.colors.textHeadline
        BUTTON_TRANSLUCENT_GHOST, ALL -> AppThemeParam.colors.accentBranded
    }
}
