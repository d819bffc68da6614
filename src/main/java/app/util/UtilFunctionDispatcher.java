/*
 * Dispatches a single-argument call to one of four functions chosen by variant: two ArticleUtil
 * functions taking a regex MatchResult, an active-cell function taking a LazyListScope, and a
 * toolbar function taking a QuotesMainScreenUiAction.
 */
package app.util;

import androidx.compose.foundation.lazy.LazyListScope;

import com.valvonix.domain.front_page.util.ArticleUtil;
import com.valvonix.feature.design_system.presentation.active_cell.DesignSystemActiveCellScreenKt;
import com.valvonix.quotes.presentation.main.QuotesMainScreenUiAction;
import com.valvonix.quotes.presentation.main.toolbar.ComposableSingletons$ToolbarBlockKt;

import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;

public final class UtilFunctionDispatcher implements Function1 {
    // Selects which function is applied to the argument.
    public final int variant;

    public UtilFunctionDispatcher(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        // The argument is cast for the chosen variant, so a wrong type throws ClassCastException;
        // any variant other than 0 to 2 takes the toolbar path.
        switch (this.variant) {
            case 0:
                return ArticleUtil.extractSecondGroup((MatchResult) argument);
            case 1:
                return ArticleUtil.extractFirstGroup((MatchResult) argument);
            case 2:
                return DesignSystemActiveCellScreenKt.buildCellList((LazyListScope) argument);
            default:
                return ComposableSingletons$ToolbarBlockKt.ignoreToolbarAction((QuotesMainScreenUiAction) argument);
        }
    }
}
