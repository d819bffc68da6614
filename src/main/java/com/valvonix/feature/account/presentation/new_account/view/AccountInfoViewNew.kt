/*
 * Renders the account details block from AccountScreenUiState as a column of labelled rows
 * followed by up to two full-width outline buttons. Which optional rows appear depends on nullable
 * values and Boolean? flags inside accountInfoState, and on buttonEnableEcnDiscount for the ECN
 * button. Every tap is forwarded to a callback on uiState or on the nested Islamic state, so this
 * view keeps no state of its own. Rows are separated by 12dp gaps, and each button gets a 24dp gap
 * above it.
 */
package com.valvonix.feature.account.presentation.new_account.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valvonix.feature.account.R
import com.valvonix.feature.account.presentation.new_account.AccountScreenUiState
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle

@Composable
fun AccountInfoViewNew(uiState: AccountScreenUiState) {
    // The whole block is skipped when accountInfoState is null, including the ECN and MT4 buttons
    // that read uiState directly, so the composable then emits nothing.
    uiState.accountInfoState?.let { value ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Optional rows below place their 12dp gap after themselves, so a hidden row leaves no
            // extra space behind.
            Spacer(modifier = Modifier.height(12.dp))
            // Only the account number row gets the copy icon, and tapping it forwards to
            // uiState.onClickCopyAccountNumber.
            AccountInfoRow(
                title = stringResource(R.string.account_number),
                value = value.number,
                testTag = "AccountInfoView.AccountNumber",
                iconRes = R.drawable.ic_ds_copy,
                onClick = { uiState.onClickCopyAccountNumber() }
            )
            Spacer(modifier = Modifier.height(12.dp))
            AccountInfoRow(
                title = stringResource(R.string.account_type),
                value = value.typeRaw,
                testTag = "AccountInfoView.AccountType"
            )
            Spacer(modifier = Modifier.size(12.dp))
            // The Islamic row takes its text, icon and click handler from islamicState as given; a
            // null islamicState hides both the row and its gap.
            value.islamicState?.let {
                AccountInfoRow(
                    title = stringResource(R.string.islamic_account),
                    value = it.islamicStatusText,
                    iconRes = it.iconId,
                    onClick = it.iconOnClick,
                    testTag = "AccountInfoView.IslamicAccount"
                )
                Spacer(modifier = Modifier.size(12.dp))
            }
            value.platform?.let {
                AccountInfoRow(
                    title = stringResource(R.string.platform),
                    value = it,
                    testTag = "AccountInfoView.Platform"
                )
                Spacer(modifier = Modifier.height(12.dp))
            }
            value.server?.let {
                AccountInfoRow(
                    title = stringResource(R.string.server),
                    value = it,
                    testTag = "AccountInfoView.Server"
                )
                Spacer(modifier = Modifier.height(12.dp))
            }
            // Flags are compared with == true, so a null flag hides its row just as false does.
            if (value.isResetPasswordShow == true) {
                AccountInfoRow(
                    title = stringResource(R.string.password),
                    value = stringResource(R.string.change_trading_password),
                    iconRes = R.drawable.ic_ds_retry,
                    onClick = { uiState.onClickChangePassword() },
                    testTag = "AccountInfoView.Password"
                )
                Spacer(modifier = Modifier.size(12.dp))
            }
            if (value.isShowLeverage == true) {
                // While a leverage change request is active, the row shows the requested-status
                // text with a different icon and no click handler. Otherwise it shows the ratio,
                // so a leverage of 500 becomes "1:500", and tapping it calls
                // onClickChangeLeverage.
                if (value.accountLeverageRequestIsActive) AccountInfoRow(
                    title = stringResource(R.string.leverage),
                    value = stringResource(R.string.change_leverage_status_requested),
                    iconRes = R.drawable.ic_ds_time_circle,
                    testTag = "AccountInfoView.Leverage"
                ) else AccountInfoRow(
                    title = stringResource(R.string.leverage),
                    value = "1:${value.leverage}",
                    iconRes = R.drawable.ic_ds_candle,
                    onClick = { uiState.onClickChangeLeverage() },
                    testTag = "AccountInfoView.Leverage"
                )
                Spacer(modifier = Modifier.size(12.dp))
            }
            // The archive row adds no trailing spacer, because each button below supplies its own
            // 24dp top gap.
            if (value.isArchiveShow == true) {
                AccountInfoRow(
                    title = stringResource(R.string.archive_trading),
                    value = stringResource(R.string.archive_trading_desc),
                    iconRes = R.drawable.ic_ds_upload,
                    onClick = { uiState.onClickArchiveAccount() },
                    testTag = "AccountInfoView.Archive"
                )
            }
            // buttonEnableEcnDiscount serves both as the visibility switch and as the button's
            // state: null hides the button, and any other value is passed as its ButtonState.
            uiState.buttonEnableEcnDiscount?.let {
                Spacer(modifier = Modifier.height(24.dp))
                val buttonState = ButtonStateUI(
                    text = stringResource(R.string.buttonEcnPromo),
                    modifier = Modifier.fillMaxWidth(),
                    size = ButtonSize.L,
                    style = ButtonStyle.OUTLINE,
                    state = it,
                    onClick = { uiState.onClickEnableDiscount() }
                )
                Button(buttonState)
            }
            // The MT4 button always uses ButtonState.DEFAULT, unlike the ECN button, whose state
            // comes from uiState.
            if (value.isBtnMt4Show == true) {
                Spacer(modifier = Modifier.height(24.dp))
                val buttonState = ButtonStateUI(
                    text = stringResource(R.string.meta_traider_4_title),
                    modifier = Modifier.fillMaxWidth(),
                    size = ButtonSize.L,
                    style = ButtonStyle.OUTLINE,
                    state = ButtonState.DEFAULT,
                    onClick = { uiState.onClickGoToMt4() }
                )
                Button(buttonState)
            }
        }
    }
}
