package com.valvonix.coordinator.presentation.service.compose.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.ComposeScreenRouteTemplate
import com.valvonix.domain.coordinator.entity.TradingWebViewScreenParams
import com.valvonix.feature.account.presentation.deposit.DepositScreen
import com.valvonix.feature.account.presentation.transfers.TransferScreen
import com.valvonix.feature.account.presentation.withdrawal.WithdrawalScreen
import com.valvonix.feature.aianalytics.presentation.ui.main.AiAnalyticsScreen
import com.valvonix.feature.aianalytics.presentation.ui.symbol.SelectSymbolScreen
import com.valvonix.feature.chart.presentation.ui.example.ChartExampleScreen
import com.valvonix.feature.profile.presentation.ui.phone.new_.PhoneNewScreen
import com.valvonix.feature.profile.presentation.ui.verification_payment_system.VerificationPaymentMethodScreen
import com.valvonix.feature.trading.presentation.ui.TradingWebViewScreen
import com.valvonix.feature.design_system.presentation.status.DesignSystemStatusScreen
import com.valvonix.feature.design_system.presentation.account_card.DesignSystemAccountCardScreen
import com.valvonix.feature.design_system.presentation.switch_.DesignSystemTitleScreen
import com.valvonix.feature.design_system.presentation.switch_.DesignSystemCardScreen
import com.valvonix.feature.design_system.presentation.switch_.DesignSystemIndexBarScreen

/**
 * Routes of getNavHost (ComposeNavHost.kt) whose screens are not in the build yet; this file stays out of
 * the build (build-excludes.txt) and its blocks join getNavHost's builder as their screens compile.
 */
fun NavGraphBuilder.pendingRoutes(
    navController: NavHostController,
    startDestinationScreen: ComposeScreen
) {
    // design-system demo screens that do not compile yet (their wrappers are at the end of this file)
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemStatusScreen.routeTemplate,
    ) {
        statusScreen(it)
    }
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemAccountCardScreen.routeTemplate,
    ) {
        accountCardScreen(it)
    }
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemTitleScreen.routeTemplate,
    ) {
        titleScreen(it)
    }
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemCardScreen.routeTemplate,
    ) {
        cardScreen(it)
    }
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemIndexBarScreen.routeTemplate,
    ) {
        indexBarScreen(it)
    }


    composableInner(ComposeScreenRouteTemplate.ChartExampleScreen.routeTemplate) {
        ChartExampleScreen()
    }

}

// VerifyScreens.kt's renderer for the phone-number screen
@Composable
internal fun AnimatedContentScope.renderPhoneNew(entry: NavBackStackEntry) {
    PhoneNewScreen()
}

/**
 * The receiver and parameter mirror the content lambda that navigation-compose's composable()
 * destination builder expects (a composable AnimatedContentScope extension taking a
 * NavBackStackEntry), so each wrapper here can be passed to it as a function reference. Changing
 * either the receiver or the parameter breaks that match for every destination registered this
 * way.
 */
@Composable
fun AnimatedContentScope.statusScreen(entry: NavBackStackEntry) {
    DesignSystemStatusScreen()
}

@Composable
fun AnimatedContentScope.accountCardScreen(entry: NavBackStackEntry) {
    DesignSystemAccountCardScreen()
}

@Composable
fun AnimatedContentScope.titleScreen(entry: NavBackStackEntry) {
    DesignSystemTitleScreen()
}

@Composable
fun AnimatedContentScope.cardScreen(entry: NavBackStackEntry) {
    DesignSystemCardScreen()
}

@Composable
fun AnimatedContentScope.indexBarScreen(entry: NavBackStackEntry) {
    DesignSystemIndexBarScreen()
}
