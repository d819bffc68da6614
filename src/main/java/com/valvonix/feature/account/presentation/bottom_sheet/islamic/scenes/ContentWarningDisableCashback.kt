/*
 * Renders a consent warning inside a bottom sheet: a title, two body paragraphs and two full-width
 * buttons, stacked in one start-aligned column. All text comes from string resources, and all
 * styling comes from the app theme. Clicks are not handled here. The "No" button passes control to
 * a callback on the shared UI state and then to the caller's onClose. The "Yes" button calls only
 * the state's onDisableCashback.
 */
package com.valvonix.feature.account.presentation.bottom_sheet.islamic.scenes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.valvonix.feature.account.R
import com.valvonix.feature.account.presentation.bottom_sheet.islamic.ConnectIslamicBottomSheetUiState
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle

@Composable
internal fun ContentWarningDisableCashback(
    uiState: ConnectIslamicBottomSheetUiState,
    onClose: () -> Unit
) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(id = R.string.warning_disable_cashback_title),
            color = AppThemeParam.colors.textHeadline,
            style = AppThemeParam.typography.title2SemiBold
        )
        // Vertical gaps follow a fixed scale: 16dp after the title, 12dp between paragraphs, 24dp
        // before the buttons and 12dp between the two buttons.
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(id = R.string.warning_disable_cashback_description),
            color = AppThemeParam.colors.textHeadline,
            style = AppThemeParam.typography.body
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = stringResource(id = R.string.warning_disable_cashback_question_for_consent_disable),
            color = AppThemeParam.colors.textHeadline,
            style = AppThemeParam.typography.body
        )

        Spacer(modifier = Modifier.height(24.dp))

        // The state callback runs before onClose, so the caller's close handler runs only after
        // that callback has returned. Both buttons take the same uiState.buttonStateUi, so one
        // state value drives the two buttons together.
        Button(
            buttonStateUI = ButtonStateUI(
                text = stringResource(id = R.string.dialog_no),
                modifier = Modifier.fillMaxWidth(),
                size = ButtonSize.XL,
                style = ButtonStyle.OUTLINE,
                state = uiState.buttonStateUi,
                onClick = {
                    uiState.showAlertWarningConnectionIslamic()
                    onClose()
                }
            )
        )

        Spacer(modifier = Modifier.height(12.dp))

        // Unlike the "No" button, this one does not call onClose itself, so what happens to the
        // sheet afterwards depends only on onDisableCashback.
        Button(
            buttonStateUI = ButtonStateUI(
                text = stringResource(id = R.string.dialog_yes),
                modifier = Modifier.fillMaxWidth(),
                size = ButtonSize.XL,
                style = ButtonStyle.FILL,
                state = uiState.buttonStateUi,
                onClick = {
                    uiState.onDisableCashback()
                }
            )
        )
    }
}

/**
 * Builds the state from an empty list, a null and no-op lambdas, so the preview only shows layout
 * and its button clicks do nothing.
 */
@Composable
@Preview
internal fun ContentWarningDisableCashbackPreview() {
    ContentWarningDisableCashback(
        uiState = ConnectIslamicBottomSheetUiState(
            emptyList(),
            null,
            onClickSelectNewAccountType = {},
            onClickSelectTypeAccount = {},
            onCheckAccountCashBack = {},
            showAlertWarningConnectionIslamic = {},
            onDisableCashback = {}
        ),
        onClose = {}
    )
}
