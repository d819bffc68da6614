/*
 * Draws the empty states of the quotes search: a centered hint when search mode is on but the
 * query is null or empty, or a "not found" title and description when a non-empty query leaves
 * showSymbolIds empty. In every other state the function emits nothing. It reads only
 * isSearchMode, filterText and showSymbolIds from the UI state. Each text carries a test tag so UI
 * tests can find it.
 */
package com.valvonix.quotes.presentation.main.search

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.valvonix.feature.qoutes.R
import com.valvonix.quotes.presentation.main.QuotesMainScreenUiState
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.utils.testTagAndId

@Composable
fun SearchResultBlock(uiState: QuotesMainScreenUiState) {
    // Search mode without a query yet: show the hint
    if (uiState.isSearchMode && uiState.filterText.isNullOrEmpty()) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(24.dp),
        ) {
            Text(
                modifier = Modifier
                    .align(Alignment.Center)
                    .testTagAndId("QuotesMainScreen.SearchHint"),
                text = stringResource(id = R.string.quotes_main_screen_search_hint),
                style = AppThemeParam.typography.title3,
                color = AppThemeParam.colors.textHeadline,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        }
        // Returning here means the when below only ever sees states where search mode is off or
        // the query is non-empty.
        return
    }

    when {
        // All three checks must hold: with filterText "xyz" and no ids, the not-found message
        // shows; one id in showSymbolIds, or search mode off, makes no branch match, so nothing is
        // drawn.
        uiState.isSearchMode &&
            !uiState.filterText.isNullOrEmpty() &&
            uiState.showSymbolIds.isEmpty() -> {
            // The Box fills the available space so that the Column inside can be centered both
            // vertically and horizontally.
            Box(modifier = Modifier.fillMaxSize()) {
                Column(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(24.dp),
                ) {
                    Text(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .testTagAndId("QuotesMainScreen.SearchNotFoundTitle"),
                        text = stringResource(id = R.string.quotes_main_screen_search_not_found_title),
                        style = AppThemeParam.typography.title3,
                        color = AppThemeParam.colors.textHeadline,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    )

                    // Separates the title from the description by 12 dp.
                    Spacer(modifier = Modifier.height(12.dp))

                    Text(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .testTagAndId("QuotesMainScreen.SearchNotFoundDescription"),
                        text = stringResource(id = R.string.quotes_main_screen_search_not_found_description),
                        style = AppThemeParam.typography.body,
                        color = AppThemeParam.colors.textSecondary,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}
