/*
 * Renders one selected country string as an animated item inside a lazy list. The class holds the
 * list of strings, and the invoke operator is called once per item with that item's scope and
 * index. It looks up the string by index and draws it in a box aligned to the top start.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.selected_country

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.selected_country.item.SelectedCountryItem

class SelectedCountryItemContent(
    private val items: List<String>,
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index must be in 0 until items.size, or this lookup throws.
        val item = items[index]
        // animateItem exists only on LazyItemScope, so the modifier is built inside with(scope).
        // It animates this item when it appears, disappears or moves.
        val modifier = with(scope) {
            Modifier
                .animateItem()
        }

        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart,
        ) {
            SelectedCountryItem(item)
        }
    }
}
