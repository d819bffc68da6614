/*
 * Packages a `SecurityScreenVM` and a `SecurityUiState` as a composable content function taking a
 * `Composer` and an int. Which constructor was used decides whether `invoke()` renders through
 * `renderContent` or `renderScreenContent`; both receive the view model first and the state
 * second.
 */
package com.valvonix.feature.security.presentation;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class SecurityScreenContent implements Function2 {
    // Selects which call invoke() makes; set by the chosen constructor.
    public final int $arity;
    public final SecurityScreenVM $viewModel;
    public final SecurityUiState $uiState;
    
    /**
     * Argument order selects the mode: (viewModel, uiState) sets `$arity` to 1, which reaches the
     * default branch and `renderContent`.
     */
    public SecurityScreenContent(final SecurityScreenVM $viewModel, final SecurityUiState $uiState) {
        this.$arity = 1;
        this.$viewModel = $viewModel;
        this.$uiState = $uiState;
    }
    
    /**
     * (uiState, viewModel) sets `$arity` to 0, giving `renderScreenContent`; swapping the argument
     * order silently switches renderers.
     */
    public SecurityScreenContent(final SecurityUiState $uiState, final SecurityScreenVM $viewModel) {
        this.$arity = 0;
        this.$uiState = $uiState;
        this.$viewModel = $viewModel;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int $arity = this.$arity;
        final Composer composer = (Composer)o;
        // The second argument arrives boxed and is unboxed to int; a null value throws
        // `NullPointerException` and a non-`Integer` value throws `ClassCastException` here.
        final int intValue = (int)o2;
        switch ($arity) {
            default:
                return SecurityScreenKt.renderContent(this.$viewModel, this.$uiState, composer, intValue);
            case 0:
                return SecurityScreenKt.renderScreenContent(this.$viewModel, this.$uiState, composer, intValue);
        }
    }
}
