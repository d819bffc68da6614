/*
 * Holds an ArticleDetailScreenUiState together with a Compose MutableState. When invoked with no
 * arguments, it passes both to one of two ArticleDetailScreenKt back handlers and returns that
 * handler's result. Whichever handler is chosen gets the same MutableState instance captured at
 * construction.
 */
package com.valvonix.feature.article.presentation.detail;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

// Runs one of the back actions of the article detail screen, chosen by mode.
public final class ArticleDetailStateFunction implements Function0 {
    public final int mode;

    public ArticleDetailStateFunction(ArticleDetailScreenUiState articleDetailScreenUiState, MutableState mutableState, int mode) {
        this.mode = mode;
        this.state = articleDetailScreenUiState;
        this.stateHolder = mutableState;
    }

    public final MutableState stateHolder;

    public final ArticleDetailScreenUiState state;

    @Override
    public final Object invoke() {
        // Only mode 0 uses invokeOnClickBackFromScreen; all other values use invokeOnClickBack.
        switch (this.mode) {
            case 0:
                return ArticleDetailScreenKt.invokeOnClickBackFromScreen(this.state, this.stateHolder);
            default:
                return ArticleDetailScreenKt.invokeOnClickBack(this.state, this.stateHolder);
        }
    }
}
