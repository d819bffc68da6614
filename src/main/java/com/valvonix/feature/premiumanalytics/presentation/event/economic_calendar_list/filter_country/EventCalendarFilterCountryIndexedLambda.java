/*
 * Pairs a country-filter UI state with an index. When invoked with a Composer and an Integer, it
 * passes all four values to the country list, row or checkbox method of
 * EventCalendarFilterCountryScreenKt, chosen by kind.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class EventCalendarFilterCountryIndexedLambda implements Function2 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ EventCalendarFilterCountryScreenUiState state;
    public final /* synthetic */ int index;

    /**
     * The argument order is state, index, kind. Index and kind are both int, so swapping them
     * compiles silently and changes the target instead of failing.
     */
    public /* synthetic */ EventCalendarFilterCountryIndexedLambda(EventCalendarFilterCountryScreenUiState state, int index, int kind) {
        this.kind = kind;
        this.state = state;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        int changed = ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                return EventCalendarFilterCountryScreenKt.recomposeCountryList(this.state, this.index, composer, changed);
            case 1:
                return EventCalendarFilterCountryScreenKt.recomposeCountryRow(this.state, this.index, composer, changed);
            default:
                return EventCalendarFilterCountryScreenKt.recomposeCountryCheckbox(this.state, this.index, composer, changed);
        }
    }
}
