/*
 * Builds the Compose navigation graph: getNavHost starts a NavHost at the route template of a
 * given ComposeScreen and registers the destinations, either inline or through helper builders
 * such as authScreens and verifyScreens. Each inline destination goes through composableInner or
 * dialogInner. Both install DefaultBackHandler, so a system back press on that destination is
 * reported to CoordinatorInteractor as ComposeScreen.OnBack. Destinations with arguments read
 * strings from their NavBackStackEntry and treat sentinels such as "null" or "EMPTY" as absent.
 * They then fall back to the fields of startDestinationScreen when it is the matching
 * ComposeScreen subtype, and finally to a fixed default.
 */
package com.valvonix.coordinator.presentation.service.compose.screen

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import com.valvonix.coordinator.presentation.service.compose.NavigateComposeScreen
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.ComposeScreenRouteTemplate
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.feature.onboarding.presentation.ui.OnBoardingScreen
import com.valvonix.feature.common.presentation.ui.app_composition_local.AppCompositionLocal
import com.valvonix.domain.mfa.entity.MfaWorkflowType
import com.valvonix.feature.active_sessions.presentation.error.ActiveSessionErrorScreen
import com.valvonix.feature.active_sessions.presentation.sessions.ActiveSessionScreen
import com.valvonix.feature.active_sessions.presentation.success.ActiveSessionSuccessScreen
import com.valvonix.feature.change_language.presentation.ui.ChangeLanguageScreen
import com.valvonix.feature.contactus.presentation.contactus.ContactusScreen
import com.valvonix.feature.home.presentation.ui.banner48.BonusBannerScreen
import com.valvonix.feature.mfa.presentation.ui.main.MfaScreen
import com.valvonix.feature.orders.presentation.OrdersScreen
import com.valvonix.feature.security.presentation.SecurityScreen
import com.valvonix.feature.tab_more_universal.presentation.more_screen.MoreUniversalScreen
import com.valvonix.feature.tab_more_universal.presentation.updateapp.UpdateAppScreen
import com.valvonix.feature.tabmore.presentation.ui.main.finance.FinanceMenuScreen
import com.valvonix.feature.tabmore.presentation.ui.main.myprofile.MyProfileMenuScreen
import com.valvonix.feature.tabmore.presentation.ui.main.onboarding.OnboardingMenuScreen
import com.valvonix.feature.tabmore.presentation.ui.main.promo.PromoMenuScreen
import com.valvonix.feature.tabmore.presentation.ui.main.services.ServicesMenuScreen
import com.valvonix.feature.tabmore.presentation.ui.theme.ThemeScreen
import com.valvonix.feature.tabmore.presentation.ui.tradingplan.TradingPlanScreen
import com.valvonix.feature.two_fa.presentation.ui.auth2fa.TwoFaAuthScreen
import com.valvonix.feature.two_fa.presentation.ui.disable2fa.Disable2FaScreen
import com.valvonix.feature.two_fa.presentation.ui.enable2fa.Enable2faScreen
import com.valvonix.partnership.view.screen.accepted.AcceptedScreen
import com.valvonix.partnership.view.screen.cancel_code.SuccessCancelCodeScreen
import com.valvonix.partnership.view.screen.fail_cancel_code.FailCancelCode
import com.valvonix.partnership.view.screen.main.PartnerScreen
import java.net.URLDecoder
import com.valvonix.feature.home.presentation.HomeScreen
import com.valvonix.feature.premiumanalytics.presentation.digest.list.PremiumAnalyticsDigestListScreen
import com.valvonix.feature.premiumanalytics.presentation.event.lists.PremiumAnalyticsEventListScreen
import com.valvonix.feature.premiumanalytics.presentation.main.PremiumAnalyticsMainScreen
import com.valvonix.feature.profile.presentation.ui.phone.new_.PhoneNewScreen
import com.valvonix.domain.coordinator.entity.toNewTradingAccountDordaVexType
import com.valvonix.domain.deep_links.interactor.toAccountCurrency
import com.valvonix.domain.deep_links.interactor.toAccountType
import com.valvonix.domain.deep_links.interactor.toMtPlatform
import com.valvonix.feature.account.presentation.accoun_list.AccountListScreen
import com.valvonix.feature.account.presentation.new_account.AccountScreen
import com.valvonix.feature.account.presentation.new_trading_account.mt4.NewTradingAccountMt4Screen
import com.valvonix.feature.account.presentation.new_trading_account.mt5.NewTradingAccountDordaVex
import com.valvonix.feature.account.presentation.new_trading_account.new_account.NewTradingAccountScreen
import com.valvonix.action_sheet.presentation.ActionSheetScreen
import com.valvonix.auth.presentation.ui.registration.RegistrationScreen
import com.valvonix.domain.banner_promo.entity.WebViewType
import com.valvonix.domain.coordinator.entity.WebViewScreenParams
import com.valvonix.feature.account.presentation.full_registration.FullRegistrationScreen
import com.valvonix.feature.article.presentation.detail.ArticleDetailScreen
import com.valvonix.feature.article.presentation.info.AnalyticsAndInfoScreen
import com.valvonix.feature.article.presentation.news.NewsScreen
import com.valvonix.feature.contactus.presentation.chat_two_desk.Chat2DeskScreen
import com.valvonix.feature.invite_friend.presentation.ui.not_available.InviteFriendNotAvailableScreen
import com.valvonix.feature.invite_friend.presentation.ui.referral_screen.InviteFriendReferralScreen
import com.valvonix.feature.invite_friend.presentation.ui.referrer_clients_screen.InviteFriendReferrerClientsScreen
import com.valvonix.feature.invite_friend.presentation.ui.referrer_screen.InviteFriendReferrerScreen
import com.valvonix.feature.invite_friend.presentation.ui.with_trading.InviteFriendWithTradingScreen
import com.valvonix.feature.notifications.presentation.main.NotificationsMainScreen
import com.valvonix.feature.phonecard.presentation.ui.dialog.SelectPhoneCountryCodeScreenScreen
import com.valvonix.feature.premiumanalytics.presentation.event.detail.EventDetailsScreen
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.EconomicCalendarListScreen
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.details.PremiumAnalyticsIdeaDetailsScreen
import com.valvonix.webview.presentation.webview.WebViewScreen
import com.valvonix.quotes.presentation.favourite.add.AddFavouriteScreen
import com.valvonix.quotes.presentation.favourite.edit.EditQuotesScreen
import com.valvonix.quotes.presentation.main.QuotesMainScreen
import com.valvonix.trade.presentation.main.TradeMainScreen
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.EventCalendarFilterCountryScreen
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen.PremiumAnalyticsTradingIdeaListScreen
import com.valvonix.feature.profile.presentation.ui.verification_payment_system.VerificationPaymentMethodScreen
import com.valvonix.feature.account.presentation.deposit.DepositScreen
import com.valvonix.feature.account.presentation.transfers.TransferScreen
import com.valvonix.feature.account.presentation.withdrawal.WithdrawalScreen
import com.valvonix.domain.coordinator.entity.TradingWebViewScreenParams
import com.valvonix.feature.aianalytics.presentation.ui.main.AiAnalyticsScreen
import com.valvonix.feature.aianalytics.presentation.ui.symbol.SelectSymbolScreen
import com.valvonix.feature.trading.presentation.ui.TradingWebViewScreen
import com.valvonix.feature.chart.presentation.ui.example.ChartExampleScreen

