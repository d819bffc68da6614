package com.valvonix.coordinator.presentation.service.compose.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.valvonix.action_sheet.presentation.ActionSheetScreen
import com.valvonix.domain.banner_promo.entity.WebViewType
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.ComposeScreenRouteTemplate
import com.valvonix.domain.coordinator.entity.TradingWebViewScreenParams
import com.valvonix.domain.coordinator.entity.WebViewScreenParams
import com.valvonix.domain.coordinator.entity.toNewTradingAccountDordaVexType
import com.valvonix.domain.deep_links.interactor.toAccountCurrency
import com.valvonix.domain.deep_links.interactor.toAccountType
import com.valvonix.domain.deep_links.interactor.toMtPlatform
import com.valvonix.feature.account.presentation.accoun_list.AccountListScreen
import com.valvonix.feature.account.presentation.deposit.DepositScreen
import com.valvonix.feature.account.presentation.full_registration.FullRegistrationScreen
import com.valvonix.feature.account.presentation.new_account.AccountScreen
import com.valvonix.feature.account.presentation.new_trading_account.mt4.NewTradingAccountMt4Screen
import com.valvonix.feature.account.presentation.new_trading_account.mt5.NewTradingAccountDordaVex
import com.valvonix.feature.account.presentation.new_trading_account.new_account.NewTradingAccountScreen
import com.valvonix.feature.account.presentation.transfers.TransferScreen
import com.valvonix.feature.account.presentation.withdrawal.WithdrawalScreen
import com.valvonix.feature.aianalytics.presentation.ui.main.AiAnalyticsScreen
import com.valvonix.feature.aianalytics.presentation.ui.symbol.SelectSymbolScreen
import com.valvonix.feature.article.presentation.detail.ArticleDetailScreen
import com.valvonix.feature.article.presentation.info.AnalyticsAndInfoScreen
import com.valvonix.feature.article.presentation.news.NewsScreen
import com.valvonix.feature.chart.presentation.ui.example.ChartExampleScreen
import com.valvonix.feature.contactus.presentation.chat_two_desk.Chat2DeskScreen
import com.valvonix.feature.invite_friend.presentation.ui.not_available.InviteFriendNotAvailableScreen
import com.valvonix.feature.invite_friend.presentation.ui.referral_screen.InviteFriendReferralScreen
import com.valvonix.feature.invite_friend.presentation.ui.referrer_clients_screen.InviteFriendReferrerClientsScreen
import com.valvonix.feature.invite_friend.presentation.ui.referrer_screen.InviteFriendReferrerScreen
import com.valvonix.feature.invite_friend.presentation.ui.with_trading.InviteFriendWithTradingScreen
import com.valvonix.feature.notifications.presentation.main.NotificationsMainScreen
import com.valvonix.feature.phonecard.presentation.ui.dialog.SelectPhoneCountryCodeScreenScreen
import com.valvonix.feature.profile.presentation.ui.phone.new_.PhoneNewScreen
import com.valvonix.auth.presentation.ui.registration.RegistrationScreen
import com.valvonix.feature.premiumanalytics.presentation.event.detail.EventDetailsScreen
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.EconomicCalendarListScreen
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.EventCalendarFilterCountryScreen
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.details.PremiumAnalyticsIdeaDetailsScreen
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen.TradingIdeaListScreen
import com.valvonix.feature.profile.presentation.ui.verification_payment_system.VerificationPaymentMethodScreen
import com.valvonix.feature.trading.presentation.ui.TradingWebViewScreen
import com.valvonix.webview.presentation.webview.WebViewScreen
import java.net.URLDecoder

/**
 * Routes of getNavHost (ComposeNavHost.kt) whose screens are not in the build yet; this file stays out of
 * the build (build-excludes.txt) and its blocks join getNavHost's builder as their screens compile.
 */
