/*
 * Shows a paged news feed: NewsScreen gets NewsScreenVM, turns its uiState flow into Compose
 * state, and passes it to NewsContent inside a ScreenContainer. NewsContent stacks a nav bar, a
 * row of chips and a list area under each other. The list area reads the article paging flow from
 * the same state. While the paging refresh is loading it shows placeholder rows; otherwise it
 * shows the loaded articles, wiring each article's click to the state's onClickArticle callback.
 */
package com.valvonix.feature.article.presentation.news

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.valvonix.domain.front_page.entity.Article
import com.valvonix.feature.article.R
import com.valvonix.feature.article.presentation.ui.pagingScene
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainer
import com.valvonix.uikit.design_system.modifier.placeholder
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.chips.ChipsSizeState
import com.valvonix.uikit.design_system.view.chips.ChipsView
import com.valvonix.uikit.design_system.view.chips.ChipsViewUiState
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.uikit.utils.testTagAndId

/**
 * Stateless: everything shown and every callback comes from the passed NewsScreenUiState, so it
 * can be rendered with a hand-built state.
 */
@Composable
fun NewsContent(state: NewsScreenUiState) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppThemeParam.colors.backgroundPrimary)
            .testTagAndId("AccountListColumn"),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The arrow calls the same onClickBack that NewsScreen hands to ScreenContainer, so both
        // back paths run the one handler.
        NavBar(
            iconState = NavBarIconState.Arrow { state.onClickBack() },
            titleState = NavBarTitleState.Texts(
                title = stringResource(R.string.news),
            )
        )

        ChipsView(
            uiState = ChipsViewUiState(
                chips = state.chips,
                size = ChipsSizeState.M
            )
        )

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            val items: LazyPagingItems<Article> = state.newsPagingDataFlow.collectAsLazyPagingItems()
            // Created before the loading branch, so the remembered scroll state stays in
            // composition while placeholders show, and the list reuses it when loading ends.
            val listState = rememberLazyListState()

            // Only the refresh state is checked, so any refresh swaps the whole list for
            // placeholders, while loading further pages keeps the list shown.
            if (items.loadState.refresh is LoadState.Loading) {
                // Show placeholders
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Gives 15 rows: indices 0, 3, 6, 9 and 12 are single 80dp bars, and the other
                    // 10 rows hold two 110dp boxes.
                    repeat(15) { index ->
                        Row(
                            modifier = Modifier
                                .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            if (index % 3 == 0) {
                                // Full-width placeholder row
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(80.dp)
                                        .placeholder(true)
                                )
                            } else {
                                // Two-column placeholder row
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .weight(1f)
                                        .height(110.dp)
                                        .placeholder(true)
                                )
                                // Both boxes carry weight(1f), so they split the width left after
                                // this 8dp gap equally.
                                Spacer(Modifier.width(8.dp))
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .weight(1f)
                                        .height(110.dp)
                                        .placeholder(true)
                                )
                            }
                        }
                    }
                }
            } else {
                // Show actual items
                LazyColumn(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxSize(),
                    state = listState
                ) {
                    // Reading items[index] is what lets paging load more pages as rows come into
                    // view. Null entries draw nothing.
                    items(items.itemCount) { index ->
                        items[index]?.let { item ->
                            NewsOrArticleItem(
                                item.copy(
                                    onClick = { state.onClickArticle(item.id) }
                                )
                            )
                        }
                    }
                    // Extra paging content goes after all article rows in the same LazyColumn and
                    // is given the same paging items.
                    pagingScene(items)
                }
            }
        }
    }
}

@Composable
fun NewsScreen() {
    // viewModel() returns the instance kept by the nearest ViewModelStoreOwner, so recompositions
    // share one VM.
    val vm: NewsScreenVM = viewModel()
    // Each new uiState value recomposes this screen and NewsContent with the new state.
    val uiState by vm.uiState.collectAsState()

    ScreenContainer(
        backgroundColor = AppThemeParam.colors.backgroundPrimary,
        onBack = uiState.onClickBack
    ) {
        NewsContent(uiState)
    }
}
