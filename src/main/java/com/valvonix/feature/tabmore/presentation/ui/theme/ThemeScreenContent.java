/*
 * Binds a `ThemeScreenUiState` to a composable function taking a `Composer` and an int. `$arity`
 * picks whether `invoke()` renders the theme screen content (0), the theme options (1), or, for
 * any other value, the top bar.
 */
package com.valvonix.feature.tabmore.presentation.ui.theme;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ThemeScreenContent implements Function2 {
    // Selects which call invoke() makes.
    public final int $arity;
    public final ThemeScreenUiState $state;
    
    public ThemeScreenContent(final ThemeScreenUiState $state, final int $arity) {
        this.$arity = $arity;
        this.$state = $state;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int $arity = this.$arity;
        final Composer composer = (Composer)o;
        // Unboxes the `Integer` flag argument; null throws `NullPointerException` here, before any
        // rendering.
        final int intValue = (int)o2;
        switch ($arity) {
            case 0:
                return ThemeScreenKt.ThemeScreenContent(this.$state, composer, intValue);
            case 1:
                return ThemeScreenKt.ThemeOptions$lambda$9(this.$state, composer, intValue);
            // Reached by 2 and by any other value outside 0 and 1, including negatives.
            default:
                return ThemeScreenKt.TopBar$lambda$0(this.$state, composer, intValue);
        }
    }
}
