/*
 * Renders the extra verification bottom sheet with a title, subtitle, message and two buttons. The
 * first button starts document verification through the view model and the second closes the sheet
 * through it. Both text and actions go into the design system's two-button sheet state.
 */
package com.valvonix.feature.profile.presentation.ui.document.bs.extra_verify

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.valvonix.feature.profile.R
import com.valvonix.uikit.design_system.view.bottom_sheet.BottomSheet
import com.valvonix.uikit.design_system.view.bottom_sheet.BottomSheetUiState
import com.valvonix.uikit.design_system.view.bottom_sheet.ButtonAction

@Composable
internal fun ExtraVerificationBottomSheet() {

    val context = LocalContext.current
    // The unkeyed remember creates one view model when the sheet enters composition and reuses it
    // across recompositions.
    val vm = remember {
        ExtraVerificationBottomSheetVM()
    }

    val title = context.getString(R.string.extra_verification_bs_title)
    val subtitle = context.getString(R.string.extra_verification_bs_subtitle)
    val message = context.getString(R.string.extra_verification_bs_message)

    val btn1Title = context.getString(R.string.extra_verification_bs_btn1_title)
    // Keyed on vm, so the same lambda instance is passed to ButtonAction on each recomposition
    // while the view model is unchanged.
    val onClickBtn1 = remember(vm) {
        { vm.openDocumentVerification() }
    }
    val btn1 = ButtonAction(
        title = btn1Title,
        onClick = onClickBtn1
    )

    val btn2Title = context.getString(R.string.extra_verification_bs_btn2_title)
    val onClickBtn2 = remember(vm) {
        { vm.close() }
    }
    val btn2 = ButtonAction(
        title = btn2Title,
        onClick = onClickBtn2
    )

    BottomSheet(
        uiState = BottomSheetUiState.TitleSubtitleMessageTwoButton(
            title = title,
            subtitle = subtitle,
            message = message,
            buttonAction1 = btn1,
            buttonAction2 = btn2,
        )
    )

}
