/*
 * Renders an analytics section: a header row, then the first two articles from a view model's
 * state shown side by side as news cards. The composable creates an AnalyticsArticleBlockVM tied
 * to its own coroutine scope and collects that model's uiState. Each card reads one fixed index of
 * articleList and falls back to empty strings when the list is shorter. Clicks go to the state's
 * callbacks: onClickAllArticle for the header, onClickArticle with the article id for a card.
 */
package com.valvonix.feature.home.presentation.ui.analytics

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valvonix.feature.home.R
import com.valvonix.feature.home.presentation.ui.ArticleUiState
import com.valvonix.uikit.design_system.view.news_card.NewsCard
import com.valvonix.uikit.design_system.view.news_card.NewsCardUiState
import com.valvonix.uikit.design_system.view.title.Title
import com.valvonix.uikit.design_system.view.title.state.TitleUiState

@Composable
fun AnalyticsArticleBlock(){

    // This scope is cancelled when the composable leaves the composition, so work the view model
    // launches in it stops then too.
    val scope = rememberCoroutineScope()
    // With no keys, one view model is kept for as long as this composable stays in the
    // composition; otherwise each recomposition would build a fresh model with fresh state.
    val vm = remember {
        AnalyticsArticleBlockVM(scope)
    }

    // Each new uiState value triggers recomposition, and .value reads the current snapshot.
    val state = vm.uiState.collectAsState().value

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // header
        Title(
            uiState = TitleUiState(
                title = stringResource(id = R.string.analytics),
                isShowIcon = true,
                onClick = state.onClickAllArticle
            )
        )

        Spacer(modifier = Modifier.height(4.dp))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // Both boxes use weight(1f), so they split the row's width left after the 8.dp spacer
            // equally.
            Box(
                modifier = Modifier
                    .weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                // The left card uses index 0; with an empty list it shows blank texts.
                NewsCard(
                    state = NewsCardUiState(
                        imageUrl = state.articleList.getOrNull(0)?.imageUrl ?: "",
                        title = state.articleList.getOrNull(0)?.title ?: "",
                        testTag = "AnalyticsArticleBlock",
                        date = state.articleList.getOrNull(0)?.formattedDate ?: "",
                        isLoading = state.isLoading,
                        onClick = remember(state) {
                            {
                                // If the list has no item at index 0, the click does nothing.
                                state.articleList.getOrNull(0)?.let { dto ->
                                    state.onClickArticle(dto.id)
                                }
                                // The explicit Unit makes the lambda return Unit rather than the
                                // nullable result of let.
                                Unit
                            }
                        }
                    )
                )
            }

            Spacer(modifier = Modifier.width(8.dp))

            Box(
                modifier = Modifier
                    .weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                NewsCard(
                    state = NewsCardUiState(
                        imageUrl = state.articleList.getOrNull(1)?.imageUrl ?: "",
                        title = state.articleList.getOrNull(1)?.title ?: "",
                        testTag = "AnalyticsArticleBlock",
                        date = state.articleList.getOrNull(1)?.formattedDate ?: "",
                        isLoading = state.isLoading,
                        onClick = remember(state) {
                            {
                                // With a one-item list, this right card stays blank and ignores
                                // clicks.
                                state.articleList.getOrNull(1)?.let { dto ->
                                    state.onClickArticle(dto.id)
                                }
                                Unit
                            }
                        }
                    )
                )
            }
        }
    }
}
