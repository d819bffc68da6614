/*
 * Holds the notifications screen state, an action callback and an int. It forwards them, along
 * with the call-time Composer and int, to one of two screen functions in
 * NotificationsMainScreenKt.
 */
package com.valvonix.feature.notifications.presentation.main;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restarts a notifications screen composable that takes the screen state and an action callback.
public final class NotificationsMainStateComposable implements Function2 {
    /**
     * 0 calls recomposeMainScreen; every other value calls recomposeMainScreenBody.
     */
    public final int variant;
    public final NotificationsMainScreenUiState state;
    public final Function1 action;
    public final int number;

    public NotificationsMainStateComposable(NotificationsMainScreenUiState state, Function1 action, int number, int variant) {
        this.variant = variant;
        this.state = state;
        this.action = action;
        this.number = number;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A non-Composer p1 or a null p2 fails here, before the variant is checked.
        Composer composer = (Composer) p1;
        int intValue = ((Integer) p2).intValue();
        switch (this.variant) {
            case 0:
                return NotificationsMainScreenKt.recomposeMainScreen(this.state, this.action, this.number, composer, intValue);
            default:
                return NotificationsMainScreenKt.recomposeMainScreenBody(this.state, this.action, this.number, composer, intValue);
        }
    }
}
