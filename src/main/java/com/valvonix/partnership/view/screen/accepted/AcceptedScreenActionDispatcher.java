/*
 * Holds the accepted screen's UiState and a case number. Invoke passes the state to one of three
 * AcceptedScreenKt functions and returns that function's result.
 */
package com.valvonix.partnership.view.screen.accepted;

import kotlin.jvm.functions.Function0;

public final class AcceptedScreenActionDispatcher implements Function0 {
    public final int caseId;
    public final UiState uiState;

    public AcceptedScreenActionDispatcher(UiState uiState, int i) {
        this.caseId = i;
        this.uiState = uiState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        UiState uiState = this.uiState;
        // Only cases 0 and 1 are explicit; 2 and every other number reach AcceptedScreenKt.b.
        switch (this.caseId) {
            case 0:
                return AcceptedScreenKt.e(uiState);
            case 1:
                return AcceptedScreenKt.a(uiState);
            default:
                return AcceptedScreenKt.b(uiState);
        }
    }
}
