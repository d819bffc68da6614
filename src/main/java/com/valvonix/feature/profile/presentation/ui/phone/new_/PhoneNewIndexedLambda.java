/*
 * Combines a new-phone UI state and an index into a two-argument function. Each call casts the
 * Composer and int arguments and forwards them, with the captured pair, to one of two
 * PhoneNewScreenKt functions.
 */
package com.valvonix.feature.profile.presentation.ui.phone.new_;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

// Dispatches to the indexed new phone composable selected by caseIndex.
public final class PhoneNewIndexedLambda implements Function2 {
    public final PhoneNewScreenUiState state;
    public final int index;
    public final int caseIndex;

    public PhoneNewIndexedLambda(PhoneNewScreenUiState state, int index, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // 0 selects the primary target; every other value selects the secondary one.
        switch (caseIndex) {
            case 0:
                return PhoneNewScreenKt.newIndexedPrimary(state, index, composer, intValue);
            default:
                return PhoneNewScreenKt.newIndexedSecondary(state, index, composer, intValue);
        }
    }
}
