/*
 * Adapts an MfaScreenUiState into a two-argument Kotlin function for Compose. It passes the state,
 * the Composer and an integer to one of two MfaScreenKt functions picked by index.
 */
package com.valvonix.feature.mfa.presentation.ui.main;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class MfaScreenComposableLambda implements Function2 {
    public final int index;
    public final MfaScreenUiState state;

    public MfaScreenComposableLambda(MfaScreenUiState mfaScreenUiState, int i) {
        this.index = i;
        this.state = mfaScreenUiState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.index;
        // The casts fail with an exception if the caller passes something other than a Composer
        // and a non-null Integer.
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return MfaScreenKt.invokeStateContent(this.state, composer, intValue);
            // Any index except 0 renders the navigation bar content.
            default:
                return MfaScreenKt.navBarContent(this.state, composer, intValue);
        }
    }
}
