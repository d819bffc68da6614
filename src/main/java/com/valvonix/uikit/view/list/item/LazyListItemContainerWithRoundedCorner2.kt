package com.valvonix.uikit.view.list.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.design_system.theme.AppThemeParam

/**
 * Design-system form of lazyListItemContainerWithRoundedCorner: the items form one elevated card,
 * the first item rounded on top, the last at the bottom (a single item all round). The content
 * also gets the item's index.
 */
fun <T> LazyListScope.lazyListItemContainerWithRoundedCorner2(
    elements: List<T>,
    cornerRadius: Dp = 12.dp,
    itemContent: @Composable (index: Int, item: T) -> Unit
) {
    itemsIndexed(elements) { index, item ->
        val shape = when {
            elements.size == 1 -> RoundedCornerShape(cornerRadius)
            index == 0 -> RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius)
            index == elements.lastIndex -> RoundedCornerShape(bottomStart = cornerRadius, bottomEnd = cornerRadius)
            else -> RectangleShape
        }
        Box(
            modifier = Modifier
                .clip(shape)
                .background(AppThemeParam.colors.backgroundPrimaryElevated)
        ) {
            itemContent(index, item)
        }
    }
}
