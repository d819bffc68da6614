/*
 * Shows a warning-icon bottom sheet for the low reCAPTCHA score case, built from localized title,
 * message and button strings, with the one button's click going straight to the caller's support
 * callback.
 */
@file:JvmName("RecaptchaLowScoreBottomSheetKt")

package com.valvonix.auth.presentation.ui.login

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.valvonix.resource.R
import com.valvonix.uikit.design_system.view.bottom_sheet.BottomSheet
import com.valvonix.uikit.design_system.view.bottom_sheet.BottomSheetUiState
import com.valvonix.uikit.design_system.view.bottom_sheet.ButtonAction
import com.valvonix.uikit.design_system.view.status_block.StateIconType

/**
 * The sheet keeps no state of its own, so the caller decides what the support action does and when
 * to stop showing the sheet.
 */
@Composable
fun RecaptchaLowScoreBottomSheet(onSupportClick: () -> Unit) {
    // Swallows the system back press while the sheet is shown
    BackHandler(onBack = {})
    // All three texts are read through stringResource, so they follow the current locale and
    // configuration.
    BottomSheet(
        BottomSheetUiState.IconTitleMessageButton(
            icon = StateIconType.Warning.iconId,
            title = stringResource(R.string.recaptcha_low_score_bottom_sheet_title),
            message = stringResource(R.string.recaptcha_low_score_bottom_sheet_subtitle),
            buttonAction = ButtonAction(
                title = stringResource(R.string.recaptcha_low_score_bottom_sheet_btn_title),
                onClick = onSupportClick
            )
        )
    )
}
