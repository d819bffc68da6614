/*
 * Shows a success sheet with a success icon, title, message and one deposit button. The view model
 * records an audit event when the sheet enters composition, another when it leaves, and a third on
 * the button click. The caller supplies the closing and deposit navigation callbacks.
 */
package com.valvonix.feature.profile.presentation.ui.document.bs.success_verification

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.valvonix.feature.profile.R
import com.valvonix.uikit.design_system.view.bottom_sheet.BottomSheet
import com.valvonix.uikit.design_system.view.bottom_sheet.BottomSheetUiState
import com.valvonix.uikit.design_system.view.bottom_sheet.ButtonAction
import com.valvonix.uikit.design_system.view.status_block.StateIconType

@Composable
internal fun SuccessVerificationBottomSheet(
    selfClose: () -> Unit,
    onClickGoToDeposit: () -> Unit,
) {

    val vm = remember { SuccessVerificationBottomSheetVM() }

    // Keyed on Unit, so the open event is sent once per entry into composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        vm.auditOpenIdVerificationSuccessScreen()
    }

    DisposableEffect(Unit) {
        onDispose {
            // Runs whenever the sheet leaves composition, however it was dismissed, so every
            // recorded open has a matching close.
            vm.auditCloseIDVerificationSuccessScreen()
        }
    }

    val status = StateIconType.Success
    val title = stringResource(R.string.success_verification_bottom_sheets_title)
    val message = stringResource(R.string.success_verification_bottom_sheets_description)
    val btnActionTitle = stringResource(R.string.success_verification_bottom_sheets_button)

    val onClickDeposit = remember(selfClose, vm, onClickGoToDeposit) {
        {
            // The click runs in a fixed order: close the sheet, audit the click, then start
            // deposit navigation.
            selfClose()
            vm.auditClickedToDeposit()
            onClickGoToDeposit()
        }
    }
    val btnAction = ButtonAction(
        title = btnActionTitle,
        onClick = onClickDeposit,
    )

    BottomSheet(
        uiState = BottomSheetUiState.IconTitleMessageButton(
            icon = status.iconId,
            title = title,
            message = message,
            buttonAction = btnAction
        )
    )

}

@Preview
@Composable
private fun SuccessVerificationBottomSheetPreview() {
    // No-op callbacks; rendering the preview still creates the view model and runs its audit
    // calls.
    val selfClose = remember { {} }
    val onClickGoToDeposit = remember { {} }
    SuccessVerificationBottomSheet(selfClose, onClickGoToDeposit)
}