/**
 * Registers a back callback for as long as the calling composable stays in composition, and the
 * callback consumes the system back press. Each press constructs a CoordinatorInteractor and hands
 * it ComposeScreen.OnBack. composableInner and dialogInner both call this, so every destination
 * built through them reports back presses this way.
 */
@Composable
fun DefaultBackHandler() {
    BackHandler {
        CoordinatorInteractor().setNavigateObject(ComposeScreen.OnBack)
    }
}

/**
 * Duration in milliseconds for every tween in this file. At 0 the fades jump straight to their end
 * state, so LinearOutSlowInEasing has no visible effect. Raising it slows all four shared
 * transitions and the default enter fade of composableInner at once.
 */
private const val TIME_DURATION = 0

val enterTransition:
    @JvmSuppressWildcards AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = {
    fadeIn(
        animationSpec = tween(
            TIME_DURATION,
            easing = LinearOutSlowInEasing
        )
    )
}

/**
 * Shared exit transition for a destination covered by a newly pushed one. composableInner defaults
 * its exit to null instead, so routes that do not pass this value get the NavHost's own exit.
 */
val exitTransition:
    @JvmSuppressWildcards AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = {
    fadeOut(
        animationSpec = tween(
            TIME_DURATION,
            easing = LinearOutSlowInEasing
        )
    )
}

