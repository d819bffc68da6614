/*
 * Renders the small account card by creating an AccountCardSmallVM tied to this composition's
 * coroutine scope and collecting its state flow. It maps that state to either an empty-account
 * card or a filled small card, and routes both card clicks back to the processAction of that
 * AccountCardSmallVM.
 */
package com.valvonix.account.presentation.account_card.small

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import com.valvonix.account.R
import com.valvonix.uikit.design_system.view.account_card.AccountCard
import com.valvonix.uikit.design_system.view.account_card.AccountCardUiState

@Composable
fun AccountCardSmall() {
    val coroutineScope = rememberCoroutineScope()
    // remember keeps one AccountCardSmallVM across recompositions, so its state survives redraws;
    // its scope is cancelled when this composable leaves the composition.
    val accountCardSmallVM = remember { AccountCardSmallVM(coroutineScope) }
    // Reading value from collectAsState makes every new emission of uiStateFlow recompose this
    // function.
    val accountCardSmallUiState = accountCardSmallVM.uiStateFlow.collectAsState().value
    // Keyed on the AccountCardSmallVM, so the click lambdas below capture one stable function
    // reference instead of a new one on each recomposition.
    val processAction: (action: AccountCardSmallUiAction) -> Unit = remember(accountCardSmallVM) {
        accountCardSmallVM::processAction
    }

    // isNotAccount wins over everything else: when it is true, isSkeleton and all account fields
    // are ignored.
    val accountCardUiState = when {
        accountCardSmallUiState.isNotAccount -> {
            AccountCardUiState.AccountEmptyCard(
                onClickOpenAccount = {
                    processAction(AccountCardSmallUiAction.OnClickOpenAccount)
                },
                titleTextId = R.string.account_card_empty_block_title,
                buttonTextId = R.string.account_card_empty_block_btn
            )
        }
        else -> {
            // While isSkeleton is true, clicking is disabled, so placeholder values cannot be
            // selected.
            AccountCardUiState.SmallCard(
                isSkeleton = accountCardSmallUiState.isSkeleton,
                isEnabledClick = !accountCardSmallUiState.isSkeleton,
                iconResId = accountCardSmallUiState.iconResId,
                accountNumberFormatted = accountCardSmallUiState.accountNumberFormatted,
                balanceFormatted = accountCardSmallUiState.balanceFormatted,
                accountType = accountCardSmallUiState.accountType,
                platform = accountCardSmallUiState.platform,
                server = accountCardSmallUiState.server,
                isDemo = accountCardSmallUiState.isDemo,
                onClickSelectAccount = {
                    processAction(AccountCardSmallUiAction.OnClickSelectAccount)
                },
            )
        }
    }

    AccountCard(accountCardUiState)
}
