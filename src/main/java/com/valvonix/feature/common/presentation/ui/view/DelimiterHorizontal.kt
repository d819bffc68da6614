/*
 * Draws a full-width horizontal line as a Box of the given thickness filled with a color, by
 * default the theme's secondary stroke color and 1 dp. As a ColumnScope extension it can only be
 * called inside a Column.
 */
package com.valvonix.feature.common.presentation.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.design_system.theme.AppThemeParam

@Composable
fun ColumnScope.DelimiterHorizontal(
    modifier: Modifier = Modifier,
    color: Color = AppThemeParam.colors.strokeSecondary,
    thickness: Dp = 1.dp
) {
    // Sizing comes before background, so the color fills exactly thickness by the parent's full
    // width, after any caller modifiers.
    Box(
        modifier = modifier
            .height(
                height = thickness
            )
            .fillMaxWidth()
            .background(color)
    )
}
