package com.valvonix.account.presentation.account_card.full

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.valvonix.account.R
import com.valvonix.uikit.design_system.view.account_card.AccountCard
import com.valvonix.uikit.design_system.view.account_card.AccountCardUiState

@Composable
fun AccountCardFull(
    paddingValues: PaddingValues = PaddingValues(0.dp),
) {
    // This scope is cancelled when the composable leaves composition, which stops any work the
    // view model launches in it.
    val scope = rememberCoroutineScope()
    // Created once per composition, with no keys. A new instance on each recomposition would lose
    // its state and restart collection.
    val viewModel = remember { AccountCardFullVM(scope) }
    // Every emission recomposes the card, which reads the latest snapshot through uiState.value.
    val uiState = viewModel.uiStateFlow.collectAsState()
    // One remembered reference keeps the click lambdas below stable, so they are rebuilt only when
    // the view model changes.
    val onAction = remember(viewModel) { viewModel::processAction }

    Box(Modifier.padding(paddingValues)) {
        when {
            // The empty-account card takes precedence. While isNotAccount is true, the skeleton
            // flag and the data fields are ignored.
            uiState.value.isNotAccount -> AccountCard(
                cardState = AccountCardUiState.AccountEmptyCard(
                    onClick = remember(onAction) {
                        { onAction(AccountCardFullUiAction.OnClickOpenAccount) }
                    },
                    titleRes = R.string.account_card_empty_block_title,
                    btnRes = R.string.account_card_empty_block_btn
                )
            )

            else -> AccountCard(
                cardState = AccountCardUiState.FullCard(
                    isSkeleton = uiState.value.isSkeleton,
                    isNotSkeleton = !uiState.value.isSkeleton,
                    accountIcon = uiState.value.iconResId,
                    accountIconMaskColor = uiState.value.iconMaskColor,
                    accountNumber = uiState.value.accountNumberFormatted,
                    accountBadge = uiState.value.badge,
                    accountBalance = uiState.value.balanceFormatted,
                    accountType = uiState.value.accountType,
                    accountPlatform = uiState.value.platform,
                    accountName = uiState.value.server,
                    isDemo = uiState.value.isDemo,
                    isWallet = uiState.value.isWallet,
                    accountMargin = uiState.value.marginFormatted,
                    isMarginPositive = uiState.value.isMarginPositive,
                    onClickAccountSelect = remember(onAction) {
                        { onAction(AccountCardFullUiAction.OnClickSelectAccount) }
                    },
                    onClickDeposit = remember(onAction) {
                        { onAction(AccountCardFullUiAction.OnClickDeposit) }
                    },
                    onClickTransfers = remember(onAction) {
                        { onAction(AccountCardFullUiAction.OnClickTransfer) }
                    },
                    onClickWithdrawal = remember(onAction) {
                        { onAction(AccountCardFullUiAction.OnClickWithdraw) }
                    },
                    accNamePrefix = R.string.wallet,
                    depositPostfix = R.string.account_carousel_deposit,
                    transfersPostfix = R.string.account_carousel_transfers,
                    withdrawalPostfix = R.string.account_carousel_withdrawal
                )
            )
        }
    }
}
