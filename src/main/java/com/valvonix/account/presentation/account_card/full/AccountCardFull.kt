/*
 * Shows an account card that switches between an "open account" prompt and a full account card,
 * driven by view-model state. A view model made once with this composable's coroutine scope
 * exposes a state flow. The composable collects that flow and copies its fields into the
 * design-system card state. Each tap is wrapped as an AccountCardFullUiAction and passed to the
 * view model's processAction.
 */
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
    // This scope is cancelled when the composable leaves composition, so work the view model
    // starts on it stops with the card.
    val scope = rememberCoroutineScope()
    // Without keys, remember keeps this one view model across recompositions instead of rebuilding
    // it and losing its state.
    val viewModel = remember { AccountCardFullVM(scope) }
    // Reading uiState.value below makes the card recompose on each newly emitted state.
    val uiState = viewModel.uiStateFlow.collectAsState()
    // Keying the method reference on the view model keeps one function instance, so the click
    // lambdas keyed on it below are not rebuilt on every recomposition.
    val onAction = remember(viewModel) { viewModel::processAction }

    // The default zero padding lets callers add spacing around whichever card is chosen.
    Box(Modifier.padding(paddingValues)) {
        // In the full card, clicks are turned off while isSkeleton is true, since isEnabledClick
        // is its negation.
        when {
            // isNotAccount wins over every other field: when it is true, the empty card is shown
            // even if skeleton or balance data is present.
            uiState.value.isNotAccount -> AccountCard(
                state = AccountCardUiState.AccountEmptyCard(
                    onClickOpenAccount = remember(onAction) {
                        { onAction(AccountCardFullUiAction.OnClickOpenAccount) }
                    },
                    titleTextId = R.string.account_card_empty_block_title,
                    buttonTextId = R.string.account_card_empty_block_btn
                )
            )

            else -> AccountCard(
                state = AccountCardUiState.FullCard(
                    isSkeleton = uiState.value.isSkeleton,
                    isEnabledClick = !uiState.value.isSkeleton,
                    iconResId = uiState.value.iconResId,
                    iconMaskColor = uiState.value.iconMaskColor,
                    accountNumberFormatted = uiState.value.accountNumberFormatted,
                    badge = uiState.value.badge,
                    balanceFormatted = uiState.value.balanceFormatted,
                    accountType = uiState.value.accountType,
                    platform = uiState.value.platform,
                    server = uiState.value.server,
                    isDemo = uiState.value.isDemo,
                    isWallet = uiState.value.isWallet,
                    marginFormatted = uiState.value.marginFormatted,
                    isMarginPositive = uiState.value.isMarginPositive,
                    onClickSelectAccount = remember(onAction) {
                        { onAction(AccountCardFullUiAction.OnClickSelectAccount) }
                    },
                    onClickDeposit = remember(onAction) {
                        { onAction(AccountCardFullUiAction.OnClickDeposit) }
                    },
                    onClickTransfer = remember(onAction) {
                        { onAction(AccountCardFullUiAction.OnClickTransfer) }
                    },
                    onClickWithdraw = remember(onAction) {
                        { onAction(AccountCardFullUiAction.OnClickWithdraw) }
                    },
                    walletTextId = R.string.wallet,
                    depositTextId = R.string.account_carousel_deposit,
                    transferTextId = R.string.account_carousel_transfers,
                    withdrawalTextId = R.string.account_carousel_withdrawal
                )
            )
        }
    }
}
