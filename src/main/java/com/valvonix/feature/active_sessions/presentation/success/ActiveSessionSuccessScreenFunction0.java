/*
 * Wraps one of three click actions of an ActiveSessionSuccessScreenVM as a no-argument function.
 * The index set at construction decides which ActiveSessionSuccessScreenKt helper receives the
 * stored view model when invoke runs, and that helper's result is returned as is.
 */
package com.valvonix.feature.active_sessions.presentation.success;

import kotlin.jvm.functions.Function0;

// Shared lambda class; index selects which body runs.
public final class ActiveSessionSuccessScreenFunction0 implements Function0 {
    public final int index;
    public final ActiveSessionSuccessScreenVM vm;

    public ActiveSessionSuccessScreenFunction0(ActiveSessionSuccessScreenVM vm, int index) {
        this.index = index;
        this.vm = vm;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return ActiveSessionSuccessScreenKt.contentBackClickAction(this.vm);
            case 1:
                return ActiveSessionSuccessScreenKt.twoFactorClickAction(this.vm);
            // Any index other than 0 or 1 lands here, so 2, -1 or 99 all call backClickAction.
            default:
                return ActiveSessionSuccessScreenKt.backClickAction(this.vm);
        }
    }
}
