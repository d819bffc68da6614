/*
 * Wraps a profile UI state as a three-argument function whose first argument is a layout scope.
 * Each call forwards the scope, the Composer and the int to one of two ProfileScreenKt functions
 * picked by the case fixed at construction.
 */
package com.valvonix.feature.profile.presentation.ui.main;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

// Dispatches to the profile composable selected by caseIndex.
public final class ProfileScreenSlotLambda implements Function3 {
    public final ProfileScreenUiState state;
    public final int caseIndex;

    public ProfileScreenSlotLambda(ProfileScreenUiState state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Case 0 expects a LazyItemScope and any other value expects a BoxScope, so passing the
        // wrong scope throws ClassCastException.
        switch (caseIndex) {
            case 0:
                return ProfileScreenKt.lazyItemContent(state, (LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            default:
                return ProfileScreenKt.boxContent(state, (BoxScope) obj, (Composer) obj2, (Integer) obj3);
        }
    }
}
