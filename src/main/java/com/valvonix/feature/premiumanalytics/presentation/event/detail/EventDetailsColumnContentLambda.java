/*
 * Captures a ColumnScope, the event details UI state and a change mask. invoke sends them with the
 * Composer and change flags to the currency block when classId is 0, and otherwise to the event
 * date block.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.detail;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class EventDetailsColumnContentLambda implements Function2 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int classId;
    public final ColumnScope scope;
    public final EventDetailsScreenUiState uiState;
    /**
     * Captured once at construction and passed as the third argument. It is separate from the
     * per-call flags that arrive as invoke's second argument.
     */
    public final int changed;

    public EventDetailsColumnContentLambda(ColumnScope columnScope, EventDetailsScreenUiState eventDetailsScreenUiState, int i, int i2) {
        this.classId = i2;
        this.scope = columnScope;
        this.uiState = eventDetailsScreenUiState;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        switch (i) {
            case 0:
                return EventDetailsScreenKt.updateCurrencyBlock(this.scope, this.uiState, this.changed, composer, intValue);
            default:
                return EventDetailsScreenKt.updateEventDateBlock(this.scope, this.uiState, this.changed, composer, intValue);
        }
    }
}
