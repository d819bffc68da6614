/*
 * Builds the app's Compose navigation graph and binds each route template to the screen that draws
 * it. Each destination is registered through composableInner or dialogInner, which also install
 * DefaultBackHandler, so a system back press becomes a ComposeScreen.OnBack value on
 * CoordinatorInteractor instead of a nav controller pop. Screen arguments are read from the back
 * stack entry first. When they are absent, they come from startDestinationScreen if it is the same
 * ComposeScreen subtype, and otherwise from a fixed default. The start destination is entered by
 * its bare route template, so its values only reach the screen through that fallback.
 */
package com.valvonix.app.coordinator.compose

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import com.valvonix.app.coordinator.NavigateComposeScreen
import com.valvonix.domain.banner_promo.entity.WebViewType
import com.valvonix.domain.coordinator.ComposeScreen
import com.valvonix.domain.coordinator.ComposeScreenRouteTemplate
import com.valvonix.domain.coordinator.CoordinatorInteractor
import com.valvonix.domain.coordinator.TradingWebViewScreenParams
import com.valvonix.domain.coordinator.WebViewScreenParams
import com.valvonix.domain.coordinator.entity.toNewTradingAccountDordaVexType
import com.valvonix.domain.deep_links.interactor.toAccountCurrency
import com.valvonix.domain.deep_links.interactor.toAccountType
import com.valvonix.domain.deep_links.interactor.toMtPlatform
import com.valvonix.feature.account.presentation.deposit.DepositScreen
import com.valvonix.feature.account.presentation.new_account.AccountScreen
import com.valvonix.feature.account.presentation.new_trading_account.mt4.NewTradingAccountMt4Screen
import com.valvonix.feature.account.presentation.new_trading_account.mt5.NewTradingAccountDordaVex
import com.valvonix.feature.account.presentation.new_trading_account.new_account.NewTradingAccountScreen
import com.valvonix.feature.account.presentation.transfers.TransferScreen
import com.valvonix.feature.account.presentation.withdrawal.WithdrawalScreen
import com.valvonix.feature.article.presentation.detail.ArticleDetailScreen
import com.valvonix.feature.contactus.presentation.contactus.ContactusScreen
import com.valvonix.feature.premiumanalytics.presentation.digest.detailsscreen.PremiumAnalyticsDigestDetailsScreen
import com.valvonix.feature.premiumanalytics.presentation.event.detail.EventDetailsScreen
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.details.PremiumAnalyticsIdeaDetailsScreen
import com.valvonix.feature.tabmore.presentation.ui.moreuniversal.MoreUniversalScreen
import com.valvonix.feature.trading.presentation.ui.TradingWebViewScreen
import com.valvonix.partnership.view.screen.main.PartnerScreen
import com.valvonix.presentation.ui.MainView
import com.valvonix.webview.presentation.webview.WebViewScreen
import java.net.URLDecoder

/**
 * Every tween in this file takes its length from this value, so at 0 ms each fade finishes on the
 * frame it starts and screen changes look instant.
 */
private const val TIME_DURATION = 0

/**
 * Default push-in transition: a fade from alpha 0 that, with the 0 ms tween, reaches full opacity
 * at once.
 */
val enterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition =
    {
        fadeIn(
            animationSpec = tween(
                durationMillis = TIME_DURATION, delayMillis = 0,
                easing = LinearOutSlowInEasing
            ), initialAlpha = 0f
        )
    }
/**
 * Push-out transition: a fade to alpha 0 over the same 0 ms tween, so the old screen disappears
 * immediately.
 */
val exitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition =
    {
        fadeOut(
            animationSpec = tween(
                durationMillis = TIME_DURATION, delayMillis = 0,
                easing = LinearOutSlowInEasing
            ), targetAlpha = 0f
        )
    }
/**
 * Same fade-in as enterTransition, exposed separately for the screen that reappears when the stack
 * is popped.
 */
val popEnterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition =
    {
        fadeIn(
            animationSpec = tween(
                durationMillis = TIME_DURATION, delayMillis = 0,
                easing = LinearOutSlowInEasing
            ), initialAlpha = 0f
        )
    }