/**
 * Runs when a destination reappears because the one above it was popped. It matches
 * enterTransition in content but is a separate lambda, so each can be changed alone.
 */
val popEnterTransition:
    @JvmSuppressWildcards AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = {
    fadeIn(
        animationSpec = tween(
            TIME_DURATION,
            easing = LinearOutSlowInEasing
        )
    )
}

/**
 * Counterpart of popEnterTransition for the destination being popped off; like the others it runs
 * for TIME_DURATION milliseconds.
 */
val popExitTransition:
    @JvmSuppressWildcards AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = {
    fadeOut(
        animationSpec = tween(
            TIME_DURATION,
            easing = LinearOutSlowInEasing
        )
    )
}

/**
 * Wraps NavGraphBuilder.composable so that each screen installs DefaultBackHandler before its
 * content. The parameter names shadow the top-level vals, so these defaults never refer to them.
 * Enter defaults to a zero-length fade and exit to null. The pop variants copy whichever enter and
 * exit were passed, since Kotlin default expressions may use earlier parameters. Example: a call
 * with only route and content gets a fade enter, null exit, fade pop-enter and null pop-exit. A
 * null transition lets navigation use the NavHost's own transition for that case.
 */
fun NavGraphBuilder.composableInner(
    route: String,
    enterTransition:
        @JvmSuppressWildcards AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = {
        fadeIn(
            animationSpec = tween(
                TIME_DURATION,
                easing = LinearOutSlowInEasing
            )
        )
    },
    exitTransition: (
        @JvmSuppressWildcards AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?
    )? = null,
    popEnterTransition: (
        @JvmSuppressWildcards AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?
    )? = enterTransition,
    popExitTransition: (
        @JvmSuppressWildcards AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?
    )? = exitTransition,
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
) = composable(
    route,
    enterTransition = enterTransition,
    exitTransition = exitTransition,
    popEnterTransition = popEnterTransition,
    popExitTransition = popExitTransition
) {
    // Composed ahead of content, so a BackHandler the screen adds later in composition is
    // registered after this one and takes priority over it.
    DefaultBackHandler()
    content(it)
}

/**
 * Dialog counterpart of composableInner: the destination renders in a dialog window configured by
 * dialogProperties and gets the same DefaultBackHandler, but it has no transition parameters.
 * Every dialog registered below passes usePlatformDefaultWidth = false.
 */
fun NavGraphBuilder.dialogInner(
    route: String,
    dialogProperties: DialogProperties,
    content: @Composable (NavBackStackEntry) -> Unit
) = dialog(
    route,
    dialogProperties = dialogProperties
) {
    DefaultBackHandler()
    // Only dialog destinations get this wrapper, and composableInner renders content without it.
    // Moving a screen from one kind to the other therefore changes whether AppCompositionLocal
    // surrounds it.
    AppCompositionLocal {
        content(it)
    }
}

/**
 * startDestinationScreen both chooses the first route and supplies argument values to the route it
 * names. The order of registration does not decide which destination opens first. The start route
 * must be one of those registered here or by the helper builders, or NavHost cannot build the
 * graph.
 */
