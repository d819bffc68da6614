/*
 * Supplies composable content for the account selection sheet. It has a page switch that picks the
 * real, demo or wallet pager by index. It also has a preview that renders AccountSelectionBs with
 * fixed test state inside a padded column, which can be wrapped in a Surface. Actions from the
 * preview go to a handler that does nothing, so interacting with it changes no state.
 */
package com.valvonix.account.presentation.account_selection_bs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valvonix.account.presentation.account_selection_bs.pager.demo_account.DemoAccountPager
import com.valvonix.account.presentation.account_selection_bs.pager.real_account.RealAccountPager
import com.valvonix.account.presentation.account_selection_bs.pager.wallet.WalletAccountPager
import com.google.accompanist.pager.PagerScope

@Composable
internal fun accountPagerContent(scope: PagerScope, position: Int) {
    // Page indices follow the order 0 real, 1 demo, 2 wallet; any other position matches no branch
    // and draws nothing.
    when (position) {
        0 -> RealAccountPager()
        1 -> DemoAccountPager()
        2 -> WalletAccountPager()
    }
}

@Composable
private fun accountSelectionSurfaceContent() {
    Surface {
        accountSelectionPreviewContent()
    }
}

/**
 * The body is empty, so every action the preview emits is dropped.
 */
private fun ignoreSelectionAction(uiAction: AccountSelectionBsUiAction) {}

@Composable
internal fun accountSelectionPreviewContent() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AccountSelectionBs(
            state = testAccountSelectionBsUiStateUiState,
            selector = { ignoreSelectionAction(it) },
        )
    }
}