/**
 * Same fade-out as exitTransition, exposed separately for the screen leaving on a pop.
 */
val popExitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition =
    {
        fadeOut(
            animationSpec = tween(
                durationMillis = TIME_DURATION, delayMillis = 0,
                easing = LinearOutSlowInEasing
            ), targetAlpha = 0f
        )
    }

// Routes the system back press to the coordinator instead of the nav controller
@Composable
fun DefaultBackHandler() {
    // While this is in composition it consumes the system back press, so NavHostController never
    // pops on its own for screens that use it.
    BackHandler {
        // A new CoordinatorInteractor is built on every press and only its navigateObject is set;
        // the actual navigation is left to whatever code reads that property.
        CoordinatorInteractor().navigateObject = ComposeScreen.OnBack
    }
}

/**
 * Wraps composable with the file's defaults. Enter is a 0 ms fade from alpha 0, and exit is null,
 * so the NavHost-level exit applies. popEnter and popExit default to whatever was passed as enter
 * and exit, because Kotlin default parameters may refer to earlier ones. For example, calling with
 * only route and content gives enter = popEnter = the fade lambda and exit = popExit = null.
 */
fun NavGraphBuilder.composableInner(
    route: String,
    enterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = {
        fadeIn(
            animationSpec = tween(
                durationMillis = TIME_DURATION, delayMillis = 0,
                easing = LinearOutSlowInEasing
            ), initialAlpha = 0f
        )
    },
    exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)? = null,
    popEnterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)? = enterTransition,
    popExitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)? = exitTransition,
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
) = composable(
    route,
    enterTransition = enterTransition,
    exitTransition = exitTransition,
    popEnterTransition = popEnterTransition,
    popExitTransition = popExitTransition,
) {
    // Composed ahead of the content, so every destination built through this helper gets the
    // coordinator back behaviour, and any BackHandler inside content is composed after it.
    DefaultBackHandler()
    // The AnimatedContentScope receiver of the enclosing composable block is passed on as the
    // content's receiver, together with the back stack entry.
    content.invoke(this, it)
}

/**
 * Dialog counterpart of composableInner: no transitions, the caller supplies DialogProperties, and
 * the same coordinator back handling is installed.
 */
fun NavGraphBuilder.dialogInner(
    route: String,
    dialogProperties: DialogProperties,
    content: @Composable (NavBackStackEntry) -> Unit
) = dialog(
    route,
    dialogProperties = dialogProperties
) {
    // Back inside a dialog destination also goes to the coordinator rather than dismissing through
    // the nav controller.
    DefaultBackHandler()
    content.invoke(it)
}

/**
 * Must be called from composition. The graph is declared inside NavHost's builder lambda, and
 * startDestination is the template string of startDestinationScreen, not a route with filled-in
 * values.
 */
