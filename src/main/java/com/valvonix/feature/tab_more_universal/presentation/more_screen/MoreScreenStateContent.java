/*
 * Binds a `MoreUniversalScreenUiState` to a composable function taking a `Composer` and an int. It
 * renders the top bar when `$arity` is 0 and the screen content for any other value.
 */
package com.valvonix.feature.tab_more_universal.presentation.more_screen;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class MoreScreenStateContent implements Function2 {
    // Selects which call invoke() makes.
    public final int $arity;
    public final MoreUniversalScreenUiState $state;
    
    public MoreScreenStateContent(final MoreUniversalScreenUiState $state, final int $arity) {
        this.$arity = $arity;
        this.$state = $state;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int $arity = this.$arity;
        final Composer composer = (Composer)o;
        final int intValue = (int)o2;
        // The default branch is written first but runs only when `$arity` is not 0; for example,
        // both 1 and 2 render `MoreUniversalScreenContent$lambda$2`.
        switch ($arity) {
            default:
                return MoreUniversalScreenKt.MoreUniversalScreenContent$lambda$2(this.$state, composer, intValue);
            case 0:
                return MoreUniversalScreenKt.TopBar$lambda$1(this.$state, composer, intValue);
        }
    }
}
