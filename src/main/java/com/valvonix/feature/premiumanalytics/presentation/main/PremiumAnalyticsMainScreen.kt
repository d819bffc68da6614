/*
 * Renders the premium analytics main screen. A stateful entry point creates the view model,
 * collects its UI state and passes that state, with an action callback, to a stateless layout. The
 * layout shows a nav bar with a back arrow and a title taken from the state's string resource.
 * Below it is a scrolling column with three content blocks and an underlined disclaimer link.
 * Every user interaction is sent to processAction as a PremiumAnalyticsMainScreenUiAction.
 */
package com.valvonix.feature.premiumanalytics.presentation.main

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainer
import com.valvonix.feature.premiumanalytics.R
import com.valvonix.feature.premiumanalytics.presentation.main.daigestdayblock.DigestDayBlock
import com.valvonix.feature.premiumanalytics.presentation.main.eventsdayblock.EventsDayBlock
import com.valvonix.feature.premiumanalytics.presentation.main.tradingideasblock.TradingIdeasBlock
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.uikit.utils.testTagAndId

@Composable
fun PremiumAnalyticsMainScreen() {
    val coroutine = rememberCoroutineScope()
    // remember keeps one view model across recompositions. The scope it receives comes from
    // rememberCoroutineScope, so that scope is cancelled when this screen leaves composition.
    val viewModel = remember { PremiumAnalyticsMainScreenVM(coroutine) }

    ScreenContainer(
        backgroundColor = AppThemeParam.colors.backgroundPrimary,
        onBack = { viewModel.processAction(PremiumAnalyticsMainScreenUiAction.OnBack) },
    ) {
        // Collecting here recomposes the layout each time the view model's state flow emits a new
        // value.
        val state by viewModel.premiumAnalyticsMainScreenUiStateFlow.collectAsState()

        PremiumAnalyticsMainScreen(
            state = state,
            onAction = viewModel::processAction,
        )
    }
}

/**
 * The stateless overload takes only the state and a callback, which lets the previews render it
 * without a view model.
 */
@Composable
private fun PremiumAnalyticsMainScreen(
    state: PremiumAnalyticsMainScreenUiState,
    onAction: (PremiumAnalyticsMainScreenUiAction) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppThemeParam.colors.backgroundPrimary)
            .testTagAndId("PremiumAnalyticsMainScreen"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NavBar(
            iconState = NavBarIconState.Arrow { onAction(PremiumAnalyticsMainScreenUiAction.OnBack) },
            titleState = NavBarTitleState.Texts(stringResource(state.titleResId)),
        )

        // Only this inner column scrolls, so the nav bar stays fixed at the top while the blocks
        // and disclaimer move.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            // The three blocks take no parameters, so they do not read this screen's state.
            TradingIdeasBlock()
            DigestDayBlock()
            EventsDayBlock()

            Spacer(modifier = Modifier.height(32.dp))
            // The full-width text is clickable and emits ClickDisclaimer. The underline marks it
            // as a link.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onAction(PremiumAnalyticsMainScreenUiAction.ClickDisclaimer) }
                    .testTagAndId("PremiumAnalyticsMainScreen.disclaimer"),
                text = stringResource(R.string.premium_analytics_disclaimer_title),
                color = AppThemeParam.colors.textSecondary,
                textDecoration = TextDecoration.Underline,
                textAlign = TextAlign.Center,
                style = AppThemeParam.typography.footnote,
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * The previews use a right-to-left locale (fa) and a left-to-right one (ru), so mirrored layout
 * can be checked.
 */
@Composable
@Preview(locale = "ru")
@Preview(locale = "fa")
private fun testBaseScreen() {
    AppTheme {
        // The empty onAction below means taps in the preview do nothing.
        val state = testPremiumAnalyticsMainScreenUiState

        PremiumAnalyticsMainScreen(
            state = state,
            onAction = {}
        )
    }
}

val paMainScreenSubtitlePaddingValue = PaddingValues(
    start = 16.dp,
    top = 8.dp,
    end = 10.dp,
    bottom = 8.dp
)
