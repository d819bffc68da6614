/*
 * Holds what the home article section needs to render and to react to input.
 */
package com.valvonix.feature.home.presentation.ui

import com.valvonix.domain.front_page.entity.Article

/**
 * The defaults pair the three placeholder articles with isLoading true.
 */
data class ArticleUiState(
    val articleList: List<Article> = emptyState,
    val isLoading: Boolean = true,
    val onClickAllArticle: () -> Unit,
    val onClickArticle: (Long) -> Unit,
    val onSwipe: (Float) -> Unit,
)
