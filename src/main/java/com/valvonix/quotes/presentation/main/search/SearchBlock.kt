/*
 * Draws the search row at the top of the quotes main screen: a back button that appears only in
 * search mode, then the shared search field, inside a vertically scrollable column. Flags and
 * filter text come from QuotesMainScreenUiState. Back, search and focus events go out through
 * processAction as QuotesMainScreenUiAction values. Apart from scroll position, no state is kept
 * here.
 */
package com.valvonix.quotes.presentation.main.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.valvonix.feature.qoutes.R
import com.valvonix.quotes.presentation.main.QuotesMainScreenUiAction
import com.valvonix.quotes.presentation.main.QuotesMainScreenUiState
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.search.SearchView
import com.valvonix.uikit.utils.testTagAndId

@Composable
fun SearchBlock(
    uiState: QuotesMainScreenUiState,
    processAction: (QuotesMainScreenUiAction) -> Unit
) {
    val focusManager = LocalFocusManager.current
    // Remembered so the scroll position survives recomposition.
    val scrollState = rememberScrollState()

    Column(
        Modifier
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(4.dp))
        Row(
            modifier = Modifier.padding(
                horizontal = 16.dp
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            if (uiState.isSearchMode) {
                // The back button is disabled while isError is set, so the user cannot leave
                // search mode from an error state through this control.
                IconButton(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .size(24.dp)
                        .testTagAndId("QuotesMainScreen.SearchBlock.Back"),
                    onClick = {
                        processAction.invoke(QuotesMainScreenUiAction.OnSearchBack)
                    },
                    enabled = !uiState.isError,
                    content = {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_ds_arrow_big_left),
                            contentDescription = "Search back",
                            modifier = Modifier.size(24.dp),
                            tint = AppThemeParam.colors.controlsSecondaryActive
                        )
                    },
                )
                // This gap exists only next to the back button, so outside search mode the field
                // starts right at the row padding.
                Spacer(Modifier.width(16.dp))
            } else {
                // This runs on every composition while isSearchMode is false, so the search field
                // loses focus once search mode ends.
                focusManager.clearFocus()
            }
            // The field is enabled only when loading, skeleton and error are all false; for
            // example, isLoading alone disables it. The shown text always comes from
            // uiState.filterText, so edits appear only as the state changes.
            SearchView(
                enabled = !uiState.isLoading && !uiState.isSkeleton && !uiState.isError,
                onSearch = {
                    processAction.invoke(QuotesMainScreenUiAction.OnSearch(it))
                },
                onFocusChange = {
                    processAction.invoke(QuotesMainScreenUiAction.OnSearchFocusChanged(it))
                },
                searchText = uiState.filterText,
                hint = R.string.search
            )
        }
        Spacer(Modifier.height(16.dp))
    }
}
