/*
 * Holds a profile UI state and exposes it as a two-argument function. Each call unpacks a Composer
 * and an int and passes them, with the state, to one of three ProfileScreenKt functions.
 */
package com.valvonix.feature.profile.presentation.ui.main;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

// Dispatches to the profile composable selected by caseIndex.
public final class ProfileStateLambda implements Function2 {
    public final ProfileScreenUiState state;
    public final int caseIndex;

    public ProfileStateLambda(ProfileScreenUiState state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // 0 and 1 select the first two variants; any other value, such as 2 or -1, selects the
        // tertiary one.
        switch (caseIndex) {
            case 0:
                return ProfileScreenKt.profileContentPrimary(state, composer, intValue);
            case 1:
                return ProfileScreenKt.profileContentSecondary(state, composer, intValue);
            default:
                return ProfileScreenKt.profileContentTertiary(state, composer, intValue);
        }
    }
}
