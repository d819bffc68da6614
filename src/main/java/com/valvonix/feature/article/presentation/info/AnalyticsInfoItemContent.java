/*
 * Serves as a four-argument lazy list item callback shared by the analytics screen and the news
 * screen. It keeps the paging items and the NewsScreenUiState from construction. On invoke it
 * casts the item scope and composer, unboxes the index and the trailing int, and forwards
 * everything to the render function picked by mode.
 */
package com.valvonix.feature.article.presentation.info;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.paging.compose.LazyPagingItems;

import com.valvonix.feature.article.presentation.news.NewsScreenKt;
import com.valvonix.feature.article.presentation.news.NewsScreenUiState;

import kotlin.jvm.functions.Function4;

// Renders a single list item of the analytics or the news screen, chosen by mode.
public final class AnalyticsInfoItemContent implements Function4 {
    public final int mode;

    public AnalyticsInfoItemContent(LazyPagingItems lazyPagingItems, NewsScreenUiState newsScreenUiState, int mode) {
        this.mode = mode;
        this.items = lazyPagingItems;
        this.state = newsScreenUiState;
    }

    public final LazyPagingItems items;

    public final NewsScreenUiState state;

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        int mode = this.mode;
        LazyItemScope lazyItemScope = (LazyItemScope) scopeArg;
        // Unboxing throws NullPointerException on null, and the cast throws ClassCastException on
        // a non-Integer, so a bad argument fails before anything is rendered.
        int intValue = ((Integer) indexArg).intValue();
        Composer composer = (Composer) composerArg;
        int changed = ((Integer) changedArg).intValue();
        switch (mode) {
            case 0:
                return AnalyticsAndInfoScreenKt.renderArticleItem(this.items, this.state, lazyItemScope, intValue, composer, changed);
            default:
                return NewsScreenKt.newsListItem(this.items, this.state, lazyItemScope, intValue, composer, changed);
        }
    }
}