fun NavGraphBuilder.pendingRoutes(
    navController: NavHostController,
    startDestinationScreen: ComposeScreen
) {
    composableInner(ComposeScreenRouteTemplate.PremiumAnalyticsTradingIdeaDetailsScreen.routeTemplate) { entry ->
        val ideaId = entry.arguments?.getString("ideaId")
            ?: (startDestinationScreen as? ComposeScreen.PremiumAnalyticsTradingIdeaDetailsScreen)?.ideaId
            ?: "-1"
        // "-1" is passed when neither the argument nor a matching start screen supplies an
        // id.
        PremiumAnalyticsIdeaDetailsScreen(ideaId)
    }

    composableInner(ComposeScreenRouteTemplate.PremiumAnalyticsDigestDetailsScreen.routeTemplate) { entry ->
        val digestId = entry.arguments?.getString("digestId")
            ?: (startDestinationScreen as? ComposeScreen.PremiumAnalyticsDigestDetailsScreen)?.digestId
            ?: "-1"
        // "-1" is passed when no digest id is available.
        com.valvonix.feature.premiumanalytics.presentation.digest.detailsscreen.PremiumAnalyticsDigestDetailsScreen(
            digestId
        )
    }

    composableInner(ComposeScreenRouteTemplate.PremiumAnalyticsEventDetailsScreen.routeTemplate) { entry ->
        val eventId = entry.arguments?.getString("eventId")
            ?: (startDestinationScreen as? ComposeScreen.PremiumAnalyticsEventDetailsScreen)?.eventId
            ?: "-1"
        // String.toBoolean() is true only for "true" in any case, so any other present
        // value gives false instead of falling back. Only a missing argument reaches the
        // start-screen value or the final default of true.
        val isCheckBlockingContent =
            entry.arguments?.getString("pa_event_is_check_blocking_content")
                ?.toBoolean()
                ?: (startDestinationScreen as? ComposeScreen.PremiumAnalyticsEventDetailsScreen)?.isCheckBlockingContent
                ?: true
        // eventId falls back to "-1", and isCheckBlockingContent falls back to true.
        EventDetailsScreen(
            eventId = eventId,
            isCheckBlockingContent = isCheckBlockingContent
        )
    }

    composableInner(ComposeScreenRouteTemplate.PremiumAnalyticsTradingIdeaListScreen.routeTemplate) {
        TradingIdeaListScreen()
    }

    dialogInner(
        ComposeScreenRouteTemplate.SelectPhoneCountryCodeScreen.routeTemplate,
        DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // With usePlatformDefaultWidth = false the dialog is not held to the platform's
        // default width, so the content controls its own size.
        SelectPhoneCountryCodeScreenScreen()
    }

    composableInner(ComposeScreenRouteTemplate.NotificationsMainScreen.routeTemplate) {
        NotificationsMainScreen()
    }

    composableInner(ComposeScreenRouteTemplate.InviteFriendReferrerScreen.routeTemplate) {
        InviteFriendReferrerScreen()
    }

    composableInner(ComposeScreenRouteTemplate.InviteFriendReferralScreen.routeTemplate) {
        InviteFriendReferralScreen()
    }

    composableInner(ComposeScreenRouteTemplate.InviteFriendReferrerClientsScreen.routeTemplate) {
        InviteFriendReferrerClientsScreen()
    }

    composableInner(ComposeScreenRouteTemplate.InviteFriendNotAvailableScreen.routeTemplate) {
        InviteFriendNotAvailableScreen()
    }

    composableInner(ComposeScreenRouteTemplate.InviteFriendWithTradingScreen.routeTemplate) {
        InviteFriendWithTradingScreen()
    }

    composableInner(ComposeScreenRouteTemplate.WebViewScreen.routeTemplate) { arguments ->
        val defaultWebViewScreen = startDestinationScreen as? ComposeScreen.WebViewScreen

        // "EMPTY" marks an absent title or url. Real values are URL-decoded as UTF-8, and
        // both may still end up null. promo has no "EMPTY" check and must decode to a
        // WebViewType constant name; valueOf throws IllegalArgumentException for any other
        // string. promo defaults to CUSTOM and isTitleTextBig to false.
        WebViewScreen(
            WebViewScreenParams(
                arguments.arguments?.getString("title")
                    ?.takeIf { title -> title != "EMPTY" }
                    ?.let { title -> URLDecoder.decode(title, "UTF-8") }
                    ?: defaultWebViewScreen?.screenParams?.title,
                arguments.arguments?.getString("url")
                    ?.takeIf { url -> url != "EMPTY" }
                    ?.let { url -> URLDecoder.decode(url, "UTF-8") }
                    ?: defaultWebViewScreen?.screenParams?.url,
                arguments.arguments?.getString("promo")
                    ?.let { WebViewType.valueOf(URLDecoder.decode(it, "UTF-8")) }
                    ?: defaultWebViewScreen?.screenParams?.promo ?: WebViewType.CUSTOM,
                arguments.arguments?.getString("isTitleTextBig")?.toBoolean()
                    ?: defaultWebViewScreen?.screenParams?.isTitleTextBig ?: false
            )
        )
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

    dialogInner(
        ComposeScreenRouteTemplate.ActionSheetScreen.routeTemplate,
        DialogProperties(usePlatformDefaultWidth = false)
    ) {
        ActionSheetScreen()
    }

    composableInner(ComposeScreenRouteTemplate.Chat2DeskScreen.routeTemplate) {
        Chat2DeskScreen()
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

    composableInner(ComposeScreenRouteTemplate.NewsScreen.routeTemplate) {
        NewsScreen()
    }

    composableInner(ComposeScreenRouteTemplate.AnalyticsScreen.routeTemplate) {
        AnalyticsAndInfoScreen()
    }

    composableInner(ComposeScreenRouteTemplate.InfoScreen.routeTemplate) {
        AnalyticsAndInfoScreen()
    }

    composableInner(ComposeScreenRouteTemplate.ArticleDetailScreen.routeTemplate) { entry ->
        val articleId =
            entry.arguments?.getString("campaign_id")
                ?: (startDestinationScreen as? ComposeScreen.AccountsScreen)?.campaignId

        ArticleDetailScreen(
            articleId = articleId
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

    composableInner(ComposeScreenRouteTemplate.FullRegistrationScreen.routeTemplate) {
        FullRegistrationScreen()
    }

    composableInner(ComposeScreenRouteTemplate.EconomicCalendarListScreen.routeTemplate) {
        EconomicCalendarListScreen()
    }

    dialogInner(
        ComposeScreenRouteTemplate.EventCalendarFilterCountryScreen.routeTemplate,
        DialogProperties(usePlatformDefaultWidth = false)
    ) {
        EventCalendarFilterCountryScreen()
    }

    paymentMethodScreens(navController)

    // authScreens' registration route (AuthScreens.kt), with the shared enter, exit and pop transitions
    composableInner(
        ComposeScreenRouteTemplate.RegistrationScreen.routeTemplate,
        enterTransition = enterTransition,
        popEnterTransition = popEnterTransition,
        exitTransition = exitTransition,
        popExitTransition = popExitTransition,
        content = {
            RegistrationScreen()
        }
    )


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
