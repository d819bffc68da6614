/*
 * Shares one class between two single-argument callbacks on the same HomeScreenUiState. With
 * lambdaId 0 the argument is LayoutCoordinates for onHomeLayoutPositioned; with any other id it is
 * a DisposableEffectScope for homeDisposableEffect.
 */
package com.valvonix.feature.home.presentation;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.jvm.functions.Function1;

public final class HomeLayoutCallbackLambda implements Function1 {
    public final int lambdaId;

    public final HomeScreenUiState homeScreenUiState;

    public HomeLayoutCallbackLambda(HomeScreenUiState homeScreenUiState, int lambdaId) {
        this.lambdaId = lambdaId;
        this.homeScreenUiState = homeScreenUiState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        // The cast depends on lambdaId, so the id an instance is built with must match where it is
        // passed, or the cast throws ClassCastException.
        switch (this.lambdaId) {
            case 0:
                return HomeScreenKt.onHomeLayoutPositioned(this.homeScreenUiState, (LayoutCoordinates) argument);
            default:
                return HomeScreenKt.homeDisposableEffect(this.homeScreenUiState, (DisposableEffectScope) argument);
        }
    }
}
