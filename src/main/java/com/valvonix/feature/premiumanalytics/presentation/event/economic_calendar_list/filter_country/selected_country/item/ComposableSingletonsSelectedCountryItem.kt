/*
 * Keeps nested composable lambdas in singleton fields, so composing the outermost one composes the
 * others inward instead of building new lambdas on each call.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.selected_country.item

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

// Shared composable lambdas: a Surface holding a LazyRow with one test SelectedCountryItem
internal object ComposableSingletonsSelectedCountryItem {

    /**
     * Takes LazyItemScope as receiver because it is handed straight to an item's content.
     */
    internal val selectedCountryItemContent: @Composable LazyItemScope.() -> Unit = {
        SelectedCountryItem(testSelectedCountryItemUiState)
    }

    internal val selectedCountryRowContent: @Composable () -> Unit = {
        LazyRow {
            // Reuses the shared lambda as the single item's content.
            item(content = selectedCountryItemContent)
        }
    }

    internal val selectedCountrySurfaceContent: @Composable () -> Unit = {
        Surface(content = selectedCountryRowContent)
    }
}
