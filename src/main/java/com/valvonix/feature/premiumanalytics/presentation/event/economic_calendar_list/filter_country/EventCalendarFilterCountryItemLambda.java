/*
 * Handles lazy-list item calls for the country filter. When invoked with an item scope, an Integer
 * index, a String, a Composer and an Integer, it passes the captured state and these values to
 * countryListItem for kind 0, or to selectedCountryListItem for any other kind.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function5;

public final class EventCalendarFilterCountryItemLambda implements Function5 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ EventCalendarFilterCountryScreenUiState state;

    public /* synthetic */ EventCalendarFilterCountryItemLambda(EventCalendarFilterCountryScreenUiState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object countryArg, Object composerArg, Object changedArg) {
        // Both branches do the same casts and differ only in the target. The third argument must
        // be a String, and the second and fifth must be non-null Integers; otherwise a cast or
        // unboxing throws before any target runs.
        switch (this.kind) {
            case 0:
                LazyItemScope itemsIndexed = (LazyItemScope) scopeArg;
                int intValue = ((Integer) indexArg).intValue();
                String value = (String) countryArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return EventCalendarFilterCountryScreenKt.countryListItem(this.state, itemsIndexed, intValue, value, composer, changed);
            default:
                LazyItemScope itemScope = (LazyItemScope) scopeArg;
                int itemIndex = ((Integer) indexArg).intValue();
                String key = (String) countryArg;
                Composer itemComposer = (Composer) composerArg;
                int itemChanged = ((Integer) changedArg).intValue();
                return EventCalendarFilterCountryScreenKt.selectedCountryListItem(this.state, itemScope, itemIndex, key, itemComposer, itemChanged);
        }
    }
}
