/*
 * Wraps one of two zero-argument callbacks for an article block so it can be passed where a
 * Function0 is expected. The stored type picks which AnalyticsArticleBlockKt handler receives the
 * held article state.
 */
package com.valvonix.feature.home.presentation.ui.analytics;

import com.valvonix.feature.home.presentation.ui.ArticleUiState;

import kotlin.jvm.functions.Function0;

public final class ArticleBlockAction implements Function0 {
    public final int type;
    public final ArticleUiState state;

    public ArticleBlockAction(ArticleUiState articleUiState, int i) {
        this.type = i;
        this.state = articleUiState;
    }

    @Override
    public final Object invoke() {
        // Type 0 routes to onArticleClick; any other value, not only 1, falls to
        // onArticleShareClick.
        switch (this.type) {
            case 0:
                return AnalyticsArticleBlockKt.onArticleClick(this.state);
            default:
                return AnalyticsArticleBlockKt.onArticleShareClick(this.state);
        }
    }
}
