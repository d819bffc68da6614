/*
 * Packs a profile UI state and an index into a two-argument function that Compose calls with a
 * Composer and an int. Each call forwards both arguments, plus the captured pair, to one of two
 * ProfileScreenKt functions chosen by the case set at construction.
 */
package com.valvonix.feature.profile.presentation.ui.main;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

// Dispatches to the indexed profile composable selected by caseIndex.
public final class ProfileIndexedLambda implements Function2 {
    public final ProfileScreenUiState state;
    public final int index;
    public final int caseIndex;

    public ProfileIndexedLambda(ProfileScreenUiState state, int index, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // Only 0 picks the primary variant; every other value, negatives included, falls to the
        // secondary one.
        switch (caseIndex) {
            case 0:
                return ProfileScreenKt.indexedContentPrimary(state, index, composer, intValue);
            default:
                return ProfileScreenKt.indexedContentSecondary(state, index, composer, intValue);
        }
    }
}
