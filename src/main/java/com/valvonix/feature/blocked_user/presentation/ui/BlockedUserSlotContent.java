/*
 * Kotlin three-argument content function for two blocked user screen slots that receive different
 * first arguments. With mode 0 the first argument is cast to PaddingValues and passed to
 * renderContent. With any other mode it is cast to RowScope and passed to renderCloseButton. In
 * both cases the held state, the composer and the unboxed int are passed as well.
 */
package com.valvonix.feature.blocked_user.presentation.ui;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

// Slot content of the blocked user screen: mode 0 gets PaddingValues, otherwise a RowScope.
public final class BlockedUserSlotContent implements Function3 {
    public final int mode;

    public BlockedUserSlotContent(BlockerUserScreenUiState blockerUserScreenUiState, int mode) {
        this.mode = mode;
        this.state = blockerUserScreenUiState;
    }

    public final BlockerUserScreenUiState state;

    @Override
    public final Object invoke(Object slotArg, Object composerArg, Object changedArg) {
        // Each case has its own block so the same local names can hold values of different types;
        // passing the wrong slot type for the mode throws ClassCastException.
        switch (this.mode) {
            case 0:
                {
                    PaddingValues paddingValues = (PaddingValues) slotArg;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return BlockerUserScreenKt.renderContent(this.state, paddingValues, composer, intValue);
                }
            default:
                {
                    RowScope rowScope = (RowScope) slotArg;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return BlockerUserScreenKt.renderCloseButton(this.state, rowScope, composer, intValue);
                }
        }
    }
}
