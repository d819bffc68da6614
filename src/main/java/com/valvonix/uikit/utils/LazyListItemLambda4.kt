/*
 * Shows a three-entry TestListBlock in a Box with a gray20 background and 16dp vertical padding,
 * with its content aligned to the top start.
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

@Composable
fun LazyListItemLambda4() {
    Box(
        modifier = Modifier
            .background(gray20)
            .padding(vertical = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        TestListBlock(listOf("ITEM1", "ITEM2", "ITEM3"))
    }
}
