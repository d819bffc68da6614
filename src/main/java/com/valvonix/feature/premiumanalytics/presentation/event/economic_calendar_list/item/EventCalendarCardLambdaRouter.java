/*
 * Binds an event calendar card state and an integer flags value to one of two card lambdas,
 * choosing by id on each invoke and passing the Composer and integer along.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.item;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class EventCalendarCardLambdaRouter implements Function2 {
    public final int lambdaId;
    public final EventCalendarCardUiState state;
    public final int flags;

    /**
     * Argument order differs from field order: new EventCalendarCardLambdaRouter(s, 5, 0) stores
     * flags 5 and id 0, so invoke calls lambda2(s, 5, ...). Any id other than 0 calls lambda3.
     */
    public EventCalendarCardLambdaRouter(EventCalendarCardUiState eventCalendarCardUiState, int i, int i2) {
        this.lambdaId = i2;
        this.state = eventCalendarCardUiState;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.lambdaId) {
            case 0:
                return EventCalendarCardKt.lambda2(this.state, this.flags, (Composer) p1, ((Integer) p2).intValue());
            default:
                return EventCalendarCardKt.lambda3(this.state, this.flags, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
