/*
 * Wraps one of three error-screen callbacks as a no-argument function. The constructor fixes the
 * view model and a type code, and each call passes that view model to the handler the code picks
 * and returns its result.
 */
package activesessions.error;

import com.valvonix.feature.active_sessions.presentation.error.ActiveSessionErrorScreenKt;
import com.valvonix.feature.active_sessions.presentation.error.ActiveSessionErrorScreenVM;

import kotlin.jvm.functions.Function0;

// ActiveSessionErrorAction.java - 错误页面事件封装
public final class ActiveSessionErrorAction implements Function0 {
    public final int actionType;
    public final ActiveSessionErrorScreenVM vm;

    public ActiveSessionErrorAction(ActiveSessionErrorScreenVM vm, int actionType) {
        this.actionType = actionType;
        this.vm = vm;
    }

    @Override
    public final Object invoke() {
        switch (this.actionType) {
            case 0: return ActiveSessionErrorScreenKt.onBackButtonClick(this.vm);
            case 1: return ActiveSessionErrorScreenKt.onNavBackClick(this.vm);
            // Any code other than 0 or 1, negative ones included, reaches onTelegramClick.
            default: return ActiveSessionErrorScreenKt.onTelegramClick(this.vm);
        }
    }
}
