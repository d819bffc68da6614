/*
 * Lets Compose draw a part of the blocked user screen from a held BlockerUserScreenUiState. Invoke
 * casts the composer, unboxes the int, and calls renderNavBar for mode 0 or renderScreenContent
 * for every other mode, returning its result.
 */
package com.valvonix.feature.blocked_user.presentation.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

// Renders a part of the blocked user screen, chosen by mode.
public final class BlockedUserComposable implements Function2 {
    public final int mode;

    public BlockedUserComposable(BlockerUserScreenUiState blockerUserScreenUiState, int mode) {
        this.mode = mode;
        this.state = blockerUserScreenUiState;
    }

    public final BlockerUserScreenUiState state;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int mode = this.mode;
        Composer composer = (Composer) composerArg;
        // A null second argument throws NullPointerException while unboxing, before either render
        // call is made.
        int intValue = ((Integer) changedArg).intValue();
        switch (mode) {
            case 0:
                return BlockerUserScreenKt.renderNavBar(this.state, composer, intValue);
            default:
                return BlockerUserScreenKt.renderScreenContent(this.state, composer, intValue);
        }
    }
}
