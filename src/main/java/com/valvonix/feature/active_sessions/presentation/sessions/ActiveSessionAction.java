/*
 * Dispatches six no-argument callbacks of the active sessions screen, each given the stored
 * ActiveSessionScreenVM. Indices 0 to 3 call static functions in ActiveSessionScreenKt, while
 * index 4 and the default call ones in ActiveSessionScreenVM.
 */
package com.valvonix.feature.active_sessions.presentation.sessions;

import kotlin.jvm.functions.Function0;

public final class ActiveSessionAction implements Function0 {
    public final int index;
    public final ActiveSessionScreenVM vm;

    public ActiveSessionAction(ActiveSessionScreenVM activeSessionScreenVM, int n) {
        this.index = n;
        this.vm = activeSessionScreenVM;
    }

    @Override
    public final Object invoke() {
        // Index 2 calls currentSessionSection$lambda$16$lambda$14 (lower-case c), while index 3
        // calls CurrentSessionSection$lambda$15. Index 0 falls through to
        // ActiveSessionScreen$lambda$0$lambda$5, and 5 or above reaches
        // SupportButtonBlock$lambda$10.
        switch (this.index) {
            default: {
                return ActiveSessionScreenVM.SupportButtonBlock$lambda$10(this.vm);
            }
            case 4: {
                return ActiveSessionScreenVM.ActiveSessionScreen$lambda$2(this.vm);
            }
            case 3: {
                return ActiveSessionScreenKt.CurrentSessionSection$lambda$15(this.vm);
            }
            case 2: {
                return ActiveSessionScreenKt.currentSessionSection$lambda$16$lambda$14(this.vm);
            }
            case 1: {
                return ActiveSessionScreenKt.ActiveSessionScreen$lambda$0$lambda$7(this.vm);
            }
            case 0:
        }
        return ActiveSessionScreenKt.ActiveSessionScreen$lambda$0$lambda$5(this.vm);
    }
}
