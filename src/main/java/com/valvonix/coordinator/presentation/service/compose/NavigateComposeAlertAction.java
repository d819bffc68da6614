/*
 * Supplies the click and dismiss actions of an alert as no-argument callbacks. Each instance pairs
 * an AlertUiState with a MutableState, and both are handed to the selected handler. Indexes 0 to 2
 * go to the navigation screen's first-action, second-action and outside-click handlers. Indexes 3
 * and above go to the design-system screen's counterparts, and the handler's return value is
 * returned unchanged.
 */
package com.valvonix.coordinator.presentation.service.compose;

import androidx.compose.runtime.MutableState;

import com.valvonix.feature.design_system.presentation.switch_.DesignSystemAlertScreenKt;
import com.valvonix.uikit.design_system.view.alert.state.AlertUiState;

import kotlin.jvm.functions.Function0;

public final class NavigateComposeAlertAction implements Function0 {
    // Selects which alert action this instance runs.
    public final int caseIndex;
    public final MutableState mutableState;
    public final AlertUiState alertUiState;

    public NavigateComposeAlertAction(AlertUiState alertUiState, MutableState mutableState, int i) {
        this.caseIndex = i;
        this.alertUiState = alertUiState;
        this.mutableState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return NavigateComposeScreen.onAlertAction1Click(this.alertUiState, this.mutableState);
            case 1:
                return NavigateComposeScreen.onAlertAction2Click(this.alertUiState, this.mutableState);
            case 2:
                return NavigateComposeScreen.onAlertClickOutside(this.alertUiState, this.mutableState);
            case 3:
                return DesignSystemAlertScreenKt.onAction1Click(this.alertUiState, this.mutableState);
            case 4:
                return DesignSystemAlertScreenKt.onAction2Click(this.alertUiState, this.mutableState);
            // Index 5 and any value outside 0–4, including negatives, reach the outside-click
            // dismissal.
            default:
                return DesignSystemAlertScreenKt.onOutsideClickDismiss(this.alertUiState, this.mutableState);
        }
    }
}
