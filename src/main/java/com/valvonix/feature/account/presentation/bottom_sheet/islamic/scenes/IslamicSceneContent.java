/*
 * Wraps a ConnectIslamicBottomSheetUiState and an extra int as a composable body that renders one
 * scene of the connect bottom sheet.
 */
package com.valvonix.feature.account.presentation.bottom_sheet.islamic.scenes;

import androidx.compose.runtime.Composer;

import com.valvonix.feature.account.presentation.bottom_sheet.islamic.ConnectIslamicBottomSheetUiState;

import kotlin.jvm.functions.Function2;

public final class IslamicSceneContent implements Function2 {

    // selects which lambda body this instance runs
    public final int caseIndex;

    public final ConnectIslamicBottomSheetUiState state;
    /**
     * Passed unchanged as the second argument to whichever render function runs; it does not
     * choose the branch.
     */
    public final int index;

    /**
     * The second parameter becomes index and the third becomes caseIndex, so swapping them at a
     * call site changes which scene renders.
     */
    public IslamicSceneContent(ConnectIslamicBottomSheetUiState connectIslamicBottomSheetUiState, int i, int i2) {
        this.caseIndex = i2;
        this.state = connectIslamicBottomSheetUiState;
        this.index = i;
    }

    @Override
    public final Object invoke(Object composer, Object intValue) {

        // 0 renders the select-type scene, 1 the selected-type scene, and any other value goes to
        // recomposeWhatIslamicAcc.
        return this.caseIndex != 0 ?
                ((this.caseIndex != 1) ?
                        ContentWhatIslamicAccKt.recomposeWhatIslamicAcc(this.state, this.index, (Composer)composer, ((Integer) intValue).intValue()) :
                        ContentSelectedTypeKt.renderContentSelectedType(this.state, this.index, (Composer)composer, ((Integer) intValue).intValue())) :
                    ContentSelectTypeKt.renderContentSelectType(this.state, this.index, (Composer)composer, ((Integer) intValue).intValue());
    }
}
