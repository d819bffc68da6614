/*
 * Turns a boolean switch value into a call on one of three `ThemeScreenKt` handlers. Each handler
 * is given the captured `ThemeScreenUiState` together with the new value, and `$arity` picks which
 * handler runs.
 */
package com.valvonix.feature.tabmore.presentation.ui.theme;

import kotlin.jvm.functions.Function1;

public final class ThemeToggleHandler implements Function1
{
    // Selects which call invoke() makes.
    public final int $arity;
    public final ThemeScreenUiState $state;
    
    public ThemeToggleHandler(final ThemeScreenUiState $state, final int $arity) {
        this.$arity = $arity;
        this.$state = $state;
    }
    
    @Override
    public final Object invoke(final Object o) {
        final int $arity = this.$arity;
        // The argument arrives as a boxed `Boolean`; null throws `NullPointerException` and a
        // non-`Boolean` value throws `ClassCastException` here.
        final boolean booleanValue = (boolean)o;
        switch ($arity) {
            // Although written first, the default only runs for `$arity` values other than 0 and
            // 1, and routes to the `RowWithSwitch` handler.
            default: {
                return ThemeScreenKt.renderTopBar$lambda$26$RowWithSwitch$$inlined$mapWhen$default$3(this.$state, booleanValue);
            }
            case 0: {
                return ThemeScreenKt.ThemeScreenContent$lambda$1$lambda$0(this.$state, booleanValue);
            }
            case 1: {
                return ThemeScreenKt.ThemeScreenContent$lambda$3$lambda$2(this.$state, booleanValue);
            }
        }
    }
}
