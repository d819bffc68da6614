/*
 * Holds an economic-calendar screen UI state. When invoked with a Composer and an Integer, it
 * passes them with the state to recomposeScreen for kind 0, or to recomposeScreenContent for every
 * other kind.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class EconomicCalendarListStateLambda implements Function2 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ EconomicCalendarListScreenUiState state;

    public /* synthetic */ EconomicCalendarListStateLambda(EconomicCalendarListScreenUiState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        // Unboxing throws NullPointerException if the second argument is null, and either cast
        // throws ClassCastException on a wrong type.
        int changed = ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                return EconomicCalendarListScreenKt.recomposeScreen(this.state, composer, changed);
            default:
                return EconomicCalendarListScreenKt.recomposeScreenContent(this.state, composer, changed);
        }
    }
}
