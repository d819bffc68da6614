/*
 * Pairs a UiState with a case number so that one class can supply three different no-argument
 * callbacks, each forwarding the state to a FailCancelCodeKt function.
 */
package com.valvonix.partnership.view.screen.fail_cancel_code;

import kotlin.jvm.functions.Function0;

public final class FailCancelCodeActionDispatcher implements Function0 {
    public final int caseId;
    public final UiState uiState;

    public FailCancelCodeActionDispatcher(UiState uiState, int i) {
        this.caseId = i;
        this.uiState = uiState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        UiState uiState = this.uiState;
        // Every number other than 0 and 1 goes to FailCancelCodeKt.b, so case 2 and an unexpected
        // 9 behave the same.
        switch (this.caseId) {
            case 0:
                return FailCancelCodeKt.a(uiState);
            case 1:
                return FailCancelCodeKt.c(uiState);
            default:
                return FailCancelCodeKt.b(uiState);
        }
    }
}
