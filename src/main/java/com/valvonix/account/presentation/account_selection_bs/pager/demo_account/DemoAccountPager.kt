/*
 * Shows the demo-account page of a pager. A stateful entry point creates a view model bound to a
 * composition coroutine scope, collects its UI state flow and passes the current state and the
 * view model's action handler to a stateless renderer. The renderer shows a lazy list of account
 * items when there are account ids, or otherwise an empty-state card whose button sends an
 * open-account action back to the view model.
 */
package com.valvonix.account.presentation.account_selection_bs.pager.demo_account

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.valvonix.account.R
import com.valvonix.account.presentation.account_selection_bs.item.AccountItem
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.utils.testTagAndId
import com.valvonix.uikit.view.StyledButton

@Composable
fun DemoAccountPager() {
    val scope = rememberCoroutineScope()
    // remember keeps a single view model across recompositions, so its state survives; the scope
    // it receives is tied to this composable's time in composition.
    val vm = remember { DemoAccountPagerVM(scope) }
    // Each new value emitted by the flow triggers recomposition with the updated state.
    val state = vm.uiStateFlow.collectAsState()
    DemoAccountPager(uiState = state.value, onAction = vm::processAction)
}

@Composable
private fun DemoAccountPager(
    uiState: DemoAccountPagerUiState,
    onAction: (DemoAccountPagerUiAction) -> Unit,
) {
    // With ids ["a", "b"] two account rows are shown; with an empty list the card appears instead.
    if (uiState.accountIds.isNotEmpty()) {
        AccountListBlock(uiState)
    } else {
        EmptyBlock(onAction)
    }
}

@Composable
private fun AccountListBlock(uiState: DemoAccountPagerUiState) {
    LazyColumn(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        addAccountListItems(uiState)
    }
}

private fun LazyListScope.addAccountListItems(uiState: DemoAccountPagerUiState) {
    // One AccountItem per id, composed lazily as rows scroll into view.
    items(uiState.accountIds) { accountId ->
        AccountItem(accountId)
    }
}

@Composable
private fun EmptyBlock(onAction: (DemoAccountPagerUiAction) -> Unit) {
    // Modifier order matters: the first padding lies outside the rounded background, and the final
    // padding(16.dp) insets the content inside it.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp)
            .background(
                AppThemeParam.colors.backgroundPrimaryElevated,
                RoundedCornerShape(16.dp),
            )
            .padding(16.dp),
    ) {
        Text(
            text = stringResource(R.string.open_demo_account),
            style = AppThemeParam.typography.title3,
            color = AppThemeParam.colors.textHeadline,
            modifier = Modifier.testTagAndId("DemoAccountPager.EmptyBlock.Title"),
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = "Text",
            style = AppThemeParam.typography.callout,
            color = AppThemeParam.colors.textSecondary,
            modifier = Modifier.testTagAndId("DemoAccountPager.EmptyBlock.Subtitle"),
        )
        Spacer(Modifier.height(16.dp))
        // The click goes through onAction, which the entry point wires to vm::processAction.
        StyledButton(
            text = stringResource(R.string.open_an_account),
            onClick = { onAction(DemoAccountPagerUiAction.OnClickOpenAccount) },
            testTag = "DemoAccountPager.EmptyBlock.OpenAccountButton",
        )
    }
}
