/*
 * Pairs a NewsScreenUiState with one Article so that a click can be forwarded without arguments.
 * Invoke passes both to the analytics screen handler when mode is 0, and to the news screen
 * handler for any other mode.
 */
package com.valvonix.feature.article.presentation.info;

import com.valvonix.domain.front_page.entity.Article;
import com.valvonix.feature.article.presentation.news.NewsScreenKt;
import com.valvonix.feature.article.presentation.news.NewsScreenUiState;

import kotlin.jvm.functions.Function0;

// Article click handler of the analytics or the news screen, chosen by mode.
public final class NewsArticleAction implements Function0 {
    public final int mode;

    public NewsArticleAction(NewsScreenUiState newsScreenUiState, Article article, int mode) {
        this.mode = mode;
        this.state = newsScreenUiState;
        this.article = article;
    }

    /**
     * The article captured at construction; every invoke reports this same instance.
     */
    public final Article article;
    public final NewsScreenUiState state;

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return AnalyticsAndInfoScreenKt.onArticleClick(this.state, this.article);
            default:
                return NewsScreenKt.onArticleClicked(this.state, this.article);
        }
    }
}
