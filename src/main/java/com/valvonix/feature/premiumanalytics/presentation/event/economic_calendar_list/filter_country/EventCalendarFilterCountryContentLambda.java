/*
 * Holds a country-filter screen UI state and routes each call with a Composer and an Integer to
 * one of three EventCalendarFilterCountryScreenKt methods. The kind set at construction picks the
 * target: 0 for the screen, 1 for the top bar, any other value for the bottom bar.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class EventCalendarFilterCountryContentLambda implements Function2 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ EventCalendarFilterCountryScreenUiState state;

    /**
     * Kind is the last parameter and is final, so a given instance always calls the same target
     * with the same state.
     */
    public /* synthetic */ EventCalendarFilterCountryContentLambda(EventCalendarFilterCountryScreenUiState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        int changed = ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                return EventCalendarFilterCountryScreenKt.recomposeScreen(this.state, composer, changed);
            case 1:
                return EventCalendarFilterCountryScreenKt.recomposeTopBar(this.state, composer, changed);
            default:
                return EventCalendarFilterCountryScreenKt.recomposeBottomBar(this.state, composer, changed);
        }
    }
}
