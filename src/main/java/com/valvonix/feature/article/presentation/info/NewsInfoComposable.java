/*
 * Supplies the body of the analytics screen or of the news screen as a Compose content function
 * built from a single NewsScreenUiState. Compose calls invoke with its composer and an int. These
 * are cast, unboxed and passed on, together with the held state, to the renderer chosen by mode.
 */
package com.valvonix.feature.article.presentation.info;

import androidx.compose.runtime.Composer;

import com.valvonix.feature.article.presentation.news.NewsScreenKt;
import com.valvonix.feature.article.presentation.news.NewsScreenUiState;

import kotlin.jvm.functions.Function2;

// Renders the analytics or the news screen body, chosen by mode.
public final class NewsInfoComposable implements Function2 {
    public final int mode;

    public NewsInfoComposable(NewsScreenUiState newsScreenUiState, int mode) {
        this.mode = mode;
        this.state = newsScreenUiState;
    }

    public final NewsScreenUiState state;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int mode = this.mode;
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        switch (mode) {
            case 0:
                return AnalyticsAndInfoScreenKt.renderScreenContent(this.state, composer, intValue);
            default:
                return NewsScreenKt.newsScreenBody(this.state, composer, intValue);
        }
    }
}
