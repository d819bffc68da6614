/*
 * Holds prebuilt composable lambdas that render FilterCountryWithToggleItem from the shared test
 * state inside a Row with start arrangement and top alignment. Each surface lambda wraps its
 * matching row lambda in a Material3 Surface, so a caller picks the surface variant for the themed
 * container or the row variant for the bare item. Only the checked pair differs, passing isChecked
 * as true.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

/**
 * Shared composable lambdas showing FilterCountryWithToggleItem with the test state
 * */
internal object ComposableSingletonsFilterCountryWithToggleItem {

    /**
     * itemRow is read only when this lambda runs during composition, so declaring it further down
     * does not leave it null when the object initializes.
     */
    internal val itemSurface: @Composable () -> Unit =
        @Composable { Surface(content = itemRow) }

    internal val itemRow: @Composable () -> Unit =
        @Composable {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                FilterCountryWithToggleItem(testFilterCountryWithToggleItemUiState)
            }
        }

    /**
     * Renders the same unchanged test state as itemSurface.
     */
    internal val otherItemSurface: @Composable () -> Unit = @Composable {
        Surface(content = otherItemRow)
    }

    internal val otherItemRow: @Composable () -> Unit = @Composable {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            FilterCountryWithToggleItem(testFilterCountryWithToggleItemUiState)
        }
    }

    internal val checkedItemSurface: @Composable () -> Unit = @Composable {
        Surface(content = checkedItemRow)
    }

    internal val checkedItemRow: @Composable () -> Unit = @Composable {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // run makes the test state the receiver, so copy builds the checked variant from it
            // with isChecked set to true.
            FilterCountryWithToggleItem(testFilterCountryWithToggleItemUiState.run {
                copy(isChecked = true)
            })
        }
    }


}
