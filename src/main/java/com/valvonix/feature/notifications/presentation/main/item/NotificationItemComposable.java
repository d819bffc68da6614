/*
 * Captures a notification item's state, an action callback and an int. It forwards them, with the
 * call-time Composer and int, to one of two functions in NotificationItemKt.
 */
package com.valvonix.feature.notifications.presentation.main.item;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restarts a notification item composable that takes the item state and an action callback.
public final class NotificationItemComposable implements Function2 {
    /**
     * 0 selects recomposeNotificationItemState; any other value selects recomposeMainContentBlock.
     */
    public final int variant;
    public final NotificationItemUiState state;
    public final Function1 action;
    public final int number;

    public NotificationItemComposable(NotificationItemUiState state, Function1 action, int number, int variant) {
        this.variant = variant;
        this.state = state;
        this.action = action;
        this.number = number;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A wrong type or a null p2 fails here, before any target is chosen.
        Composer composer = (Composer) p1;
        int intValue = ((Integer) p2).intValue();
        switch (this.variant) {
            case 0:
                return NotificationItemKt.recomposeNotificationItemState(this.state, this.action, this.number, composer, intValue);
            default:
                return NotificationItemKt.recomposeMainContentBlock(this.state, this.action, this.number, composer, intValue);
        }
    }
}
