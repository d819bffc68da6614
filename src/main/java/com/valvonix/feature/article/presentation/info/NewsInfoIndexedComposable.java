/*
 * Works like the plain body wrapper but also keeps an int fixed at construction. That int is
 * passed to the recompose function along with the NewsScreenUiState, the composer and the int
 * Compose supplies. The stored index is the same on every call, while the trailing int is read
 * fresh from each invocation.
 */
package com.valvonix.feature.article.presentation.info;

import androidx.compose.runtime.Composer;

import com.valvonix.feature.article.presentation.news.NewsScreenKt;
import com.valvonix.feature.article.presentation.news.NewsScreenUiState;

import kotlin.jvm.functions.Function2;

// Recomposes the analytics or the news screen content with a stored int, chosen by mode.
public final class NewsInfoIndexedComposable implements Function2 {
    public final int mode;

    public NewsInfoIndexedComposable(NewsScreenUiState newsScreenUiState, int index, int mode) {
        this.mode = mode;
        this.state = newsScreenUiState;
        this.index = index;
    }

    public final int index;

    public final NewsScreenUiState state;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int mode = this.mode;
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        // Both branches forward the same stored index; only the target differs, and 0 selects the
        // analytics screen.
        switch (mode) {
            case 0:
                int infoIndex = index;
                return AnalyticsAndInfoScreenKt.recomposeContent(this.state, infoIndex, composer, intValue);
            default:
                int newsIndex = index;
                return NewsScreenKt.recomposeNewsContent(this.state, newsIndex, composer, intValue);
        }
    }
}
