/*
 * Composable content callback for the active sessions screen that holds a UI state and a view
 * model. It chooses between two render functions by an index fixed at construction.
 */
package com.valvonix.feature.active_sessions.presentation.sessions;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ActiveSessionContent implements Function2 {
    public final int index;
    public final ActiveSessionUiState state;
    public final ActiveSessionScreenVM vm;

    public ActiveSessionContent(ActiveSessionUiState activeSessionUiState, ActiveSessionScreenVM activeSessionScreenVM, int n) {
        this.index = n;
        this.state = activeSessionUiState;
        this.vm = activeSessionScreenVM;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int index = this.index;
        Composer composer = (Composer)object;
        int intValue = (Integer)object2;
        // Index 0 falls through to ActiveSessionScreen$lambda$0$lambda$3, and any other value
        // renders CurrentSessionSection$lambda$9. Both receive the state, view model, Composer and
        // integer flags in that order.
        switch (index) {
            default: {
                return ActiveSessionScreenKt.CurrentSessionSection$lambda$9(this.state, this.vm, composer, intValue);
            }
            case 0:
        }
        return ActiveSessionScreenKt.ActiveSessionScreen$lambda$0$lambda$3(this.state, this.vm, composer, intValue);
    }
}
