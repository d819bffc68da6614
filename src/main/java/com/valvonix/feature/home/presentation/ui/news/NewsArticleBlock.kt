/*
 * Draws the news section: a title row whose tap opens all articles, then a horizontal pager of
 * news cards. Its state comes from a view model built once per composition on the composition's
 * coroutine scope. Page changes in the pager are reported back to that view model through onSwipe.
 */
package com.valvonix.feature.home.presentation.ui.news

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valvonix.feature.home.R
import com.valvonix.uikit.design_system.view.news_card.NewsCard
import com.valvonix.uikit.design_system.view.news_card.NewsCardUiState
import com.valvonix.uikit.design_system.view.title.Title
import com.valvonix.uikit.design_system.view.title.state.TitleUiState
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState

@OptIn(ExperimentalPagerApi::class)
@Composable
fun NewsArticleBlock() {
    val coroutineScope = rememberCoroutineScope()
    // remember keeps one view model across recompositions. Its scope comes from
    // rememberCoroutineScope and is cancelled when this composable leaves the composition.
    val viewModel = remember {
        NewsArticleBlockVM(
            coroutineScope
        )
    }
    val uiState = viewModel.uiState.collectAsState().value

    val pagerState = rememberPagerState()

    // Keyed on the current page, so it runs on first composition and again after each page change.
    // Each run passes the offset as read at that moment.
    LaunchedEffect(pagerState.currentPage) {
        uiState.onSwipe(pagerState.currentPageOffset)
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Title(
            TitleUiState(
                title = stringResource(R.string.news),
                isShowIcon = true,
                onClick = uiState.onClickAllArticle
            )
        )

        Spacer(modifier = Modifier.height(4.dp))

        // The page count follows the list size, so an empty list shows only the title.
        HorizontalPager(
            count = uiState.articleList.size,
            modifier = Modifier.fillMaxWidth(),
            state = pagerState,
            contentPadding = PaddingValues(horizontal = 16.dp),
            itemSpacing = 8.dp,
        ) { position ->
            uiState.articleList.getOrNull(position)?.let {
                // getOrNull skips any position outside the list. Each card shares the block's
                // loading flag and passes its own article id when tapped.
                NewsCard(
                    NewsCardUiState(
                        imageUrl = it.imageUrl,
                        title = it.title,
                        date = it.formattedDate,
                        testTag = "NewsArticleBlock",
                        isLoading = uiState.isLoading,
                        onClick = { uiState.onClickArticle(it.id) }
                    )
                )
            }
        }
    }
}
