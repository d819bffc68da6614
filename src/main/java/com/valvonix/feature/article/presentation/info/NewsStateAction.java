/*
 * Wraps a NewsScreenUiState as a no-argument back action. Invoke returns the result of onBackClick
 * on the analytics screen when mode is 0, and of onBackClicked on the news screen for any other
 * mode.
 */
package com.valvonix.feature.article.presentation.info;

import com.valvonix.feature.article.presentation.news.NewsScreenKt;
import com.valvonix.feature.article.presentation.news.NewsScreenUiState;

import kotlin.jvm.functions.Function0;

// Back handler of the analytics or the news screen, chosen by mode.
public final class NewsStateAction implements Function0 {
    /**
     * Fixed at construction; all values other than 0 behave alike.
     */
    public final int mode;

    public NewsStateAction(NewsScreenUiState newsScreenUiState, int mode) {
        this.mode = mode;
        this.state = newsScreenUiState;
    }

    public final NewsScreenUiState state;

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return AnalyticsAndInfoScreenKt.onBackClick(this.state);
            default:
                return NewsScreenKt.onBackClicked(this.state);
        }
    }
}
