/*
 * Groups composable helpers for a selected-country block: fixed spacers callable only inside a
 * lazy list item scope, and two functions that render SelectedCountryBlock with the fixed
 * testSelectedCountryBlockUiState, one directly and one on a Surface.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.selected_country

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.selected_country.item.sizeSelectedCountryItem

/**
 * Suppresses the naming check that would otherwise flag these PascalCase composable function
 * names.
 */
@Suppress("FunctionName")
object ComposableSingletons {

    /**
     * The leading and trailing spacers are both 16 dp wide, so the gaps at either end of a row
     * stay equal.
     */
    @Composable
    fun LazyItemScope.SpacerWidthItemTrailing() {
        Spacer(
            modifier = Modifier
                .width(16.dp)
        )
    }

    @Composable
    fun LazyItemScope.SpacerWidthItemLeading() {
        Spacer(
            modifier = Modifier
                .width(16.dp)
        )
    }

    /**
     * Height comes from sizeSelectedCountryItem rather than a literal, so this spacer changes
     * whenever that shared value does.
     */
    @Composable
    fun LazyItemScope.SpacerHeightItem() {
        Spacer(
            modifier = Modifier
                .height(sizeSelectedCountryItem)
        )
    }

    @Composable
    fun SelectedCountryBlockPreview() {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            SelectedCountryBlock(
                state = testSelectedCountryBlockUiState
            )
        }
    }

    /**
     * Same content as the function above, but wrapped in Surface so it gets the Surface's
     * background and content colors.
     */
    @Composable
    fun SurfaceBlockPreview() {
        Surface {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                SelectedCountryBlock(
                    state = testSelectedCountryBlockUiState
                )
            }
        }
    }

}
