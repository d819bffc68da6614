/*
 * Shows the end-of-home-onboarding bottom sheet with a title, a message and one button whose tap
 * runs onClickAction.
 */
package com.valvonix.feature.home.presentation.ui.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.valvonix.feature.home.R
import com.valvonix.uikit.design_system.view.bottom_sheet.BottomSheet
import com.valvonix.uikit.design_system.view.bottom_sheet.BottomSheetUiState

@Composable
fun OnBoardingHomeEndBottomSheet(onClickAction: () -> Unit) {

    // Uses the Common single-button sheet state, the same variant the start sheet falls back to
    // when no close button is shown.
    BottomSheet(
        BottomSheetUiState.Common(
            title = stringResource(id = R.string.onboarding_home_end_title),
            message = stringResource(id = R.string.onboarding_home_end_subtitle),
            btnTitle = stringResource(id = R.string.onboarding_home_end_btn_title),
            btnAction = onClickAction
        )
    )
}
