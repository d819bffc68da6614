/*
 * Renders a lazily composed horizontal row with one card per story item, in list order. Each item
 * sits in a full-size box aligned to the top start, and StoriesCard draws it with the skeleton
 * flag and click callback passed through unchanged.
 */
package com.valvonix.stories.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.valvonix.stories.model.StoriesItem

@Composable
fun StoriesListWidget(
    models: List<StoriesItem>,
    isSkeleton: Boolean = false,
    onClick: (item: StoriesItem) -> Unit
) {
    // reverseLayout is true only when the current layout direction is Rtl, so item order is
    // flipped in that case.
    LazyRow(
        reverseLayout = LocalLayoutDirection.current == LayoutDirection.Rtl,
        modifier = Modifier
            .background(MaterialTheme.colors.background)
            .fillMaxSize()
            .padding(8.dp)
    ) {
        // No key lambda is given, so items are tracked by position; an empty list leaves only the
        // padded background row.
        items(models) { item ->
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                StoriesCard(item, isSkeleton, onClick)
            }
        }
    }
}
