/*
 * Draws a loading skeleton: a column that fills its space, inset by contentPadding, holding three
 * full-width placeholder boxes 8dp apart. When hasSkeleton is false it composes nothing. The
 * preview supplies AppTheme and a 16dp padding.
 */
package com.valvonix.uikit.design_system.view.status_block

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.valvonix.uikit.design_system.modifier.placeholder
import com.valvonix.uikit.design_system.theme.AppTheme

@Composable
fun SkeletonStatusBlock(
    uiState: StatusBlockUiState.Skeleton,
) {
    // A false hasSkeleton emits no layout at all, so the caller's content shows through unchanged.
    if (uiState.hasSkeleton) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(uiState.contentPadding),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The boxes have no content, so their heights come only from the 1:2:2 weights. These
            // weights share the height that remains after padding and the two 8dp gaps. For
            // example, 416dp minus 16dp of gaps leaves 400dp, which splits into 80dp, 160dp and
            // 160dp.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .placeholder(true)
            )

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(2f)
                    .placeholder(true)
            )

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(2f)
                    .placeholder(true)
            )
        }
    }
}

@Preview(group = "SkeletonStatusBlock", locale = "ru", name = "ru")
@Preview(group = "SkeletonStatusBlock", locale = "fa", name = "fa")
@Preview(group = "SkeletonStatusBlock", locale = "ru", name = "small ru", widthDp = 360)
@Preview(group = "SkeletonStatusBlock", locale = "ru", name = "large ru", widthDp = 600)
@Composable
private fun testSkeletonStatusBlock() {
    // PaddingValues(16.dp) insets all four sides, so the boxes start 16dp in from each edge.
    AppTheme {
        SkeletonStatusBlock(
            uiState = StatusBlockUiState.Skeleton(
                hasSkeleton = true,
                contentPadding = PaddingValues(16.dp),
            )
        )
    }
}
