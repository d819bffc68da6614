/*
 * Adapts the Kotlin two-argument function interface so Compose can call one of two
 * ArticleDetailScreenKt render functions with the held ArticleDetailScreenUiState. The constructor
 * fixes mode and state, and invoke casts the composer, unboxes the int and forwards all three.
 */
package com.valvonix.feature.article.presentation.detail;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

// Renders one of the article detail screen parts, chosen by mode.
public final class ArticleDetailComposeFunction implements Function2 {
    public final int mode;

    public ArticleDetailComposeFunction(ArticleDetailScreenUiState articleDetailScreenUiState, int mode) {
        this.mode = mode;
        this.state = articleDetailScreenUiState;
    }

    public final ArticleDetailScreenUiState state;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int mode = this.mode;
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        // Only 0 selects the image dialog content; any other mode, such as 1 or -3, renders the
        // share icon.
        switch (mode) {
            case 0:
                return ArticleDetailScreenKt.renderImageDialogContent(this.state, composer, intValue);
            default:
                return ArticleDetailScreenKt.renderShareIcon(this.state, composer, intValue);
        }
    }
}
