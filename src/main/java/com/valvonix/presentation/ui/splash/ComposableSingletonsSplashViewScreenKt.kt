/*
 * Draws a fixed-size rounded bar in a theme color. It takes no parameters and keeps no state.
 */
package com.valvonix.presentation.ui.splash

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.design_system.theme.AppThemeParam

@Composable
internal fun drawPlaceholderBar() {
    // Padding comes before size, so the 8 dp and 28 dp margins sit outside the 36 by 4 dp bar, and
    // the background fills only the bar.
    Box(
        modifier = Modifier
            .padding(top = 8.dp, bottom = 28.dp)
            .size(width = 36.dp, height = 4.dp)
            .background(
                color = AppThemeParam.colors.transparentGray20,
                shape = RoundedCornerShape(3.dp)
            )
    )
}
