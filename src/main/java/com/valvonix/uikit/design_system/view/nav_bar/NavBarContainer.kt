/*
 * Lays out navigation bar content in a full-width row fixed at 64 dp high. Children start at the
 * start edge and are centered vertically. The background and the clip both use the given shape, so
 * with the default zero-radius corners both are plain rectangles.
 */
package com.valvonix.uikit.design_system.view.nav_bar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.design_system.theme.AppThemeParam

@Composable
fun NavBarContainer(
    background: Color = AppThemeParam.colors.backgroundPrimary,
    shape: RoundedCornerShape = RoundedCornerShape(0.dp),
    content: @Composable RowScope.() -> Unit
) {
    // Background is drawn with its own shape argument, and clip then confines the children to that
    // same shape; without clip, children could paint past rounded corners.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(
                height = 64.dp
            )
            .background(
                color = background,
                shape = shape
            )
            .clip(shape),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        content = content
    )
}
