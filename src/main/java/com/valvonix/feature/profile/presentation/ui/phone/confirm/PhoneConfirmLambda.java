/*
 * Turns a phone-confirm UI state into a two-argument function. Each call casts its arguments to a
 * Composer and an int and hands them, with the state, to one of two PhoneConfirmScreenKt
 * functions.
 */
package com.valvonix.feature.profile.presentation.ui.phone.confirm;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

// Dispatches to the phone confirm composable selected by caseIndex.
public final class PhoneConfirmLambda implements Function2 {
    public final PhoneConfirmScreenUiState state;
    public final int caseIndex;

    public PhoneConfirmLambda(PhoneConfirmScreenUiState state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // caseIndex is final, so each instance always calls the same target.
        switch (caseIndex) {
            case 0:
                return PhoneConfirmScreenKt.confirmContentPrimary(state, composer, intValue);
            default:
                return PhoneConfirmScreenKt.confirmContentSecondary(state, composer, intValue);
        }
    }
}
