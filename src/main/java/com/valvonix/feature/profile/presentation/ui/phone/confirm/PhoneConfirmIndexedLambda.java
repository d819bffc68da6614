/*
 * Captures a phone-confirm UI state and an index as a two-argument function. On each call it casts
 * the arguments to a Composer and an int and forwards all four values to one of two
 * PhoneConfirmScreenKt functions.
 */
package com.valvonix.feature.profile.presentation.ui.phone.confirm;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

// Dispatches to the indexed phone confirm composable selected by caseIndex.
public final class PhoneConfirmIndexedLambda implements Function2 {
    public final PhoneConfirmScreenUiState state;
    public final int index;
    public final int caseIndex;

    public PhoneConfirmIndexedLambda(PhoneConfirmScreenUiState state, int index, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // Only case 0 reaches the primary function; all other values use the secondary one.
        switch (caseIndex) {
            case 0:
                return PhoneConfirmScreenKt.confirmIndexedPrimary(state, index, composer, intValue);
            default:
                return PhoneConfirmScreenKt.confirmIndexedSecondary(state, index, composer, intValue);
        }
    }
}
