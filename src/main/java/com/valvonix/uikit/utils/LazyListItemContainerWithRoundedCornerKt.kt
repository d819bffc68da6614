package com.valvonix.uikit.utils

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.valvonix.uikit.theme.basicBackground
import com.valvonix.uikit.theme.black
import com.valvonix.uikit.theme.mainWhite

/**
 * This extension function provides a way to create a LazyColumn or LazyRow with custom rounded corners for its items.
 * It wraps each item in a Surface, rounding the top corners of the first item and the bottom corners of the last item
 * (all corners when there is only one item).
 *
 * @param idList The items to be shown.
 * @param cornerRadius The corner radius to be applied to the first and last items. Default is 12.dp.
 * @param itemContent The composable function representing the content of each item
 *
 * Example usage:
 *
 * LazyColumn {
 *  lazyListItemContainerWithRoundedCorner(
 *     idList = listOf(1, 2, 3, 4, 5),  // List of items
 *    cornerRadius = 16.dp,            // Corner radius for the first and last item
 *   itemContent = { item ->
 *       // Content of each item
 *      Text(text = "Item $item")
 *     }
 *  )
 * }
 */

fun <T> LazyListScope.lazyListItemContainerWithRoundedCorner(
    idList: List<T>,
    cornerRadius: Dp = 12.dp,
    itemContent: @Composable (T) -> Unit
) {
    // The single-item check must come before the index == 0 check, or a one-item list would get
    // only its top corners rounded. An empty list emits nothing. Items have no key, so the shape
    // follows position, and an item moved to an end is re-rounded.
    itemsIndexed(idList) { index, item ->
        if (index == 0 && idList.size == 1) {
            Surface(
                shape = RoundedCornerShape(cornerRadius)
            ) {
                itemContent(item)
            }
        } else if (index == 0) {
            Surface(
                shape = RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius)
            ) {
                itemContent(item)
            }
        } else if (index == idList.lastIndex) {
            // With two items, index 1 is already lastIndex, so the list splits into a top-rounded
            // and a bottom-rounded item with no middle.
            Surface(
                shape = RoundedCornerShape(bottomStart = cornerRadius, bottomEnd = cornerRadius)
            ) {
                itemContent(item)
            }

        } else {
            // The default Surface shape is a rectangle, so middle items keep square corners and
            // the block reads as one card.
            Surface {
                itemContent(item)
            }
        }
    }
}

@Composable
@Preview(
    name = "ru",
    group = "One Item",
    locale = "ru"
)
private fun testFavouriteListBlock1() {
    // The theme surface color equals the background, so the outer Surface is invisible and only
    // TestItem's white shows, clipped to the rounded shape.
    MaterialTheme(
        colorScheme = lightColorScheme(
            background = basicBackground,
            surface = basicBackground
        )
    ) {
        val list = listOf("Test1")
        TestListBlock(list)
    }
}


@Composable
@Preview(
    name = "ru",
    group = "Two Item",
    locale = "ru"
)
private fun testFavouriteListBlock2() {
    MaterialTheme(
        colorScheme = lightColorScheme(
            background = basicBackground,
            surface = basicBackground
        )
    ) {
        val list = listOf("Test1", "Test2")
        TestListBlock(list)
    }
}


@Composable
@Preview(
    name = "ru",
    group = "Three item",
    locale = "ru"
)
private fun testFavouriteListBlock3() {
    MaterialTheme(
        colorScheme = lightColorScheme(
            background = basicBackground,
            surface = basicBackground
        )
    ) {
        val list = listOf("Test1", "Test2", "Test3")
        TestListBlock(list)
    }
}


@Composable
private fun TestListBlock(
    list: List<String>,
) {
    // The 1.dp gaps let the background show between items as dividers.
    LazyColumn(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(1.dp)
    ) {
        lazyListItemContainerWithRoundedCorner(
            list
        ) {
            TestItem(it)
        }
    }
}

@Composable
private fun TestItem(text: String) {
    Surface(
        color = mainWhite
    ) {
        Text(
            text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    all = 8.dp,
                ),
            color = black,
            textAlign = TextAlign.Center
        )
    }
}
