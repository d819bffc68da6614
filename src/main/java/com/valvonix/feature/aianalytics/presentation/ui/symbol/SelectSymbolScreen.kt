/*
 * Shows a searchable list of symbols the user can pick from. The public composable creates a view
 * model bound to a remembered coroutine scope, collects its state flow and hands each state
 * snapshot to a private stateless overload that draws the nav bar, the search field and either an
 * empty-result block or the list. Back, search and item clicks are callbacks carried inside the
 * state, so the layout code holds no logic of its own. While the state reports loading, the search
 * field is disabled and an overlay covers the content.
 */
package com.valvonix.feature.aianalytics.presentation.ui.symbol

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.valvonix.feature.common.presentation.ui.flag_icon.FlagIcon
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainerV2
import com.valvonix.resource.R
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.active_cell.ActiveCell
import com.valvonix.uikit.design_system.view.active_cell.state.ActiveCellUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellEndUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellStartImageUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellTextUiState
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.uikit.design_system.view.search.SearchView
import com.valvonix.uikit.design_system.view.status_block.StatusBlock
import com.valvonix.uikit.design_system.view.status_block.StatusBlockUiState
import com.valvonix.uikit.view.list.item.lazyListItemContainerWithRoundedCorner2

@Composable
fun SelectSymbolScreen() {
    val coroutineScope = rememberCoroutineScope()
    // Created once with no remember keys, so the same view model lives as long as this composable
    // and uses a scope that is cancelled when the composable leaves composition.
    val vm = remember { SelectSymbolScreenVM(coroutineScope) }
    // Each new state emitted by the view model triggers recomposition of everything below with
    // that snapshot.
    val state by vm.uiStateFlow.collectAsState()

    // The same onBack handler serves both the container and the nav bar arrow, so both ways of
    // going back reach the same code.
    ScreenContainerV2(
        onBack = state.onBack,
        content = {
            Surface(
                modifier = Modifier.fillMaxSize(),
                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
            ) {
                // This resolves to the private overload by its parameter type, not to a recursive
                // call of the public function.
                SelectSymbolScreen(state)
            }
        }
    )
}

@Composable
private fun SelectSymbolScreen(
    state: SelectSymbolScreenUiState
) {
    Scaffold(
        containerColor = AppThemeParam.colors.backgroundPrimary,
        topBar = {
            NavBar(
                iconState = NavBarIconState.Arrow(onClick = { state.onBack() }),
                titleState = NavBarTitleState.Texts(
                    title = stringResource(R.string.ai_analytics_select_symbol_title)
                )
            )
        },
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(1.dp))

                SearchView(
                    enabled = !state.isLoading,
                    onSearch = state.onSearch,
                    hint = R.string.ai_analytics_select_symbol_screen_search_placeholder
                )
                Spacer(modifier = Modifier.height(15.dp))

                // When the filter has no matches the list is not composed at all and only the
                // status block is shown.
                if (state.isShowEmptyFilter) {
                    FilteredEmptyBlock()
                } else {
                    FilteredBlock(state)
                }
            }

            // Swallows touches while loading
            if (state.isLoading) {
                // Declared after the Column inside the same Box, so it is stacked above the
                // content and fills the whole area; the Unit key means its input handler is never
                // restarted.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .pointerInput(Unit) {}
                )
            }
        }
    }
}

@Composable
private fun FilteredEmptyBlock() {
    // The fixed height gives the status block a set area to sit in.
    Box(modifier = Modifier.height(336.dp)) {
        StatusBlock(
            state = StatusBlockUiState.State(
                isVisible = true,
                title = stringResource(R.string.ai_analytics_select_symbol_empty_title)
            )
        )
    }
}

@Composable
private fun FilteredBlock(state: SelectSymbolScreenUiState) {
    LazyColumn {
        // The divider is hidden only on the last row; with three symbols, rows 0 and 1 draw a
        // divider and row 2 does not.
        lazyListItemContainerWithRoundedCorner2(state.symbols) { index, symbol ->
            SymbolItem(
                state = symbol,
                showDivider = index != state.symbols.lastIndex
            )
        }
        // A trailing blank item adds 32dp of space after the last row when the list is scrolled to
        // its end.
        item {
            Box(Modifier.height(32.dp))
        }
    }
}

@Composable
private fun SymbolItem(
    state: SymbolItemUiState,
    showDivider: Boolean
) {
    // Enabled and skeleton flags go both to the cell and to its start image; the custom image
    // content uses the values the cell passes into the lambda, so the flag icon shows a
    // placeholder while the row is a skeleton.
    ActiveCell(
        state = ActiveCellUiState(
            modifier = Modifier
                .background(color = AppThemeParam.colors.backgroundPrimaryElevated),
            isEnabled = state.enabled,
            isSkeleton = state.isSkeleton,
            startImage = CellStartImageUiState.Custom(
                enabled = state.enabled,
                isSkeleton = state.isSkeleton,
                content = { enabled, isSkeleton ->
                    FlagIcon(
                        iconUrl = state.symbol.imageUrl,
                        enabled = enabled,
                        testTag = "SymbolItem.FlagIcon",
                        placeholder = isSkeleton,
                    )
                }
            ),
            text = CellTextUiState(
                isSkeleton = state.isSkeleton,
                title = state.symbol.symbolName,
                maxLines = 1,
                caption = state.symbol.description,
            ),
            isNeedDownDivider = showDivider,
            cellEnd = when  {
                // A selected row gets a tick icon at its end; any other row passes null and shows
                // nothing there.
                state.isSelected -> {
                    CellEndUiState.Icon(
                        isSkeleton = state.isSkeleton,
                        iconId = R.drawable.ic_ds_tick_circle,
                        tint = AppThemeParam.colors.controlsSecondaryActive,
                    )
                }
                else -> null
            },
            onClick = state.onClick
        )
    )
}

/**
 * Previews cover a right-to-left locale and two screen widths.
 */
@Preview(name = "ru", group = "SelectSymbolScreen", locale = "ru")
@Preview(name = "fa", group = "SelectSymbolScreen", locale = "fa")
@Preview(name = "small ru", group = "SelectSymbolScreen", widthDp = 360, locale = "ru")
@Preview(name = "large ru", group = "SelectSymbolScreen", widthDp = 600, locale = "ru")
@Composable
private fun TestSelectSymbolScreen() {
    AppTheme {
        // The preview calls the public overload, so it builds a real view model instead of a fixed
        // state.
        SelectSymbolScreen()
    }
}
