/*
 * Wraps a ConnectIslamicBottomSheetUiState as a no-argument click callback for the scenes of the
 * connect bottom sheet, forwarding the state to a handler in one of four scene helper classes
 * chosen by the case index.
 */
package com.valvonix.feature.account.presentation.bottom_sheet.islamic.scenes;

import com.valvonix.feature.account.presentation.bottom_sheet.islamic.ConnectIslamicBottomSheetUiState;

import kotlin.jvm.functions.Function0;

public final class IslamicSceneAction implements Function0 {

    // selects which lambda body this instance runs
    public final int caseIndex;

    public final ConnectIslamicBottomSheetUiState state;

    public IslamicSceneAction(ConnectIslamicBottomSheetUiState connectIslamicBottomSheetUiState, int i) {
        this.caseIndex = i;
        this.state = connectIslamicBottomSheetUiState;
    }

    @Override
    public final Object invoke() {

        // 0 confirms the chosen type, 1 navigates back to type selection, 2 sends the selected
        // account type and 3 triggers disabling cashback; any other value falls through to
        // onCheckCashBackClick.
        switch (this.caseIndex) {
            case 0:  return ContentSelectTypeKt.confirmSelectedType(this.state);
            case 1:  return ContentSelectedTypeKt.navigateToSelectType(this.state);
            case 2:  return ContentSelectedTypeKt.sendSelectedAccountType(this.state);
            case 3:  return ContentWarningDisableCashbackKt.triggerDisableCashback(this.state);
        }
        return ContentWhatIslamicAccKt.onCheckCashBackClick(this.state);
    }
}
