/*
 * Wraps a ConnectIslamicBottomSheetUiState as a three-argument animated-content body that renders
 * one step of the connect bottom sheet inside an AnimatedVisibilityScope.
 */
package com.valvonix.feature.account.presentation.bottom_sheet.islamic;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class ConnectIslamicBottomSheetAnimation implements Function3 {

    // selects which lambda body this instance runs
    public final int caseIndex;

    public final ConnectIslamicBottomSheetUiState state;

    public ConnectIslamicBottomSheetAnimation(ConnectIslamicBottomSheetUiState connectIslamicBottomSheetUiState, int i) {
        this.caseIndex = i;
        this.state = connectIslamicBottomSheetUiState;
    }

    @Override
    public final Object invoke(Object animatedVisibilityScope, Object composable, Object intValue) {
        int i = this.caseIndex;
        // Index 0 renders selectTypeContent, 1 renders selectedTypeContent and any other value
        // renders whatIslamicAccContent; in each branch the three arguments are cast in order to
        // AnimatedVisibilityScope, Composer and Integer.
        return i != 0 ? i != 1 ? ConnectIslamicBottomSheetKt.whatIslamicAccContent(this.state, (AnimatedVisibilityScope) animatedVisibilityScope, (Composer) composable, ((Integer) intValue).intValue())
                : ConnectIslamicBottomSheetKt.selectedTypeContent(this.state, (AnimatedVisibilityScope) animatedVisibilityScope, (Composer) composable, ((Integer) intValue).intValue())
                : ConnectIslamicBottomSheetKt.selectTypeContent(this.state, (AnimatedVisibilityScope) animatedVisibilityScope, (Composer) composable, ((Integer) intValue).intValue());
    }
}
