/*
 * Renders the screen for adding favourite symbols. The public entry creates a view model bound to
 * the composition's coroutine scope and collects its UI state. It then hands that state and the
 * view model's `processAction` to the stateless overload. The overload draws a toolbar, a search
 * field, the selected-symbol block, and then either an empty-filter message or the symbol list,
 * sending each user action back through `onAction`. While `isLoading` is set, search is disabled
 * and a full-size overlay covers the content. The previews drive the stateless overload and the
 * toolbar with fixed test states and an action handler that does nothing.
 */
package com.valvonix.quotes.presentation.favourite.add

import androidx.activity.compose.BackHandler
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valvonix.feature.qoutes.R
import com.valvonix.quotes.presentation.favourite.add.selected_symbol.SelectedSymbolBlock
import com.valvonix.quotes.presentation.favourite.add.toolbar.ToolbarBlock
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.search.SearchView
import com.valvonix.uikit.utils.testTagAndId
import com.valvonix.uikit.view.list.item.lazyListItemContainerWithRoundedCorner2
import com.valvonix.quotes.presentation.favourite.add.item.SymbolWithToggleItem
import kotlinx.coroutines.CoroutineScope

@Composable
fun AddFavouriteScreen() {

    // This scope is cancelled when the composable leaves the composition, so any coroutines
    // started in it stop then.
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    // `remember` keeps one view model across recompositions, but a new one, with fresh state, is
    // built each time the screen re-enters the composition.
    val viewModel: AddFavouriteScreenVM = remember {
        AddFavouriteScreenVM(coroutineScope = coroutineScope)
    }
    // Each new value emitted by `uiStateFlow` triggers a recomposition with that state.
    val state: AddFavouriteScreenUiState by viewModel.uiStateFlow.collectAsState()

    AddFavouriteScreen(state, viewModel::processAction)
}

@Composable
internal fun AddFavouriteScreen(
    state: AddFavouriteScreenUiState,
    onAction: (AddFavouriteScreenUiAction) -> Unit
) {

    // The system back press is intercepted and turned into an `OnBack` action, so whatever handles
    // that action decides what back does.
    BackHandler { onAction(AddFavouriteScreenUiAction.OnBack) }

    // Only the top corners are rounded, giving the screen a sheet-like top edge.
    Surface(
        modifier = Modifier.fillMaxSize(),
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
    ) {
        Scaffold(
            containerColor = AppThemeParam.colors.backgroundPrimary,
            topBar = { ToolbarBlock(state, onAction) },
            content = { paddings ->
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddings),
                    contentAlignment = Alignment.TopStart
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Spacer(modifier = Modifier.height(8.dp))
                        // Each search query is wrapped in `OnSearch` and sent as an action. Input
                        // is disabled while loading, so no new query can start during a load.
                        SearchView(
                            modifier = Modifier.padding(
                                start = 16.dp,
                                top = 4.dp,
                                end = 16.dp,
                                bottom = 4.dp
                            ),
                            enabled = !state.isLoading,
                            onSearch = { query -> onAction(AddFavouriteScreenUiAction.OnSearch(query)) },
                            hint = R.string.search
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        // This block gets no state or action handler from this screen.
                        SelectedSymbolBlock()
                        Spacer(modifier = Modifier.height(12.dp))
                        // The choice rests on the `isShowEmptyFilter` flag, not on the list size.
                        // An empty `symbolIds` list with the flag unset shows an empty list rather
                        // than the message.
                        if (state.isShowEmptyFilter) FilteredEmptyBlock()
                        else SymbolListBlock(state, onAction)
                    }
                    // The overlay is declared after the `Column` in the same `Box`, so it sits on
                    // top of it. Because its key is `Unit`, the empty pointer handler is never
                    // restarted.
                    if (state.isLoading) {
                        // Overlay that swallows touches while loading
                        Box(modifier = Modifier.fillMaxSize().pointerInput(Unit) {})
                    }
                }
            }
        )
    }
}

///// ---------------------------------------------------------- Composable main sections

