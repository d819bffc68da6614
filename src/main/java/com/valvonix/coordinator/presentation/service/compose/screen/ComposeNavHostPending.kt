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
import com.valvonix.domain.coordinator.entity.toNewTradingAccountDordaVexType
import com.valvonix.domain.deep_links.interactor.toAccountCurrency
import com.valvonix.domain.deep_links.interactor.toAccountType
import com.valvonix.domain.deep_links.interactor.toMtPlatform
import com.valvonix.feature.account.presentation.accoun_list.AccountListScreen
import com.valvonix.feature.account.presentation.deposit.DepositScreen
import com.valvonix.feature.account.presentation.new_account.AccountScreen
import com.valvonix.feature.account.presentation.new_trading_account.mt4.NewTradingAccountMt4Screen
import com.valvonix.feature.account.presentation.new_trading_account.mt5.NewTradingAccountDordaVex
import com.valvonix.feature.account.presentation.new_trading_account.new_account.NewTradingAccountScreen
import com.valvonix.feature.account.presentation.transfers.TransferScreen
import com.valvonix.feature.account.presentation.withdrawal.WithdrawalScreen
import com.valvonix.feature.aianalytics.presentation.ui.main.AiAnalyticsScreen
import com.valvonix.feature.aianalytics.presentation.ui.symbol.SelectSymbolScreen
import com.valvonix.feature.chart.presentation.ui.example.ChartExampleScreen
import com.valvonix.feature.profile.presentation.ui.phone.new_.PhoneNewScreen
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.EventCalendarFilterCountryScreen
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen.TradingIdeaListScreen
import com.valvonix.feature.profile.presentation.ui.verification_payment_system.VerificationPaymentMethodScreen
import com.valvonix.feature.trading.presentation.ui.TradingWebViewScreen
import com.valvonix.quotes.presentation.favourite.add.AddFavouriteScreen
import com.valvonix.quotes.presentation.favourite.edit.EditQuotesScreen
import com.valvonix.quotes.presentation.main.QuotesMainScreen
import com.valvonix.trade.presentation.main.TradeMainScreen

/**
 * Routes of getNavHost (ComposeNavHost.kt) whose screens are not in the build yet; this file stays out of
 * the build (build-excludes.txt) and its blocks join getNavHost's builder as their screens compile.
 */
