/*
 * PageControl draws a row of 6dp circles spaced 6dp apart, so the row grows with pageCount.
 */
package com.valvonix.uikit.design_system.view.page_control

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.design_system.theme.AppThemeParam

/**
 * One dot per page; the dot at currentPage is drawn in the accent colour.
 */
@Composable
fun PageControl(modifier: Modifier = Modifier, pageCount: Int, currentPage: Int) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        // With pageCount 3 and currentPage 1, the middle dot is accented. A pageCount of zero
        // draws nothing, and a currentPage outside 0 until pageCount highlights no dot.
        repeat(pageCount) { page ->
            Box(
                Modifier
                    .size(6.dp)
                    .background(
                        if (page == currentPage) AppThemeParam.colors.accentBranded else AppThemeParam.colors.transparentGray30,
                        CircleShape
                    )
            )
        }
    }
}
