/*
 * Exposes a new-phone UI state as a two-argument function that forwards a Composer and an int,
 * with the state, to one of two PhoneNewScreenKt functions.
 */
package com.valvonix.feature.profile.presentation.ui.phone.new_;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

// Dispatches to the new phone composable selected by caseIndex.
public final class PhoneNewLambda implements Function2 {
    public final PhoneNewScreenUiState state;
    public final int caseIndex;

    public PhoneNewLambda(PhoneNewScreenUiState state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // The branch depends only on the final caseIndex, so 0 always maps to the primary function
        // and anything else to the secondary one.
        switch (caseIndex) {
            case 0:
                return PhoneNewScreenKt.newContentPrimary(state, composer, intValue);
            default:
                return PhoneNewScreenKt.newContentSecondary(state, composer, intValue);
        }
    }
}
