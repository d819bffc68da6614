/*
 * Fills a LazyListScope with the article list of either the analytics screen or the news screen.
 * The paging items and the NewsScreenUiState are fixed at construction. Each invoke casts its one
 * argument to the scope and hands all three to populateArticleList for mode 0, or to buildNewsList
 * otherwise, returning that call's result.
 */
package com.valvonix.feature.article.presentation.info;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.paging.compose.LazyPagingItems;

import com.valvonix.feature.article.presentation.news.NewsScreenKt;
import com.valvonix.feature.article.presentation.news.NewsScreenUiState;

import kotlin.jvm.functions.Function1;

// Fills the article list of the analytics or the news screen, chosen by mode.
public final class NewsInfoListBuilder implements Function1 {
    public final int mode;

    public NewsInfoListBuilder(LazyPagingItems lazyPagingItems, NewsScreenUiState newsScreenUiState, int mode) {
        this.mode = mode;
        this.items = lazyPagingItems;
        this.state = newsScreenUiState;
    }

    /**
     * Shared source of list data for both modes.
     */
    public final LazyPagingItems items;

    public final NewsScreenUiState state;

    @Override
    public final Object invoke(Object argument) {
        int mode = this.mode;
        switch (mode) {
            case 0:
                return AnalyticsAndInfoScreenKt.populateArticleList(this.items, this.state, (LazyListScope) argument);
            default:
                return NewsScreenKt.buildNewsList(this.items, this.state, (LazyListScope) argument);
        }
    }
}
