/*
 * Wraps a held ArticleDetailScreenUiState as a no-argument Kotlin function. Its invoke forwards
 * the state to one of three ArticleDetailScreenKt handlers and returns that handler's result.
 */
package com.valvonix.feature.article.presentation.detail;

import kotlin.jvm.functions.Function0;

// Runs one of the article detail screen actions, chosen by mode.
public final class ArticleDetailSelectorFunction implements Function0 {
    public final int mode;

    public ArticleDetailSelectorFunction(ArticleDetailScreenUiState articleDetailScreenUiState, int mode) {
        this.mode = mode;
        this.state = articleDetailScreenUiState;
    }

    public final ArticleDetailScreenUiState state;

    @Override
    public final Object invoke() {
        // Mode 0 goes to onShowImageRequested and 1 to invokeOnClickShare; every other value, for
        // example 2 or 7, goes to logWebViewUrl.
        switch (this.mode) {
            case 0:
                return ArticleDetailScreenKt.onShowImageRequested(this.state);
            case 1:
                return ArticleDetailScreenKt.invokeOnClickShare(this.state);
            default:
                return ArticleDetailScreenKt.logWebViewUrl(this.state);
        }
    }
}
