/*
 * Renders a test list of three fixed items inside a box that fills with the theme's primary
 * background and adds 16 dp of space above and below, with none at the sides.
 */
package com.valvonix.uikit.view.list.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.design_system.theme.AppThemeParam

@Composable
fun LazyListItemContainerWithRoundedCorner2Lambda4() {
    Box(
        modifier = Modifier
            .background(AppThemeParam.colors.backgroundPrimary)
            .padding(
                horizontal = 0.dp,
                vertical = 16.dp,
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // The labels are fixed literals, so the list always shows the same three rows.
        TestListBlock(listOf("ITEM1", "ITEM2", "ITEM3"))
    }
}
