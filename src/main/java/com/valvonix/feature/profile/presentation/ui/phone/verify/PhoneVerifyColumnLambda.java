/*
 * Captures a ColumnScope, a phone UI state and an index, and exposes them as a two-argument
 * function that Compose calls with a Composer and an int. Each call forwards all five values to
 * one of three PhoneVerifyScreenKt functions chosen by the case fixed at construction.
 */
package com.valvonix.feature.profile.presentation.ui.phone.verify;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

// Dispatches to the column composable selected by caseIndex.
public final class PhoneVerifyColumnLambda implements Function2 {
    public final ColumnScope scope;
    public final PhoneUiState state;
    public final int index;
    public final int caseIndex;

    public PhoneVerifyColumnLambda(ColumnScope scope, PhoneUiState state, int index, int caseIndex) {
        this.caseIndex = caseIndex;
        this.scope = scope;
        this.state = state;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // Cases 0 and 1 pick the first two functions; any other value, for example 2, picks the
        // tertiary function.
        switch (caseIndex) {
            case 0:
                return PhoneVerifyScreenKt.columnContentPrimary(scope, state, index, composer, intValue);
            case 1:
                return PhoneVerifyScreenKt.columnContentSecondary(scope, state, index, composer, intValue);
            default:
                return PhoneVerifyScreenKt.columnContentTertiary(scope, state, index, composer, intValue);
        }
    }
}
