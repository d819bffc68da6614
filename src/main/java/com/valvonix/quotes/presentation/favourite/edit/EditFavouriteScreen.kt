/*
 * Builds the Compose screen for editing favourites. The public EditQuotesScreen creates an
 * EditFavouriteScreenVM tied to the composition's coroutine scope, collects its uiStateFlow and
 * passes that state and processAction to the internal overload. The overload draws a toolbar and a
 * pull-to-refresh area. That area holds either a drag-and-drop list of symbol ids or an
 * empty-state message. Back presses, refresh pulls and drags all become
 * EditFavouriteScreenUiAction values sent to onAction, so all screen data comes from uiState.
 * Previews at the end render the screen and toolbar with fixed test state.
 */
package com.valvonix.quotes.presentation.favourite.edit

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valvonix.feature.qoutes.R
import com.valvonix.quotes.presentation.favourite.edit.item.FavouriteEditItem
import com.valvonix.quotes.presentation.favourite.edit.toolbar.ToolbarBlock
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.utils.testTagAndId
import com.valvonix.uikit.view.list.dragdroplist.DragDropList
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
fun EditQuotesScreen() {
    val scope = rememberCoroutineScope()
    // The view model is remembered with no keys, so one instance lasts as long as this
    // composition. It gets the composition's scope, so its coroutines are cancelled when the
    // screen leaves composition.
    val viewModel = remember { EditFavouriteScreenVM(scope) }
    val uiState by viewModel.uiStateFlow.collectAsState()
    // The action lambda is remembered and keyed on viewModel, so recomposition passes the same
    // instance down. Children that take onAction then see an unchanged parameter.
    EditQuotesScreen(
        uiState = uiState,
        onAction = remember(viewModel) { viewModel::processAction }
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
@Suppress("LongMethod")
internal fun EditQuotesScreen(
    uiState: EditFavouritesScreenUiState,
    onAction: (EditFavouriteScreenUiAction) -> Unit
) {
    val state = rememberPullToRefreshState()
    val systemUiController = rememberSystemUiController()

    // These bar colours are set on every recomposition, not inside an effect. The order matters:
    // setSystemBarsColor colours both the status and navigation bars, then the next call overrides
    // only the navigation bar with the elevated colour.
    systemUiController.setSystemBarsColor(
        color = AppThemeParam.colors.backgroundPrimary,
        darkIcons = true
    )

    systemUiController.setNavigationBarColor(
        color = AppThemeParam.colors.backgroundPrimaryElevated,
        darkIcons = true
    )

    // System back is intercepted here. Leaving the screen depends entirely on how OnBack is
    // handled.
    BackHandler(onBack = { onAction(EditFavouriteScreenUiAction.OnBack) })

    // Scaffold padding goes on the refresh box so content starts below the toolbar. The spinner
    // shows for either flag: for example, isLoading true with isRefresh false still shows the
    // indicator.
    Scaffold(topBar = { ToolbarBlock(onAction) }, containerColor = AppThemeParam.colors.backgroundPrimary) { padding ->
        PullToRefreshBox(
            isRefreshing = uiState.isRefresh || uiState.isLoading,
            onRefresh = { onAction(EditFavouriteScreenUiAction.OnRefresh) },
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            state = state,
            indicator = {
                PullToRefreshDefaults.Indicator(
                    modifier = Modifier.align(Alignment.TopCenter),
                    isRefreshing = uiState.isRefresh || uiState.isLoading,
                    containerColor = AppThemeParam.colors.backgroundPrimary,
                    state = state,
                )
            },
            content = {
                when {
                    // Only a non-empty symbolIds list selects the list. An empty list shows
                    // EmptyBlock even while loading, with the indicator drawn above it.
                    uiState.symbolIds.isNotEmpty() -> FavouriteListBlock(uiState, onAction)

                    else -> EmptyBlock()
                }
            }
        )
    }
}

@Composable
private fun EmptyBlock() {
    // The Box aligns to TopStart, but the Column overrides this with its own Center alignment.
    // Both texts then centre horizontally inside the Column.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Column(
            Modifier.align(Alignment.Center).padding(horizontal = 24.dp),
            Arrangement.Top,
            Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.quotes_edit_favourite_empty_list_title),
                modifier = Modifier
                    .testTagAndId("EmptyBlock.Title")
                    .align(Alignment.CenterHorizontally),
                color = AppThemeParam.colors.textHeadline,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppThemeParam.typography.fontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 25.sp
            )
            // Gap between the title and the message.
            Spacer(Modifier.height(12.dp))
            Text(
                text = stringResource(R.string.quotes_edit_favourite_empty_list_message),
                modifier = Modifier
                    .testTagAndId("EmptyBlock.Message")
                    .align(Alignment.CenterHorizontally),
                color = AppThemeParam.colors.textSecondary,
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = AppThemeParam.typography.fontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 22.sp
            )
        }
    }
}

@Composable
private fun FavouriteListBlock(
    uiState: EditFavouritesScreenUiState,
    onAction: (EditFavouriteScreenUiAction) -> Unit
) {
    // This scope belongs to the list block and is shared by every item composable.
    val coroutineScope = rememberCoroutineScope()
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Spacer(Modifier.height(8.dp))
        Box(modifier = Modifier.padding(horizontal = 16.dp), contentAlignment = Alignment.TopStart) {
            // onMove fires for each step of a drag and onCompleted fires once when the drag ends,
            // both with the two indices. Dragging is allowed only when neither isSkeleton nor
            // isRefresh is true; isLoading does not affect it.
            DragDropList(
                items = uiState.symbolIds,
                onMove = { index1: Int, index2: Int ->
                    onAction(EditFavouriteScreenUiAction.OnMoveOneItem(index1, index2))
                },
                onCompleted = { index1: Int, index2: Int ->
                    onAction(
                        EditFavouriteScreenUiAction.OnMoveEnd(
                            index1,
                            index2
                        )
                    )
                },
                isDragAllowed = !uiState.isSkeleton && !uiState.isRefresh,
                itemPaddings = 16.dp,
                backgroundColor = AppThemeParam.colors.backgroundPrimaryElevated,
                content = { _: Int, item: String ->
                    FavouriteEditItem(item, coroutineScope)
                }
            )
        }
        // Bottom spacing after the list.
        Spacer(Modifier.height(24.dp))
    }
}

@Preview(group = "EditQuotesScreen", locale = "ru", name = "ru")
@Preview(group = "EditQuotesScreen", locale = "fa", name = "fa")
@Preview(group = "EditQuotesScreen", locale = "ru", name = "small ru", widthDp = 360)
@Preview(group = "EditQuotesScreen", locale = "ru", name = "large ru", widthDp = 600)
@Composable
private fun testEditQuotesScreen() = AppTheme {
    // The previews use fixed test state and a no-op handler. They cover the ru and right-to-left
    // fa locales and widths of 360 and 600 dp.
    EditQuotesScreen(uiState = testEditFavouritesScreenUiState, onAction = {})
}

@Preview(group = "ToolbarBlock", locale = "ru", name = "ru")
@Preview(group = "ToolbarBlock", locale = "fa", name = "fa")
@Preview(group = "ToolbarBlock", locale = "ru", name = "small ru", widthDp = 360)
@Preview(group = "ToolbarBlock", locale = "ru", name = "large ru", widthDp = 600)
@Composable
private fun testToolbarBlock() = AppTheme {
    // Renders the toolbar alone with a no-op action handler.
    ToolbarBlock {}
}
