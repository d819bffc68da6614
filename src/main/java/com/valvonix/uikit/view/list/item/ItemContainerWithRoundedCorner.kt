package com.valvonix.uikit.view.list.item

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp

/**
 * One row of a rounded block: the first row gets the top corners, the last the bottom ones, a single
 * row all four, middle rows none.
 */
@Composable
fun <T> ItemContainerWithRoundedCorner(
    roundedCornerDp: Dp,
    itemList: List<T>,
    index: Int,
    paddingValues: PaddingValues,
    content: @Composable () -> Unit
) {
    val shape = when {
        itemList.size == 1 -> RoundedCornerShape(roundedCornerDp)
        index == 0 -> RoundedCornerShape(topStart = roundedCornerDp, topEnd = roundedCornerDp)
        index == itemList.lastIndex -> RoundedCornerShape(bottomStart = roundedCornerDp, bottomEnd = roundedCornerDp)
        else -> RectangleShape
    }
    Surface(modifier = Modifier.padding(paddingValues), shape = shape, content = content)
}
