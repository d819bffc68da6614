/*
 * Serves two slot shapes of the country filter screen. For kind 0 the first argument is a RowScope
 * and goes to applyButtonContent; for any other kind it is a PaddingValues and goes to
 * scaffoldContent. Each call also passes the captured state, the Composer and the unboxed Integer.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class EventCalendarFilterCountryRowLambda implements Function3 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ EventCalendarFilterCountryScreenUiState state;

    public /* synthetic */ EventCalendarFilterCountryRowLambda(EventCalendarFilterCountryScreenUiState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        // The type of the first argument must match kind; for example, passing a PaddingValues to
        // a kind 0 instance throws ClassCastException at the cast.
        switch (this.kind) {
            case 0:
                RowScope rowScope = (RowScope) receiver;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return EventCalendarFilterCountryScreenKt.applyButtonContent(this.state, rowScope, composer, changed);
            default:
                PaddingValues padding = (PaddingValues) receiver;
                Composer contentComposer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return EventCalendarFilterCountryScreenKt.scaffoldContent(this.state, padding, contentComposer, intValue);
        }
    }
}