@Composable
fun NavigateComposeScreen.getNavHost(
    navController: NavHostController,
    startDestinationScreen: ComposeScreen
) {
    // The template itself is the start route. If it has argument placeholders, they are not filled
    // in, so the first entry carries no values from a filled route. For that reason the
    // destinations below fall back to the fields of startDestinationScreen.
    val startDestination = startDestinationScreen.routeTemplate

    NavHost(
        navController = navController,
        startDestination = startDestination,
        builder = {
            composableInner(ComposeScreenRouteTemplate.OnBoardingScreen.routeTemplate) {
                // Plain destinations like this one take no arguments. They still get
                // DefaultBackHandler and the zero-length default enter fade from composableInner.
                OnBoardingScreen()
            }

            authScreens(startDestinationScreen)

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

            composableInner(ComposeScreenRouteTemplate.TradingWebViewScreen.routeTemplate) { arguments ->
                val defaultTradingWebViewScreen = startDestinationScreen as? ComposeScreen.TradingWebViewScreen

                // Each field tries the entry's string argument, then the start screen's params,
                // then a fixed default. isDemo uses toBoolean, which gives false for any present
                // value other than a case-insensitive "true", so "yes" yields false and never
                // reaches the default of true. isOnboarding uses toBooleanStrictOrNull, so "yes"
                // yields null and falls through to the start screen's isOnBoarding, then to false.
                // accountId ends at an empty string.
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

                // Each takeIf runs on a possibly null string, so both a missing argument and the
                // literal text "null" become null and fall to the start screen's value. Example:
                // wallet_id "null" with a start screen that is not a DepositScreen gives null,
                // while "42" passes "42". All three ids may reach the screen as null.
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

                // Same "null"-text rule as the deposit route, but here account id comes before
                // wallet id, the reverse of the positional order in the DepositScreen call.
                TransferScreen(
                    arguments.arguments?.getString("account_id")
                        .takeIf { id -> id != "null" } ?: defaultTransferScreen?.accountId,
                    arguments.arguments?.getString("wallet_id")
                        .takeIf { id -> id != "null" } ?: defaultTransferScreen?.walletId
                )
            }

            composableInner(ComposeScreenRouteTemplate.WithdrawalScreen.routeTemplate) { arguments ->
                val defaultWithdrawalScreen = startDestinationScreen as? ComposeScreen.WithdrawalScreen

                // Same lookup as TransferScreen; the start screen's fields are read only when it
                // is a WithdrawalScreen.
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

            composableInner(ComposeScreenRouteTemplate.PremiumAnalyticsTradingIdeaListScreen.routeTemplate) {
                PremiumAnalyticsTradingIdeaListScreen()
            }

            dialogInner(
                ComposeScreenRouteTemplate.EventCalendarFilterCountryScreen.routeTemplate,
                DialogProperties(usePlatformDefaultWidth = false)
            ) {
                // Dialog destination, so it opens over the screen below it on the back stack
                // instead of replacing it.
                EventCalendarFilterCountryScreen()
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

            composableInner(ComposeScreenRouteTemplate.InviteFriendReferrerScreen.routeTemplate) {
                // None of the invite-friend destinations reads its entry, so values in their
                // routes are ignored by this graph.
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

            composableInner(ComposeScreenRouteTemplate.Chat2DeskScreen.routeTemplate) {
                Chat2DeskScreen()
            }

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

            dialogInner(
                ComposeScreenRouteTemplate.SelectPhoneCountryCodeScreen.routeTemplate,
                DialogProperties(usePlatformDefaultWidth = false)
            ) {
                // With usePlatformDefaultWidth = false the dialog is not held to the platform's
                // default width, so the content controls its own size.
                SelectPhoneCountryCodeScreenScreen()
            }

            composableInner(ComposeScreenRouteTemplate.FullRegistrationScreen.routeTemplate) {
                FullRegistrationScreen()
            }

            dialogInner(
                ComposeScreenRouteTemplate.ActionSheetScreen.routeTemplate,
                DialogProperties(usePlatformDefaultWidth = false)
            ) {
                // A full-width dialog like the others, and ActionSheetScreen receives nothing from
                // its entry.
                ActionSheetScreen()
            }

            composableInner(ComposeScreenRouteTemplate.PremiumAnalyticsTradingIdeaDetailsScreen.routeTemplate) { entry ->
                val ideaId = entry.arguments?.getString("ideaId")
                    ?: (startDestinationScreen as? ComposeScreen.PremiumAnalyticsTradingIdeaDetailsScreen)?.ideaId
                    ?: "-1"
                // ideaId ends at the text "-1" when neither the route nor a matching start screen
                // supplies one, so the screen always gets a non-null string. No sentinel check is
                // applied here, so "EMPTY" or "null" passes through unchanged.
                PremiumAnalyticsIdeaDetailsScreen(ideaId)
            }

            composableInner(ComposeScreenRouteTemplate.PremiumAnalyticsDigestDetailsScreen.routeTemplate) { entry ->
                val digestId = entry.arguments?.getString("digestId")
                    ?: (startDestinationScreen as? ComposeScreen.PremiumAnalyticsDigestDetailsScreen)?.digestId
                    ?: "-1"
                // Called by its fully qualified name because it is not imported. digestId resolves
                // like ideaId and also ends at "-1".
                com.valvonix.feature.premiumanalytics.presentation.digest.detailsscreen.PremiumAnalyticsDigestDetailsScreen(
                    digestId
                )
            }

            composableInner(ComposeScreenRouteTemplate.PremiumAnalyticsEventDetailsScreen.routeTemplate) { entry ->
                val eventId = entry.arguments?.getString("eventId")
                    ?: (startDestinationScreen as? ComposeScreen.PremiumAnalyticsEventDetailsScreen)?.eventId
                    ?: "-1"
                // toBoolean makes any present value other than a case-insensitive "true" false, so
                // "TRUE" gives true and "1" gives false. Only a missing argument falls to the
                // start screen's flag and then to true.
                val isCheckBlockingContent =
                    entry.arguments?.getString("pa_event_is_check_blocking_content")
                        ?.toBoolean()
                        ?: (startDestinationScreen as? ComposeScreen.PremiumAnalyticsEventDetailsScreen)?.isCheckBlockingContent
                        ?: true
                EventDetailsScreen(
                    eventId = eventId,
                    isCheckBlockingContent = isCheckBlockingContent
                )
            }

            composableInner(ComposeScreenRouteTemplate.EconomicCalendarListScreen.routeTemplate) {
                EconomicCalendarListScreen()
            }

            composableInner(ComposeScreenRouteTemplate.NewsScreen.routeTemplate) {
                NewsScreen()
            }

            composableInner(ComposeScreenRouteTemplate.AnalyticsScreen.routeTemplate) {
                // AnalyticsScreen and InfoScreen both render AnalyticsAndInfoScreen without
                // arguments, so nothing in this graph tells the two routes apart.
                AnalyticsAndInfoScreen()
            }

            composableInner(ComposeScreenRouteTemplate.InfoScreen.routeTemplate) {
                AnalyticsAndInfoScreen()
            }

            composableInner(ComposeScreenRouteTemplate.ArticleDetailScreen.routeTemplate) { entry ->
                val articleId =
                    entry.arguments?.getString("campaign_id")
                        ?: (startDestinationScreen as? ComposeScreen.ArticleDetailScreen)?.campaignId

                // articleId comes from the campaign_id argument, then from the start screen's
                // campaignId. Unlike the analytics details screens there is no "-1" default, so
                // the screen can receive null.
                ArticleDetailScreen(
                    articleId
                )
            }

            composableInner(ComposeScreenRouteTemplate.NotificationsMainScreen.routeTemplate) {
                NotificationsMainScreen()
            }

            composableInner(ComposeScreenRouteTemplate.WebViewScreen.routeTemplate) { arguments ->
                val defaultWebViewScreen = startDestinationScreen as? ComposeScreen.WebViewScreen

                // title and url treat "EMPTY" as absent and are URL-decoded as UTF-8, so
                // "Top+news%21" becomes "Top news!", and a malformed escape such as "%zz" makes
                // decode throw. promo is decoded and passed to WebViewType.valueOf, which throws
                // IllegalArgumentException for any name that is not exactly a constant. Because of
                // that, only an absent promo reaches the start screen's value or CUSTOM.
                // isTitleTextBig uses toBoolean, so only a missing value falls back.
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

            composableInner(ComposeScreenRouteTemplate.NewTradingAccountScreen.routeTemplate) { arguments ->
                val defaultNewAccountScreen = startDestinationScreen as? ComposeScreen.NewTradingAccountScreen

                // Each string goes through its own conversion. Only when that result is null is
                // the start screen's value used, and every parameter may end up null. leverage
                // "500" gives 500, while "x500" gives null from toIntOrNull and falls back.
                // netting uses toBoolean, so any present text other than "true" gives false rather
                // than the fallback.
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

            composableInner(ComposeScreenRouteTemplate.NewTradingAccountMt4Screen.routeTemplate) { arguments ->
                val defaultNewTradingAccountMt4Screen = startDestinationScreen as? ComposeScreen.NewTradingAccountMt4Screen

                // login and accountId have no final default and may be null. password treats
                // "EMPTY" as absent and ends at an empty string. Example: login "12a" gives null
                // from toIntOrNull, then the start screen's login if it is a
                // NewTradingAccountMt4Screen.
                NewTradingAccountMt4Screen(
                    login = arguments.arguments?.getString("new_trading_account_login")?.toIntOrNull()
                        ?: defaultNewTradingAccountMt4Screen?.login,
                    password = arguments.arguments?.getString("new_trading_account_password")
                        .takeIf { password -> password != "EMPTY" }
                        ?: defaultNewTradingAccountMt4Screen?.password ?: "",
                    accountId = arguments.arguments?.getString("new_trading_account_id")
                        ?: defaultNewTradingAccountMt4Screen?.accountId
                )
            }

            composableInner(ComposeScreenRouteTemplate.NewTradingAccountDordaVex.routeTemplate) { arguments ->
                val defaultNewTradingAccountDordaVex = startDestinationScreen as? ComposeScreen.NewTradingAccountDordaVex

                // The screen type is resolved but not handed to the screen
                arguments.arguments?.getString("new_trading_account_screen_type")?.toNewTradingAccountDordaVexType()
                    ?: defaultNewTradingAccountDordaVex?.screenType

                // Unlike the MT4 route, every value here has a final default: title "", login -1
                // and password "". The login and password argument names are the same ones the MT4
                // route reads.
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

            composableInner(ComposeScreenRouteTemplate.AccountsScreen.routeTemplate) { arguments ->
                val accountsScreen = startDestinationScreen as? ComposeScreen.AccountsScreen
                // historySelected is true only for a present, case-insensitive "true" and false
                // for any other present text. When the argument is absent it is the start screen's
                // isShowOperationHistory, which may be null.
                AccountScreen(
                    historySelected = arguments.arguments
                        ?.getString("accounts_is_show_operation_history")
                        ?.toBoolean()
                        ?: accountsScreen?.isShowOperationHistory,
                    // The route carries no account: the carousel opens on the current one
                    accountId = null
                )
            }

            composableInner(ComposeScreenRouteTemplate.AccountListScreen.routeTemplate) {
                AccountListScreen()
            }

            // verifyScreens' phone-number route (VerifyScreens.kt)
            composableInner(ComposeScreenRouteTemplate.PhoneNewScreen.routeTemplate) {
                PhoneNewScreen()
            }

            composableInner(ComposeScreenRouteTemplate.HomeScreen.routeTemplate) {
                HomeScreen()
            }

            composableInner(ComposeScreenRouteTemplate.PremiumAnalyticsMainScreen.routeTemplate) {
                PremiumAnalyticsMainScreen()
            }

            composableInner(ComposeScreenRouteTemplate.PremiumAnalyticsDigestListScreen.routeTemplate) {
                PremiumAnalyticsDigestListScreen()
            }

            composableInner(ComposeScreenRouteTemplate.PremiumAnalyticsEventListScreen.routeTemplate) {
                PremiumAnalyticsEventListScreen()
            }

            verifyScreens(startDestinationScreen)
            designSystemScreens()
            paymentMethodScreens(navController)

            composableInner(ComposeScreenRouteTemplate.TwoFaAuthScreen.routeTemplate) {
                TwoFaAuthScreen()
            }

            composableInner(ComposeScreenRouteTemplate.Enable2FaScreen.routeTemplate) { arguments ->
                val defaultEnable2faScreen = startDestinationScreen as? ComposeScreen.Enable2FaScreen
                (arguments.arguments?.getString("url")
                    ?.takeIf { url -> url != "EMPTY" }
                    ?.let { url -> URLDecoder.decode(url, "UTF-8") }
                    ?: defaultEnable2faScreen?.credentialsUrl
                    ?: throw IllegalArgumentException(
                        "credentialsUrl for Enable2faScreen is not set"
                    )).let { url ->
                    Enable2faScreen(
                        credentialsUrl = url,
                        workflowId = arguments.arguments?.getString("workflow_id")
                            .takeIf { workFlowId -> workFlowId != "null" } ?: defaultEnable2faScreen?.workFlowId
                            ?: throw IllegalArgumentException(
                                "workFlowId for Enable2faScreen is not set"
                            )
                    )
                }
            }

            composableInner(ComposeScreenRouteTemplate.MfaScreen.routeTemplate) { arguments ->
                (arguments.arguments?.getString("workflow_type")?.let {
                    // valueOf throws IllegalArgumentException when workflow_type is present but
                    // names no MfaWorkflowType constant, so a wrong value never falls back to the
                    // start screen. With no argument and no MfaScreen start screen, the explicit
                    // throw fires instead.
                    MfaWorkflowType.valueOf(it)
                } ?: (startDestinationScreen as? ComposeScreen.MfaScreen)?.workflowType ?: throw IllegalArgumentException(
                    "workflowType for MfaScreen is not set"
                )).let {
                    // Reached only with a resolved workflow type, so MfaScreen never receives
                    // null.
                    MfaScreen(it)
                }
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

            composableInner(ComposeScreenRouteTemplate.ContactusScreen.routeTemplate) { entry ->
                val isShowToolbar = entry.arguments?.getString("key_is_show_toolbar")?.toBoolean()
                    ?: (startDestinationScreen as? ComposeScreen.ContactusScreen)?.isShowToolbar ?: false

                // ContactusScreen receives as isAuthorized the value read from
                // key_is_show_toolbar, or else the start screen's isShowToolbar. It is false when
                // both are absent and false for any present text other than "true".
                ContactusScreen(isAuthorized = isShowToolbar)
            }

            composableInner(ComposeScreenRouteTemplate.PartnershipApplicationsScreen.routeTemplate) { stackEntry ->
                val code = stackEntry.arguments?.getString("partnerCode")
                    .takeIf { code -> code != "EMPTY" }
                    ?: (startDestinationScreen as? ComposeScreen.PartnershipApplicationsScreen)?.partnerCode ?: ""

                // code is never null: a missing or "EMPTY" partnerCode falls to the start screen's
                // partnerCode and then to "". No URL decoding is done here, unlike the search text
                // below.
                PartnerScreen(initialPartnerCode = code)
            }

            composableInner(ComposeScreenRouteTemplate.PartnershipAcceptedScreen.routeTemplate) {
                AcceptedScreen()
            }

            composableInner(ComposeScreenRouteTemplate.PartnershipFailCancelCodeScreen.routeTemplate) {
                FailCancelCode()
            }

            composableInner(ComposeScreenRouteTemplate.PartnershipSuccessCancelCodeScreen.routeTemplate) {
                SuccessCancelCodeScreen()
            }

            composableInner(ComposeScreenRouteTemplate.UpdateAppScreen.routeTemplate) {
                UpdateAppScreen()
            }

            composableInner(ComposeScreenRouteTemplate.ChangeLanguageScreen.routeTemplate) {
                ChangeLanguageScreen()
            }

            composableInner(ComposeScreenRouteTemplate.ThemeScreen.routeTemplate) {
                ThemeScreen()
            }

            composableInner(ComposeScreenRouteTemplate.ServicesMenuScreen.routeTemplate) { ServicesMenuScreen() }
            composableInner(ComposeScreenRouteTemplate.MyProfileMenuScreen.routeTemplate) { MyProfileMenuScreen() }
            composableInner(ComposeScreenRouteTemplate.PromoMenuScreen.routeTemplate) { PromoMenuScreen() }
            composableInner(ComposeScreenRouteTemplate.FinanceMenuScreen.routeTemplate) { FinanceMenuScreen() }
            composableInner(ComposeScreenRouteTemplate.OnboardingMenuScreen.routeTemplate) { OnboardingMenuScreen() }
            composableInner(ComposeScreenRouteTemplate.TradingPlanScreen.routeTemplate) { TradingPlanScreen() }

            composableInner(ComposeScreenRouteTemplate.MoreUniversalScreen.routeTemplate) { entry ->
                val itemSearchText = entry.arguments?.getString("item_search_text")
                    .takeIf { code -> code != "EMPTY" }
                    ?.let { code -> URLDecoder.decode(code, "UTF-8") }
                    ?: (startDestinationScreen as? ComposeScreen.MoreUniversalScreen)?.itemSearchText ?: ""

                // The "EMPTY" check runs before decoding, so the sentinel never reaches
                // URLDecoder, and "eur%2Fusd" becomes "eur/usd". The decoded text is what the
                // screen receives as id.
                MoreUniversalScreen(id = itemSearchText)
            }

            composableInner(ComposeScreenRouteTemplate.BonusBannerScreen.routeTemplate) {
                // Like the other plain routes, this relies only on composableInner's defaults:
                // back handling, a zero-length enter fade and a null exit.
                BonusBannerScreen()
            }

            composableInner(ComposeScreenRouteTemplate.OrdersScreen.routeTemplate) {
                // The last destination in the builder. New destinations can go anywhere in it,
                // since the start route is matched by its template, not by position.
                OrdersScreen()
            }
        })
}
