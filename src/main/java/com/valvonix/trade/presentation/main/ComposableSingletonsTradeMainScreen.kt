/*
 * Builds sample layouts for the trade main screen. TradeMainScreenPreview passes
 * testTradeMainScreenUiState and a no-op lambda to TradeMainScreen, and
 * TradeMainScreenSurfacePreview places it in a default Surface. PullToRefreshPreview stacks an
 * account card and two labelled stubs in a column, and Navbar_Preview draws a NavBar with the
 * screen title from string resources.
 */
package com.valvonix.trade.presentation.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.valvonix.account.presentation.account_card.full.AccountCardFull
import com.valvonix.trade.R
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.uikit.view.dev.StubBlock

@Composable
private fun TradeMainScreenPreview() {
    TradeMainScreen(testTradeMainScreenUiState) {}
}

// Content shown inside the pull-to-refresh box
@Composable
internal fun BoxScope.PullToRefreshPreview() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        AccountCardFull(
            PaddingValues(
                horizontal = 16.dp,
                vertical = 4.dp,
            )
        )
        StubBlock(
            "MarginBlock",
            Modifier
                .fillMaxWidth()
                .height(72.dp)
        )
        // weight(1f) gives this stub whatever height the column's constraints leave after the
        // account card and the fixed 72 dp margin stub.
        StubBlock(
            "StateBlock",
            Modifier
                .fillMaxWidth()
                .weight(1f)
        )
    }
}

// Wraps the trade main screen sample with test state in a default Surface
@Composable
internal fun TradeMainScreenSurfacePreview() {
    Surface {
        TradeMainScreenPreview()
    }
}

@Composable
internal fun Navbar_Preview() {
    // NavBarIconState.None leaves the bar without an icon, and Texts carries the single localized
    // title.
    NavBar(
        NavBarIconState.None,
        NavBarTitleState.Texts(
            stringResource(R.string.trade_main_screen_title),
        ),
    )
}
