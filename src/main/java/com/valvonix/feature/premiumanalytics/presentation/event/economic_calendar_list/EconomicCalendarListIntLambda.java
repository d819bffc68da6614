/*
 * Holds an economic-calendar list UI state and an index. When invoked with a Composer and an
 * Integer, it passes those two values, the state and the index to one of four
 * EconomicCalendarListScreenKt methods, chosen by kind.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class EconomicCalendarListIntLambda implements Function2 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ EconomicCalendarListScreenUiState state;
    public final /* synthetic */ int index;

    /**
     * Kind is the last constructor parameter although it is stored first. Index and kind are both
     * int, so swapping them still compiles and silently picks another target.
     */
    public /* synthetic */ EconomicCalendarListIntLambda(EconomicCalendarListScreenUiState state, int index, int kind) {
        this.kind = kind;
        this.state = state;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        int changed = ((Integer) changedArg).intValue();
        // Kinds 0 to 2 have explicit cases, so 3, 7 or -1 all reach the default footer call.
        switch (kind) {
            case 0:
                return EconomicCalendarListScreenKt.recomposeListContent(this.state, this.index, composer, changed);
            case 1:
                return EconomicCalendarListScreenKt.recomposeListHeader(this.state, this.index, composer, changed);
            case 2:
                return EconomicCalendarListScreenKt.recomposeListItem(this.state, this.index, composer, changed);
            default:
                return EconomicCalendarListScreenKt.recomposeListFooter(this.state, this.index, composer, changed);
        }
    }
}
