/*
 * Stores a composable lambda that shows a two-item TestListBlock at the top-start of a gray20 box
 * with 16 dp vertical padding.
 */
package com.valvonix.uikit.utils

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.valvonix.uikit.theme.gray20

internal object LazyListItemContainerWithRoundedCornerLambda3 {
    /**
     * Background comes before padding in the modifier chain, so the gray fill also covers the
     * padded strips above and below the list.
     */
    internal val content: @Composable () -> Unit = {
        Box(
            modifier = Modifier.background(gray20).padding(vertical = 16.dp),
            contentAlignment = Alignment.TopStart,
            content = {
                TestListBlock(items = listOf("ITEM1", "ITEM2"))
            },
        )
    }
}
