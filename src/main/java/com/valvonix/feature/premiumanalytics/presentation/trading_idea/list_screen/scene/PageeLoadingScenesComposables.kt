/*
 * Loading-state pieces for the trading idea list. One draws an ordinary list item from fixed
 * skeleton data as a placeholder. The other centers a large translucent spinner across the full
 * width.
 */
package com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen.scene

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen.item.TradingIdeaListItem
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen.item.skeletonTradingIdeaData
import com.valvonix.uikit.design_system.view.spinner.Spinner
import com.valvonix.uikit.design_system.view.spinner.SpinnerSize
import com.valvonix.uikit.design_system.view.spinner.SpinnerStateUI
import com.valvonix.uikit.design_system.view.spinner.SpinnerType

object PageeLoadingScenesComposables {
    // Skeleton placeholder shown for each item while the list is loading.
    @Composable
    fun skeletonItems(scope: LazyItemScope, index: Int) {
        // scope and index are unused, so every index draws identical skeleton data and the caller
        // alone decides how many placeholders appear.
        TradingIdeaListItem(skeletonTradingIdeaData)
    }

    // Loading spinner shown at the end of the list.
    @Composable
    fun previewSpinnerItem(scope: LazyItemScope) {
        // fillMaxWidth lets Center alignment put the spinner in the middle of the row, with 32 dp
        // above and 36 dp below it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 32.dp, bottom = 36.dp),
            contentAlignment = Alignment.Center
        ) {
            Spinner(
                SpinnerStateUI(
                    SpinnerSize.XL,
                    SpinnerType.BUTTON_TRANSLUCENT_GHOST,
                )
            )
        }
    }
}
