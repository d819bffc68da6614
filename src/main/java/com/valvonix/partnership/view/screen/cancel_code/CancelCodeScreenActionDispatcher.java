/*
 * Keeps a cancel-code UiState with a case number. When invoked with no arguments, it gives the
 * state to one of three SuccessCancelCodeScreenKt functions and returns what that function
 * returns.
 */
package com.valvonix.partnership.view.screen.cancel_code;

import kotlin.jvm.functions.Function0;

public final class CancelCodeScreenActionDispatcher implements Function0 {
    public final int caseId;
    public final UiState uiState;

    public CancelCodeScreenActionDispatcher(UiState uiState, int i) {
        this.caseId = i;
        this.uiState = uiState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        UiState uiState = this.uiState;
        // Only 0 and 1 are matched explicitly; 2 and any other number take the default,
        // SuccessCancelCodeScreenKt.f.
        switch (this.caseId) {
            case 0:
                return SuccessCancelCodeScreenKt.d(uiState);
            case 1:
                return SuccessCancelCodeScreenKt.e(uiState);
            default:
                return SuccessCancelCodeScreenKt.f(uiState);
        }
    }
}
