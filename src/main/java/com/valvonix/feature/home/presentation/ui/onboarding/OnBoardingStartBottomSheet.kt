/*
 * Shows the start-of-home-onboarding bottom sheet. When showClose is true it uses a two-button
 * layout with a ghost-style close button; otherwise it uses the single-button Common layout.
 */
package com.valvonix.feature.home.presentation.ui.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.valvonix.feature.home.R
import com.valvonix.uikit.design_system.view.bottom_sheet.BottomSheet
import com.valvonix.uikit.design_system.view.bottom_sheet.BottomSheetUiState
import com.valvonix.uikit.design_system.view.bottom_sheet.ButtonAction
import com.valvonix.uikit.design_system.view.button.ButtonStyle

@Composable
fun OnBoardingHomeStartBottomSheet(
    onClickAction: () -> Unit,
    onClickClose: () -> Unit,
    showClose: Boolean
) {

    // Title and message are resolved once and shared by whichever sheet variant is built below.
    val title = stringResource(id = R.string.onboarding_home_start_bs_title)
    val message = stringResource(id = R.string.onboarding_home_start_bs_subtitle)
    // okButton is built in full for the two-button variant; the Common variant takes only its
    // title and onClick.
    val okButton = ButtonAction(
        title = stringResource(id = R.string.onboarding_home_start_bs_btn_title),
        onClick = onClickAction,
        tag = "OnBoardingHomeStartBottomSheet.Button.Ok"
    )
    // When showClose is false, the sheet has the confirm button only.
    val closeButton = if (showClose) {
        ButtonAction(
            title = stringResource(id = R.string.mt5_close),
            style = ButtonStyle.GHOST,
            onClick = onClickClose,
            tag = "OnBoardingHomeStartBottomSheet.Button.Close"
        )
    } else null

    BottomSheet(
        uiState = if (closeButton != null) {
            // The confirm button is the first action and the close button the second.
            BottomSheetUiState.TitleSubtitleMessageTwoButton(
                title = title,
                subtitle = message,
                buttonAction1 = okButton,
                buttonAction2 = closeButton
            )
        } else {
            // The okButton tag is not carried over here, since Common receives only a title string
            // and an action.
            BottomSheetUiState.Common(title = title, message = message, btnTitle = okButton.title, btnAction = okButton.onClick)
        }
    )
}
