/*
 * Renders an info block with a titled header and a row of two equal-width article cards. The
 * composable builds its view model once, collects that model's UI state and shows the first two
 * entries of the article list in the cards. Taps on the header arrow and on a card go to callbacks
 * carried in that state.
 */
package com.valvonix.feature.home.presentation.ui.info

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.valvonix.feature.home.R
import com.valvonix.feature.home.presentation.ui.ArticleItem
import com.valvonix.uikit.design_system.view.title.Title
import com.valvonix.uikit.design_system.view.title.state.TitleUiState

@Composable
fun InfoArticleBlock() {
    val scope = rememberCoroutineScope()
    // remember keeps one view model across recompositions; the scope it receives is cancelled when
    // this block leaves composition.
    val viewModel: InfoArticleBlockVM = remember { InfoArticleBlockVM(scope) }
    // Each new value emitted by uiState triggers a recomposition with the updated list, loading
    // flag and callbacks.
    val uiState by viewModel.uiState.collectAsState()

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Title(
            state = TitleUiState(
                title = stringResource(R.string.info),
                isWithArrow = true,
                onClickAll = uiState.onClickAllArticle,
            ),
        )
        Spacer(Modifier.height(4.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // getOrNull returns null instead of throwing when the list is empty, so the card then
            // gets empty title, subtitle and image strings.
            val firstItem = uiState.articleList.getOrNull(0)
            // weight(1f) on both boxes splits the row's width left after the 8dp spacer evenly
            // between the two cards.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                ArticleItem(
                    title = firstItem?.title ?: "",
                    subtitle = firstItem?.formattedDate ?: "",
                    isLoading = uiState.isLoading,
                    height = 120.dp,
                    imageUrl = firstItem?.imageUrl ?: "",
                    maxLines = 3,
                    onClick = { firstItem?.let { uiState.onClickArticle(it.id) } }
                )
            }
            Spacer(Modifier.width(8.dp))

            // With a one-entry list this is null, so only the first card shows content and a tap
            // on the second card does nothing.
            val secondItem = uiState.articleList.getOrNull(1)
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart
            ){
                ArticleItem(
                    title = secondItem?.title ?: "",
                    subtitle = secondItem?.formattedDate ?: "",
                    isLoading = uiState.isLoading,
                    height = 120.dp,
                    imageUrl = secondItem?.imageUrl ?: "",
                    maxLines = 3,
                    onClick = { secondItem?.let { uiState.onClickArticle(it.id) } }
                )
            }
        }
    }
}