@Composable
private fun FilteredEmptyBlock() {
    // The large vertical padding pushes the message well below the selected-symbol block.
    Column(
        modifier = Modifier.padding(horizontal = 24.dp, vertical = 70.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The test tags let UI tests find the title and the message.
        Text(
            modifier = Modifier.testTagAndId("SymbolListEmptyBlock.Title")
                .align(Alignment.CenterHorizontally),
            text = stringResource(id = R.string.quotes_add_favourite_filtered_empty_list_title),
            fontFamily = AppThemeParam.typography.fontFamily,
            lineHeight = 25.sp,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            color = AppThemeParam.colors.textHeadline
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            modifier = Modifier.testTagAndId("SymbolListEmptyBlock.Message")
                .align(Alignment.CenterHorizontally),
            text = stringResource(id = R.string.quotes_add_favourite_filtered_empty_list_message),
            fontFamily = AppThemeParam.typography.fontFamily,
            lineHeight = 22.sp,
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            color = AppThemeParam.colors.textSecondary
        )
    }
}

@Composable
private fun SymbolListBlock(
    state: AddFavouriteScreenUiState,
    action: (AddFavouriteScreenUiAction) -> Unit
) {
    // The 1.dp spacing leaves thin gaps between rows.
    LazyColumn(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(1.dp),
    ) {
        // Each entry of `state.symbolIds` is drawn as a `SymbolWithToggleItem`, and the index
        // argument is ignored.
        lazyListItemContainerWithRoundedCorner2(state.symbolIds) { _, item ->
            SymbolWithToggleItem(item)
        }
        // This trailing item leaves 24.dp of empty space after the last symbol.
        item { Spacer(Modifier.height(24.dp)) }
    }
}

// ---------------------------------------------------------- Previews

@Preview(
    group = "AddQuotesScreen",
    name = "ru",
    locale = "ru"
)
/**
 * The "fa" preview renders the screen in a right-to-left locale.
 */
@Preview(
    group = "AddQuotesScreen",
    locale = "fa",
    name = "fa"
)
/**
 * The 360 and 600 widths check the layout on narrow and wide screens.
 */
@Preview(
    group = "AddQuotesScreen",
    locale = "ru",
    name = "small ru",
    widthDp = 360
)
@Preview(
    group = "AddQuotesScreen",
    locale = "ru",
    name = "large ru",
    widthDp = 600
)
@Composable
private fun testAddQuotesScreen() {
    AppTheme {
        // The action handler is empty, so interactions in the preview have no effect.
        Surface { AddFavouriteScreen(testAddFavouriteScreenUiState) {} }
    }
}

@Preview(
    group = "AddQuotesScreenEmptyList",
    name = "ru",
    locale = "ru"
)
@Preview(
    group = "AddQuotesScreenEmptyList",
    locale = "fa",
    name = "fa"
)
@Preview(
    group = "AddQuotesScreenEmptyList",
    locale = "ru",
    name = "small ru",
    widthDp = 360
)
@Preview(
    group = "AddQuotesScreenEmptyList",
    locale = "ru",
    name = "large ru",
    widthDp = 600
)
@Composable
private fun testAddQuotesScreenEmptyList() {
    // This state has `isShowEmptyFilter` set, so these previews show `FilteredEmptyBlock` in place
    // of the list.
    AppTheme { Surface { AddFavouriteScreen(testAddFavouriteScreenFilterEmptyUiState) {} } }
}

@Preview(
    group = "ToolbarBlock",
    name = "ru",
    locale = "ru"
)
@Preview(
    group = "ToolbarBlock",
    locale = "fa",
    name = "fa"
)
@Preview(
    group = "ToolbarBlock",
    locale = "ru",
    name = "small ru",
    widthDp = 360
)
@Preview(
    group = "ToolbarBlock",
    locale = "ru",
    name = "large ru",
    widthDp = 600
)
@Composable
private fun testToolbarBlock() {
    // The toolbar is previewed alone with the same state as the full-screen preview.
    AppTheme { Surface { ToolbarBlock(testAddFavouriteScreenUiState) {} } }
}
