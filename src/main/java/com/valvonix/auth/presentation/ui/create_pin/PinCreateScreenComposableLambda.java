/*
 * Wraps a PinCreateScreenUiState as a two-argument function so a composable call can receive it.
 * invoke forwards the captured state, the call-time Composer and the call-time int to one of two
 * PinCreateScreenKt functions, chosen by classId.
 */
package com.valvonix.auth.presentation.ui.create_pin;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class PinCreateScreenComposableLambda implements Function2 {
    // Selects which composable lambda body invoke() runs.
    public final int classId;
    public final PinCreateScreenUiState state;

    public PinCreateScreenComposableLambda(PinCreateScreenUiState pinCreateScreenUiState, int i) {
        this.classId = i;
        this.state = pinCreateScreenUiState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Only 0 selects the create-screen body; every other value, negative ones included, falls
        // to the top-bar body.
        switch (this.classId) {
            case 0:
                // The casts throw ClassCastException on other argument types, and a null second
                // argument fails when unboxed.
                return PinCreateScreenKt.renderCreateScreen$lambda$1$lambda$0(this.state, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return PinCreateScreenKt.renderTopBar$lambda$2(this.state, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
