/*
 * Holds the immutable state the news screen renders: the paged article flow, category chips, extra
 * articles, a title, and the back and article click callbacks.
 */
package com.valvonix.feature.article.presentation.news

import androidx.paging.PagingData
import com.valvonix.domain.front_page.entity.Article
import com.valvonix.uikit.design_system.view.chips.ChipsItemUiState
import kotlinx.coroutines.flow.Flow

data class NewsScreenUiState(
    val newsPagingDataFlow: Flow<PagingData<Article>>,
    val chips: List<ChipsItemUiState> = emptyList(),
    val infoArticles: List<Article> = emptyList(),
    val title: String = "",
    val onClickBack: () -> Unit,
    val onClickArticle: (Long) -> Unit,
)
