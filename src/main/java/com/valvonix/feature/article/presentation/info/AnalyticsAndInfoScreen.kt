/*
 * Renders a screen with a navigation bar, a chips row and a paged article list, all driven by one
 * NewsScreenUiState. AnalyticsAndInfoScreen creates the view model once, collects its state and
 * passes it to AnalyticsAndInfoContent. AnalyticsAndInfoContent turns the state's paging flow into
 * LazyPagingItems and picks skeleton placeholders or the real list from the refresh load state.
 * populateArticleList then fills the lazy list, rewriting each article's click handler. Both the
 * screen container's back handling and the nav bar arrow call the same state.onClickBack.
 */
package com.valvonix.feature.article.presentation.info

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
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems

import com.valvonix.domain.front_page.entity.Article
import com.valvonix.feature.article.presentation.news.NewsOrArticleItem
import com.valvonix.feature.article.presentation.news.NewsScreenUiState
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

@Composable
fun AnalyticsAndInfoScreen() {
    val scope = rememberCoroutineScope()
    // remember keeps one view model instance across recompositions. The scope from
    // rememberCoroutineScope is cancelled when this composable leaves the composition. Each new
    // state emission recomposes the screen with the latest value.
    val uiState = remember { AnalyticsAndInfoScreenVM(scope) }.uiState.collectAsState().value
    ScreenContainer(backgroundColor = AppThemeParam.colors.backgroundPrimary, onBack = uiState.onClickBack) {
        AnalyticsAndInfoContent(uiState)
    }
}

@Composable
private fun AnalyticsAndInfoContent(state: NewsScreenUiState) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppThemeParam.colors.backgroundPrimary)
            .testTagAndId("AccountListColumn"),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        NavBar(
            iconState = NavBarIconState.Arrow { state.onClickBack() },
            titleState = NavBarTitleState.Texts(state.title)
        )
        ChipsView(ChipsViewUiState(chips = state.chips, size = ChipsSizeState.M))

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The paging flow is collected here, so only the list area recomposes on paging
            // updates, not the nav bar or chips.
            val items = state.newsPagingDataFlow.collectAsLazyPagingItems()

            // Only the refresh state is checked. Both NotLoading and Error take the else branch
            // and show the list, even when it has no items.
            when (items.loadState.refresh) {
                is LoadState.Loading -> {
                    // Skeleton placeholders while the first page is loading
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Fifteen skeleton rows are drawn. Rows at indices 0, 3, 6, 9 and 12 are a
                        // single 80dp full-width block. The other ten rows are split into two
                        // 110dp blocks.
                        repeat(15) { index ->
                            Row(
                                modifier = Modifier
                                    .padding(start = 16.dp, end = 16.dp, top = 12.dp)
                                    .fillMaxWidth(),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                if (index % 3 == 0) {
                                    Box(modifier = Modifier
                                        .fillMaxWidth()
                                        .height(80.dp)
                                        .placeholder(true))
                                } else {
                                    // weight(1f) on both boxes gives each half of the row width
                                    // that is left after the 8dp spacer. The modifier value is
                                    // shared, so both halves stay the same size.
                                    val halfHorizontalFillModifier = Modifier
                                        .fillMaxWidth()
                                        .weight(1f)

                                    Box(
                                        modifier = halfHorizontalFillModifier
                                            .height(110.dp)
                                            .placeholder(true),
                                    )
                                    Spacer(modifier = Modifier.width(8.dp))
                                    Box(
                                        modifier = halfHorizontalFillModifier
                                            .height(110.dp)
                                            .placeholder(true),
                                    )
                                }
                            }
                        }
                    }
                }
                else -> {
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = 16.dp)
                    ) {
                        populateArticleList(items, state)
                    }
                }
            }
        }
    }
}

private fun LazyListScope.populateArticleList(items: LazyPagingItems<Article>, state: NewsScreenUiState) {
    // The key uses the article id once the item is loaded and falls back to its index while it is
    // null. Because of this, a slot's key changes when its article arrives.
    items(
        count = items.itemCount,
        key = { index ->
            items[index]?.id ?: index
        },
    ) { index ->
        items[index]?.let { item ->
            NewsOrArticleItem(item.copy(onClick = { state.onClickArticle(item.id) }))
        }
    }

    // pagingScene is called after the article rows, so anything it adds to the list comes after
    // them.
    pagingScene(items)
}
