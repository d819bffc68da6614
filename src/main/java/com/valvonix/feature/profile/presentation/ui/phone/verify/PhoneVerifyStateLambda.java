/*
 * Exposes a phone-verify UI state as a two-argument function. Each call casts its arguments to a
 * Composer and an int and forwards them, with the state, to one of two PhoneVerifyScreenKt
 * functions.
 */
package com.valvonix.feature.profile.presentation.ui.phone.verify;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

// Dispatches to the phone verify composable selected by caseIndex.
public final class PhoneVerifyStateLambda implements Function2 {
    public final PhoneVerifyScreenUiState state;
    public final int caseIndex;

    public PhoneVerifyStateLambda(PhoneVerifyScreenUiState state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // 0 picks the primary function; every other value picks the secondary one.
        switch (caseIndex) {
            case 0:
                return PhoneVerifyScreenKt.verifyContentPrimary(state, composer, intValue);
            default:
                return PhoneVerifyScreenKt.verifyContentSecondary(state, composer, intValue);
        }
    }
}
