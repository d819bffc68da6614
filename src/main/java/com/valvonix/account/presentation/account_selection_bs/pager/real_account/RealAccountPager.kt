/*
 * Shows either a list of account rows or an empty-state card, driven by a view model's UI state.
 * The public composable remembers a RealAccountPagerVM built with a composition-bound coroutine
 * scope, collects its state flow and passes the state and the VM's processAction to a stateless
 * overload. That overload shows AccountListBlock when accountIds has entries and EmptyBlock
 * otherwise. The only action raised here is OnClickOpenAccount, sent from the empty-state button
 * back through the callback to processAction.
 */
package com.valvonix.account.presentation.account_selection_bs.pager.real_account

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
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
fun RealAccountPager() {
    val cs = rememberCoroutineScope()
    // remember keeps one VM across recompositions; the scope handed to it is cancelled when this
    // composable leaves the composition.
    val vm = remember { RealAccountPagerVM(cs) }
    // Reading through the delegated state makes this composable recompose whenever the flow emits
    // a new state.
    val state by vm.getUiStateFlow().collectAsState()

    // The private overload takes plain state and a callback, so the layout below never touches the
    // VM directly.
    RealAccountPager(state = state, onAction = vm::processAction)
}

@Composable
private fun RealAccountPager(
    state: RealAccountPagerUiState,
    onAction: (RealAccountPagerUiAction) -> Unit
) {
    // An empty accountIds list selects the empty card; for example, three ids produce three
    // AccountItem rows instead.
    if (state.accountIds.isNotEmpty()) {
        AccountListBlock(state = state)
    } else {
        EmptyBlock(onAction = onAction)
    }
}

@Composable
private fun AccountListBlock(
    state: RealAccountPagerUiState
) {
    LazyColumn(
        modifier = Modifier.padding(
            start = 16.dp,
            top = 24.dp,
            end = 16.dp,
            bottom = 24.dp
        ),
        verticalArrangement = Arrangement.spacedBy(space = 12.dp),
    ) {
        // Each account id becomes one AccountItem, with 12dp between neighbouring rows.
        items(items = state.accountIds) { accountId ->
            AccountItem(accountId)
        }
    }
}

@Composable
private fun EmptyBlock(
    onAction: (RealAccountPagerUiAction) -> Unit
) {
    // Modifier order matters: the first padding is an outer margin, the background fills the
    // rounded card, and the last padding insets the content inside it.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp,
                bottom = 24.dp
            )
            .background(
                shape = RoundedCornerShape(16.dp),
                color = AppThemeParam.colors.backgroundPrimaryElevated
            )
            .padding(16.dp)
    ) {
        Text(
            text = stringResource(R.string.open_live_account_and_earn),
            color = AppThemeParam.colors.textHeadline,
            style = AppThemeParam.typography.title3,
            modifier = Modifier.testTagAndId("RealAccountPager.EmptyBlock.Title")
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = "Text",
            color = AppThemeParam.colors.textSecondary,
            style = AppThemeParam.typography.callout,
            modifier = Modifier.testTagAndId("RealAccountPager.EmptyBlock.Subtitle")
        )
        Spacer(modifier = Modifier.height(16.dp))
        StyledButton(
            text = stringResource(R.string.open_an_account),
            onClick = { onAction(RealAccountPagerUiAction.OnClickOpenAccount) },
            testTag = "RealAccountPager.EmptyBlock" + ".OpenAccountButton"
        )
    }
}