fun NavGraphBuilder.pendingRoutes(
    navController: NavHostController,
    startDestinationScreen: ComposeScreen
) {
    composableInner(ComposeScreenRouteTemplate.PremiumAnalyticsTradingIdeaListScreen.routeTemplate) {
        TradingIdeaListScreen()
    }

    composableInner(ComposeScreenRouteTemplate.QuotesMainScreen.routeTemplate) {
        QuotesMainScreen()
    }

    composableInner(ComposeScreenRouteTemplate.EditFavouriteQuotesScreen.routeTemplate) {
        EditQuotesScreen()
    }

    dialogInner(
        ComposeScreenRouteTemplate.AddFavouriteQuotesScreen.routeTemplate,
        DialogProperties(usePlatformDefaultWidth = false)
    ) {
        AddFavouriteScreen()
    }

    composableInner(ComposeScreenRouteTemplate.TradeMainScreen.routeTemplate) {
        TradeMainScreen()
    }

    composableInner(ComposeScreenRouteTemplate.TradingWebViewScreen.routeTemplate) { arguments ->
        val defaultTradingWebViewScreen = startDestinationScreen as? ComposeScreen.TradingWebViewScreen

        // isDemo uses toBoolean(), so any present value that is not "true" yields false.
        // isOnboarding uses toBooleanStrictOrNull(), so anything other than exactly "true"
        // or "false" falls through to the start screen and then to false. The defaults are
        // isDemo = true, accountId = "" and isOnboarding = false.
        TradingWebViewScreen(
            TradingWebViewScreenParams(
                arguments.arguments?.getString("isDemo")?.toBoolean()
                    ?: defaultTradingWebViewScreen?.screenParams?.isDemo ?: true,
                arguments.arguments?.getString("accountId")
                    ?: defaultTradingWebViewScreen?.screenParams?.accountId ?: "",
                arguments.arguments?.getString("isOnboarding")?.toBooleanStrictOrNull()
                    ?: defaultTradingWebViewScreen?.screenParams?.isOnBoarding ?: false
            )
        )
    }

    composableInner(ComposeScreenRouteTemplate.DepositScreen.routeTemplate) { arguments ->
        val defaultDepositScreen = startDestinationScreen as? ComposeScreen.DepositScreen

        // The literal string "null" is treated as absent, and each id then falls back to
        // the start screen and may end up null. Arguments are positional: wallet, account,
        // campaign. Transfer and withdrawal use a different order (account, wallet).
        DepositScreen(
            arguments.arguments?.getString("wallet_id")
                .takeIf { id -> id != "null" } ?: defaultDepositScreen?.accountWalletId,
            arguments.arguments?.getString("account_id")
                .takeIf { id -> id != "null" } ?: defaultDepositScreen?.accountId,
            arguments.arguments?.getString("campaign_id")
                .takeIf { id -> id != "null" } ?: defaultDepositScreen?.campaignId
        )
    }

    composableInner(ComposeScreenRouteTemplate.TransferScreen.routeTemplate) { arguments ->
        val defaultTransferScreen = startDestinationScreen as? ComposeScreen.TransferScreen

        // The order here is account id then wallet id, unlike DepositScreen. A "null"
        // string counts as absent.
        TransferScreen(
            arguments.arguments?.getString("account_id")
                .takeIf { id -> id != "null" } ?: defaultTransferScreen?.accountId,
            arguments.arguments?.getString("wallet_id")
                .takeIf { id -> id != "null" } ?: defaultTransferScreen?.walletId
        )
    }

    composableInner(ComposeScreenRouteTemplate.WithdrawalScreen.routeTemplate) { arguments ->
        val defaultWithdrawalScreen = startDestinationScreen as? ComposeScreen.WithdrawalScreen

        // The order is account id then wallet id. A "null" string counts as absent, and
        // both values may reach the screen as null.
        WithdrawalScreen(
            arguments.arguments?.getString("account_id")
                .takeIf { id -> id != "null" } ?: defaultWithdrawalScreen?.accountId,
            arguments.arguments?.getString("wallet_id")
                .takeIf { id -> id != "null" } ?: defaultWithdrawalScreen?.walletId
        )
    }

    composableInner(ComposeScreenRouteTemplate.VerificationPaymentMethodScreen.routeTemplate) {
        VerificationPaymentMethodScreen()
    }

    composableInner(ComposeScreenRouteTemplate.NewTradingAccountScreen.routeTemplate) { arguments ->
        val defaultNewAccountScreen = startDestinationScreen as? ComposeScreen.NewTradingAccountScreen

        // Every parameter may be null. Leverage uses toIntOrNull(), so a non-numeric value
        // falls back to the start screen. Netting uses toBoolean(), so any present value
        // other than "true" gives false. Platform, type and currency are mapped by the
        // deep-link converters before falling back.
        NewTradingAccountScreen(
            arguments.arguments?.getString("new_trading_account_platform")?.toMtPlatform()
                ?: defaultNewAccountScreen?.mtPlatform,
            arguments.arguments?.getString("new_trading_account_type")?.toAccountType()
                ?: defaultNewAccountScreen?.accountType,
            arguments.arguments?.getString("new_trading_account_currency")?.toAccountCurrency()
                ?: defaultNewAccountScreen?.currency,
            arguments.arguments?.getString("new_trading_account_leverage")?.toIntOrNull()
                ?: defaultNewAccountScreen?.leverage,
            arguments.arguments?.getString("new_trading_account_netting")?.toBoolean()
                ?: defaultNewAccountScreen?.netting
        )
    }

    composableInner(ComposeScreenRouteTemplate.NewTradingAccountDordaVex.routeTemplate) { arguments ->
        val defaultNewTradingAccountDordaVex = startDestinationScreen as? ComposeScreen.NewTradingAccountDordaVex

        // The screen type is resolved but not handed to the screen
        arguments.arguments?.getString("new_trading_account_screen_type")?.toNewTradingAccountDordaVexType()
            ?: defaultNewTradingAccountDordaVex?.screenType

        // A missing or non-numeric login becomes -1 and a missing title becomes "". A
        // password of "EMPTY" is treated as absent and ends as "" when no start-screen
        // value exists.
        NewTradingAccountDordaVex(
            title = arguments.arguments?.getString("new_trading_account_title")
                ?: defaultNewTradingAccountDordaVex?.title ?: "",
            login = arguments.arguments?.getString("new_trading_account_login")?.toIntOrNull()
                ?: defaultNewTradingAccountDordaVex?.login ?: -1,
            password = arguments.arguments?.getString("new_trading_account_password")
                .takeIf { password -> password != "EMPTY" }
                ?: defaultNewTradingAccountDordaVex?.password ?: ""
        )
    }

    composableInner(ComposeScreenRouteTemplate.NewTradingAccountMt4Screen.routeTemplate) { arguments ->
        val defaultNewTradingAccountMt4Screen = startDestinationScreen as? ComposeScreen.NewTradingAccountMt4Screen

        // login and accountId stay nullable here, with no hard default. A password of
        // "EMPTY" is treated as absent.
        NewTradingAccountMt4Screen(
            login = arguments.arguments?.getString("new_trading_account_login")?.toIntOrNull()
                ?: defaultNewTradingAccountMt4Screen?.login,
            password = arguments.arguments?.getString("new_trading_account_password")
                .takeIf { password -> password != "EMPTY" }
                ?: (startDestinationScreen as? ComposeScreen.NewTradingAccountDordaVex)?.password ?: "",
            accountId = arguments.arguments?.getString("new_trading_account_id")
                ?: defaultNewTradingAccountMt4Screen?.accountId
        )
    }

    composableInner(ComposeScreenRouteTemplate.AccountsScreen.routeTemplate) { arguments ->
        val accountsScreen = startDestinationScreen as? ComposeScreen.AccountsScreen
        // Both values stay nullable. Any present flag other than "true" becomes false.
        AccountScreen(
            isShowOperationHistory = arguments.arguments
                ?.getString("accounts_is_show_operation_history")
                ?.toBoolean()
                ?: accountsScreen?.isShowOperationHistory,
            campaignId = arguments.arguments?.getString("campaign_id")
                ?: accountsScreen?.campaignId
        )
    }

    composableInner(ComposeScreenRouteTemplate.AccountListScreen.routeTemplate) {
        AccountListScreen()
    }

    designSystemScreens()

    // verifyScreens' phone-number route (VerifyScreens.kt)
    composableInner(ComposeScreenRouteTemplate.PhoneNewScreen.routeTemplate) {
        PhoneNewScreen()
    }

    dialogInner(
        ComposeScreenRouteTemplate.EventCalendarFilterCountryScreen.routeTemplate,
        DialogProperties(usePlatformDefaultWidth = false)
    ) {
        EventCalendarFilterCountryScreen()
    }

    paymentMethodScreens(navController)


    composableInner(ComposeScreenRouteTemplate.ChartExampleScreen.routeTemplate) {
        ChartExampleScreen()
    }

    composableInner(ComposeScreenRouteTemplate.AiAnalyticsScreen.routeTemplate) {
        AiAnalyticsScreen()
    }

    dialogInner(
        ComposeScreenRouteTemplate.SelectSymbolScreen.routeTemplate,
        DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // This dialog uses the same full-width properties as the other dialog destinations.
        SelectSymbolScreen()
    }
}

// VerifyScreens.kt's renderer for the phone-number screen
@Composable
internal fun AnimatedContentScope.renderPhoneNew(entry: NavBackStackEntry) {
    PhoneNewScreen()
}