@Composable
fun NavigateComposeScreen.getNavHost(
    navController: NavHostController,
    startDestinationScreen: ComposeScreen,
    mainView: MainView
) {
    // Registration below relies on each routeTemplate string matching the navigation routes built
    // elsewhere; a mismatch leaves that route with no destination.
    NavHost(
        navController = navController,
        startDestination = startDestinationScreen.routeTemplate
    ) {
        // Destinations without arguments simply render their screen.
        composableInner(ComposeScreenRouteTemplate.PremiumAnalyticsMainScreen.routeTemplate) {
            PremiumAnalyticsMainScreen()
        }

        // Fallback chain: a route argument ideaId of "42" yields "42". With no argument and the
        // start screen being this subtype, its ideaId is used. In every other case the screen
        // receives "-1".
        composableInner(ComposeScreenRouteTemplate.PremiumAnalyticsTradingIdeaDetailsScreen.routeTemplate) { backStackEntry ->
            PremiumAnalyticsIdeaDetailsScreen(
                backStackEntry.arguments?.getString("ideaId")
                    ?: (startDestinationScreen as? ComposeScreen.PremiumAnalyticsTradingIdeaDetailsScreen)?.ideaId
                    ?: "-1"
            )
        }

        composableInner(ComposeScreenRouteTemplate.PremiumAnalyticsDigestDetailsScreen.routeTemplate) { backStackEntry ->
            PremiumAnalyticsDigestDetailsScreen(
                backStackEntry.arguments?.getString("digestId")
                    ?: (startDestinationScreen as? ComposeScreen.PremiumAnalyticsDigestDetailsScreen)?.digestId
                    ?: "-1"
            )
        }

        // String.toBoolean is true only for "true", ignoring case, and false for any other present
        // text. The start screen's flag or the default of true is used only when the argument is
        // missing altogether.
        composableInner(ComposeScreenRouteTemplate.PremiumAnalyticsEventDetailsScreen.routeTemplate) { backStackEntry ->
            EventDetailsScreen(
                eventId = backStackEntry.arguments?.getString("eventId")
                    ?: (startDestinationScreen as? ComposeScreen.PremiumAnalyticsEventDetailsScreen)?.eventId ?: "-1",
                isCheckBlockingContent = backStackEntry.arguments?.getString("pa_event_is_check_blocking_content")
                    ?.toBoolean()
                    ?: (startDestinationScreen as? ComposeScreen.PremiumAnalyticsEventDetailsScreen)?.isCheckBlockingContent
                    ?: true
            )
        }

        // List screens for the same section take no arguments.
        composableInner(ComposeScreenRouteTemplate.PremiumAnalyticsTradingIdeaListScreen.routeTemplate) {
            PremiumAnalyticsTradingIdeaListScreen()
        }

        composableInner(ComposeScreenRouteTemplate.PremiumAnalyticsDigestListScreen.routeTemplate) {
            PremiumAnalyticsDigestListScreen()
        }

        composableInner(ComposeScreenRouteTemplate.PremiumAnalyticsEventListScreen.routeTemplate) {
            PremiumAnalyticsEventListScreen()
        }

        // Quote screens are argument-free destinations.
        composableInner(ComposeScreenRouteTemplate.QuotesMainScreen.routeTemplate) {
            QuotesMainScreen()
        }

        composableInner(ComposeScreenRouteTemplate.EditFavouriteQuotesScreen.routeTemplate) {
            EditFavouriteQuotesScreen()
        }

        // usePlatformDefaultWidth = false stops the platform from capping the dialog window's
        // width, so the content decides its own size.
        dialogInner(
            ComposeScreenRouteTemplate.AddFavouriteQuotesScreen.routeTemplate,
            DialogProperties(
                usePlatformDefaultWidth = false
            )
        ) {
            AddFavouriteQuotesScreen()
        }

        // Same full-width dialog setup as the favourites picker.
        dialogInner(
            ComposeScreenRouteTemplate.SelectPhoneCountryCodeScreen.routeTemplate,
            DialogProperties(
                usePlatformDefaultWidth = false
            )
        ) {
            SelectPhoneCountryCodeScreen()
        }

        // The trade main screen takes no arguments.
        composableInner(ComposeScreenRouteTemplate.TradeMainScreen.routeTemplate) {
            TradeMainScreen()
        }

        // A missing key_is_show_toolbar falls back to the start screen's value, then to false (no
        // toolbar).
        composableInner(ComposeScreenRouteTemplate.ContactusScreen.routeTemplate) { backStackEntry ->
            ContactusScreen(
                isShowToolbar = backStackEntry.arguments?.getString("key_is_show_toolbar")?.toBoolean()
                    ?: (startDestinationScreen as? ComposeScreen.ContactusScreen)?.isShowToolbar ?: false
            )
        }

        // The literal text "EMPTY" is treated as no value, so it falls through to the start
        // screen's partnerCode and finally to an empty string.
        composableInner(ComposeScreenRouteTemplate.PartnershipApplicationsScreen.routeTemplate) { stackEntry ->
            PartnerScreen(
                partnerCode = stackEntry.arguments?.getString("partnerCode")
                    ?.takeIf { it != "EMPTY" }
                    ?: (startDestinationScreen as? ComposeScreen.PartnershipApplicationsScreen)?.partnerCode ?: ""
            )
        }

        // The partnership result screens take no arguments.
        composableInner(ComposeScreenRouteTemplate.PartnershipAcceptedScreen.routeTemplate) {
            PartnerAcceptedScreen()
        }

        composableInner(ComposeScreenRouteTemplate.PartnershipFailCancelCodeScreen.routeTemplate) {
            PartnerFailScreen()
        }

        composableInner(ComposeScreenRouteTemplate.PartnershipSuccessCancelCodeScreen.routeTemplate) {
            PartnerSuccessScreen()
        }

        // Notifications and invite-friend screens below render without arguments.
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

        // title and url drop the "EMPTY" marker and are then URL-decoded as UTF-8, so
        // "Hello+World%21" becomes "Hello World!". Both may end up null because there is no final
        // default.
        composableInner(ComposeScreenRouteTemplate.WebViewScreen.routeTemplate) { backStackEntry ->
            WebViewScreen(
                screenParams = WebViewScreenParams(
                    title = backStackEntry.arguments?.getString("title")
                        ?.takeIf { it != "EMPTY" }
                        ?.let { URLDecoder.decode(it, "UTF-8") }
                        ?: (startDestinationScreen as? ComposeScreen.WebViewScreen)?.screenParams?.title,
                    url = backStackEntry.arguments?.getString("url")
                        ?.takeIf { it != "EMPTY" }
                        ?.let { URLDecoder.decode(it, "UTF-8") }
                        ?: (startDestinationScreen as? ComposeScreen.WebViewScreen)?.screenParams?.url,
                    promo = backStackEntry.arguments?.getString("promo")
                        ?.let { URLDecoder.decode(it, "UTF-8") }
                        ?.let { WebViewType.valueOf(it) }
                        ?: (startDestinationScreen as? ComposeScreen.WebViewScreen)?.screenParams?.promo
                        ?: WebViewType.CUSTOM,
                    isTitleTextBig = backStackEntry.arguments?.getString("isTitleTextBig")?.toBoolean()
                        ?: (startDestinationScreen as? ComposeScreen.WebViewScreen)?.screenParams?.isTitleTextBig
                        ?: false
                )
            )
        }

        // isDemo uses the lenient toBoolean, with a default of true. isOnBoarding is read from the
        // key "isOnboarding" with toBooleanStrictOrNull, so only exactly "true" or "false" count.
        // Text such as "TRUE" becomes null and uses the start screen's value, then false.
        composableInner(ComposeScreenRouteTemplate.TradingWebViewScreen.routeTemplate) { backStackEntry ->
            TradingWebViewScreen(
                screenParams = TradingWebViewScreenParams(
                    isDemo = backStackEntry.arguments?.getString("isDemo")?.toBoolean()
                        ?: (startDestinationScreen as? ComposeScreen.TradingWebViewScreen)?.screenParams?.isDemo
                        ?: true,
                    accountId = backStackEntry.arguments?.getString("accountId")
                        ?: (startDestinationScreen as? ComposeScreen.TradingWebViewScreen)?.screenParams?.accountId
                        ?: "",
                    isOnBoarding = backStackEntry.arguments?.getString("isOnboarding")?.toBooleanStrictOrNull()
                        ?: (startDestinationScreen as? ComposeScreen.TradingWebViewScreen)?.screenParams?.isOnBoarding
                        ?: false,
                )
            )
        }

        // The action sheet is shown as a full-width dialog rather than a full screen.
        dialogInner(
            ComposeScreenRouteTemplate.ActionSheetScreen.routeTemplate,
            DialogProperties(
                usePlatformDefaultWidth = false
            )
        ) {
            ActionSheetScreen()
        }

        // Chat, update and language screens take no arguments.
        composableInner(ComposeScreenRouteTemplate.Chat2DeskScreen.routeTemplate) {
            Chat2DeskScreen()
        }

        composableInner(ComposeScreenRouteTemplate.UpdateAppScreen.routeTemplate) {
            UpdateAppScreen()
        }

        composableInner(ComposeScreenRouteTemplate.ChangeLanguageScreen.routeTemplate) {
            ChangeLanguageScreen()
        }

        // The literal text "null", which is what a Kotlin string template produces for a null
        // value, counts as absent here. Any of the three ids can still reach DepositScreen as null
        // when the start screen offers none.
        composableInner(ComposeScreenRouteTemplate.DepositScreen.routeTemplate) { backStackEntry ->
            DepositScreen(
                accountWalletId = backStackEntry.arguments?.getString("wallet_id")?.takeIf { it != "null" }
                    ?: (startDestinationScreen as? ComposeScreen.DepositScreen)?.accountWalletId,
                accountId = backStackEntry.arguments?.getString("account_id")?.takeIf { it != "null" }
                    ?: (startDestinationScreen as? ComposeScreen.DepositScreen)?.accountId,
                campaignId = backStackEntry.arguments?.getString("campaign_id")?.takeIf { it != "null" }
                    ?: (startDestinationScreen as? ComposeScreen.DepositScreen)?.campaignId
            )
        }

        // Same "null"-text filtering as the deposit route; accountId and walletId stay nullable.
        composableInner(ComposeScreenRouteTemplate.TransferScreen.routeTemplate) { backStackEntry ->
            TransferScreen(
                accountId = backStackEntry.arguments?.getString("account_id")?.takeIf { it != "null" }
                    ?: (startDestinationScreen as? ComposeScreen.TransferScreen)?.accountId,
                walletId = backStackEntry.arguments?.getString("wallet_id")?.takeIf { it != "null" }
                    ?: (startDestinationScreen as? ComposeScreen.TransferScreen)?.walletId
            )
        }

        // Mirrors the transfer route, with the key names account_id and wallet_id.
        composableInner(ComposeScreenRouteTemplate.WithdrawalScreen.routeTemplate) { backStackEntry ->
            WithdrawalScreen(
                accountId = backStackEntry.arguments?.getString("account_id")?.takeIf { it != "null" }
                    ?: (startDestinationScreen as? ComposeScreen.WithdrawalScreen)?.accountId,
                walletId = backStackEntry.arguments?.getString("wallet_id")?.takeIf { it != "null" }
                    ?: (startDestinationScreen as? ComposeScreen.WithdrawalScreen)?.walletId
            )
        }

        // Verification, plan, two-factor, session, security and onboarding screens below need no
        // arguments.
        composableInner(ComposeScreenRouteTemplate.VerificationPaymentMethodScreen.routeTemplate) {
            VerificationPaymentMethodScreen()
        }

        composableInner(ComposeScreenRouteTemplate.TradingPlanScreen.routeTemplate) {
            TradingPlanScreen()
        }

        composableInner(ComposeScreenRouteTemplate.TwoFaAuthScreen.routeTemplate) {
            TwoFaAuthScreen()
        }

        composableInner(ComposeScreenRouteTemplate.Enable2FaScreen.routeTemplate) {
            Enable2FaScreen()
        }

        composableInner(ComposeScreenRouteTemplate.Disable2FaScreen.routeTemplate) {
            Disable2FaScreen()
        }

        composableInner(ComposeScreenRouteTemplate.ActiveSessionScreen.routeTemplate) {
            ActiveSessionScreen()
        }

        composableInner(ComposeScreenRouteTemplate.ActiveSessionSuccessScreen.routeTemplate) {
            ActiveSessionSuccessScreen()
        }

        composableInner(ComposeScreenRouteTemplate.ActiveSessionErrorScreen.routeTemplate) {
            ActiveSessionErrorScreen()
        }

        composableInner(ComposeScreenRouteTemplate.SecurityScreen.routeTemplate) {
            SecurityScreen()
        }

        composableInner(ComposeScreenRouteTemplate.OnBoardingScreen.routeTemplate) {
            OnBoardingScreen()
        }

        // Each string is converted by an extension into its domain type. leverage uses
        // toIntOrNull, so "1:100" or "abc" become null and the start screen's leverage is used.
        // netting uses the lenient toBoolean. Every parameter may be null.
        composableInner(ComposeScreenRouteTemplate.NewTradingAccountScreen.routeTemplate) { backStackEntry ->
            NewTradingAccountScreen(
                mtPlatform = backStackEntry.arguments?.getString("new_trading_account_platform")?.toMtPlatform()
                    ?: (startDestinationScreen as? ComposeScreen.NewTradingAccountScreen)?.mtPlatform,
                accountType = backStackEntry.arguments?.getString("new_trading_account_type")?.toAccountType()
                    ?: (startDestinationScreen as? ComposeScreen.NewTradingAccountScreen)?.accountType,
                currency = backStackEntry.arguments?.getString("new_trading_account_currency")?.toAccountCurrency()
                    ?: (startDestinationScreen as? ComposeScreen.NewTradingAccountScreen)?.currency,
                leverage = backStackEntry.arguments?.getString("new_trading_account_leverage")?.toIntOrNull()
                    ?: (startDestinationScreen as? ComposeScreen.NewTradingAccountScreen)?.leverage,
                netting = backStackEntry.arguments?.getString("new_trading_account_netting")?.toBoolean()
                    ?: (startDestinationScreen as? ComposeScreen.NewTradingAccountScreen)?.netting
            )
        }

        composableInner(ComposeScreenRouteTemplate.NewTradingAccountDordaVex.routeTemplate) { backStackEntry ->
            // The screen type is resolved but not passed on to the screen
            val screenType = backStackEntry.arguments?.getString("new_trading_account_screen_type")
                ?.toNewTradingAccountDordaVexType()
                ?: (startDestinationScreen as? ComposeScreen.NewTradingAccountDordaVex)?.screenType
            // login parses as an integer or falls back to the start screen, then to -1. password
            // skips the "EMPTY" marker before falling back, and a missing title becomes an empty
            // string.
            NewTradingAccountDordaVex(
                title = backStackEntry.arguments?.getString("new_trading_account_title")
                    ?: (startDestinationScreen as? ComposeScreen.NewTradingAccountDordaVex)?.title ?: "",
                login = backStackEntry.arguments?.getString("new_trading_account_login")?.toIntOrNull()
                    ?: (startDestinationScreen as? ComposeScreen.NewTradingAccountDordaVex)?.login ?: -1,
                password = backStackEntry.arguments?.getString("new_trading_account_password")
                    ?.takeIf { it != "EMPTY" }
                    ?: (startDestinationScreen as? ComposeScreen.NewTradingAccountDordaVex)?.password ?: "",
            )
        }

        // Unlike the route above, login and accountId have no final default and may reach the
        // screen as null, while password still ends at an empty string.
        composableInner(ComposeScreenRouteTemplate.NewTradingAccountMt4Screen.routeTemplate) { backStackEntry ->
            NewTradingAccountMt4Screen(
                login = backStackEntry.arguments?.getString("new_trading_account_login")?.toIntOrNull()
                    ?: (startDestinationScreen as? ComposeScreen.NewTradingAccountMt4Screen)?.login,
                password = backStackEntry.arguments?.getString("new_trading_account_password")
                    ?.takeIf { it != "EMPTY" }
                    ?: (startDestinationScreen as? ComposeScreen.NewTradingAccountMt4Screen)?.password ?: "",
                accountId = backStackEntry.arguments?.getString("new_trading_account_id")
                    ?: (startDestinationScreen as? ComposeScreen.NewTradingAccountMt4Screen)?.accountId,
            )
        }

        // campaign_id is used as received, with no "null" or "EMPTY" filtering, and
        // isShowOperationHistory may be null.
        composableInner(ComposeScreenRouteTemplate.AccountsScreen.routeTemplate) { backStackEntry ->
            AccountScreen(
                isShowOperationHistory = backStackEntry.arguments?.getString("accounts_is_show_operation_history")
                    ?.toBoolean()
                    ?: (startDestinationScreen as? ComposeScreen.AccountsScreen)?.isShowOperationHistory,
                campaignId = backStackEntry.arguments?.getString("campaign_id")
                    ?: (startDestinationScreen as? ComposeScreen.AccountsScreen)?.campaignId,
            )
        }

        // News, analytics and info screens take no arguments.
        composableInner(ComposeScreenRouteTemplate.NewsScreen.routeTemplate) {
            NewsScreen()
        }

        composableInner(ComposeScreenRouteTemplate.AnalyticsScreen.routeTemplate) {
            AnalyticsScreen()
        }

        composableInner(ComposeScreenRouteTemplate.InfoScreen.routeTemplate) {
            InfoScreen()
        }

        // The article screen receives only a campaign id, taken as received or from the start
        // screen.
        composableInner(ComposeScreenRouteTemplate.ArticleDetailScreen.routeTemplate) { backStackEntry ->
            ArticleDetailScreen(
                campaignId = backStackEntry.arguments?.getString("campaign_id")
                    ?: (startDestinationScreen as? ComposeScreen.ArticleDetailScreen)?.campaignId,
            )
        }

        // The search text drops "EMPTY", is URL-decoded as UTF-8 and otherwise defaults to an
        // empty string, so the screen never receives null.
        composableInner(ComposeScreenRouteTemplate.MoreUniversalScreen.routeTemplate) { backStackEntry ->
            MoreUniversalScreen(
                itemSearchText = backStackEntry.arguments?.getString("item_search_text")
                    ?.takeIf { it != "EMPTY" }
                    ?.let { URLDecoder.decode(it, "UTF-8") }
                    ?: (startDestinationScreen as? ComposeScreen.MoreUniversalScreen)?.itemSearchText
                    ?: ""
            )
        }

        // The account list takes no arguments.
        composableInner(ComposeScreenRouteTemplate.AccountListScreen.routeTemplate) { AccountListScreen() }

        // Further destinations are added to this same builder by extension functions;
        // verifyScreens is given startDestinationScreen, presumably for the same argument
        // fallback.
        designSystemScreens()
        verifyScreens(startDestinationScreen)

        // The economic calendar list is a plain destination; its country filter below is a
        // full-width dialog.
        composableInner(ComposeScreenRouteTemplate.EconomicCalendarListScreen.routeTemplate) { EconomicCalendarListScreen() }

        dialogInner(
            ComposeScreenRouteTemplate.EventCalendarFilterCountryScreen.routeTemplate,
            DialogProperties(
                usePlatformDefaultWidth = false
            )
        ) {
            EventCalendarFilterCountryScreen()
        }

        // The payment method screens receive the nav controller; authScreens receives both the
        // start screen and mainView.
        paymentMethodScreens(navController)
        authScreens(startDestinationScreen, mainView)

        // Menu entry screens, each registered without arguments.
        composableInner(ComposeScreenRouteTemplate.MoreScreen.routeTemplate) { MoreScreen() }
        composableInner(ComposeScreenRouteTemplate.ServicesMenuScreen.routeTemplate) { ServicesMenuScreen() }
        composableInner(ComposeScreenRouteTemplate.MyProfileMenuScreen.routeTemplate) { MyProfileMenuScreen() }
        composableInner(ComposeScreenRouteTemplate.PromoMenuScreen.routeTemplate) { PromoMenuScreen() }
        composableInner(ComposeScreenRouteTemplate.FinanceMenuScreen.routeTemplate) { FinanceMenuScreen() }
        composableInner(ComposeScreenRouteTemplate.OnboardingMenuScreen.routeTemplate) { OnboardingMenuScreen() }

        // The remaining plain destinations share the default fade-in and the coordinator back
        // handling.
        composableInner(ComposeScreenRouteTemplate.ThemeScreen.routeTemplate) { ThemeScreen() }
        composableInner(ComposeScreenRouteTemplate.HomeScreen.routeTemplate) { HomeScreen() }
        composableInner(ComposeScreenRouteTemplate.BonusBannerScreen.routeTemplate) { BonusBannerScreen() }
        composableInner(ComposeScreenRouteTemplate.OrdersScreen.routeTemplate) { OrdersScreen() }
        composableInner(ComposeScreenRouteTemplate.ChartExampleScreen.routeTemplate) { ChartExampleScreen() }
        composableInner(ComposeScreenRouteTemplate.AiAnalyticsScreen.routeTemplate) { AIAnalyticsScreen() }

        // Symbol selection opens as a full-width dialog, like the other pickers in this graph.
        dialogInner(
            ComposeScreenRouteTemplate.SelectSymbolScreen.routeTemplate,
            DialogProperties(
                usePlatformDefaultWidth = false
            )
        ) {
            SelectSymbolScreen()
        }
    }
}
