/*
 * Wraps a main-screen state and a callback as a three-argument function used inside a Compose
 * layout scope. The first argument is the scope, the second is the Composer and the third is a
 * boxed int. Kind chooses both the target and the scope type the first argument is cast to, so an
 * instance must be called with the scope that matches its kind.
 */
package com.valvonix.quotes.presentation.main;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import com.valvonix.quotes.presentation.main.main_content.MainContentBlockKt;
import com.valvonix.quotes.presentation.main.toolbar.ToolbarBlockKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class QuotesMainScopeLambda implements Function3 {
    public final Function1 callback;
    /**
     * A value of 0 expects a BoxScope and calls pullToRefreshContent, and 1 expects a
     * LazyItemScope and calls editListItem. Any other value expects a RowScope and calls
     * navBarContent.
     */
    public final int kind;
    public final QuotesMainScreenUiState state;

    public QuotesMainScopeLambda(QuotesMainScreenUiState quotesMainScreenUiState, Function1 function1, int i) {
        this.kind = i;
        this.state = quotesMainScreenUiState;
        this.callback = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.kind;
        switch (i) {
            case 0:
                // Casts happen only inside the chosen branch, so a scope of another type throws
                // ClassCastException only when that branch runs.
                return QuotesMainScreenKt.pullToRefreshContent(this.state, this.callback, (BoxScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                return MainContentBlockKt.editListItem(this.state, this.callback, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return ToolbarBlockKt.navBarContent(this.state, this.callback, (RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
