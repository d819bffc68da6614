/*
 * Adapts feature screens to one navigation-callback shape: each top-level function here is a
 * Composable that takes a NavBackStackEntry and renders a single screen from a feature module,
 * calling it with no arguments. Most are extensions on AnimatedContentScope, which matches the
 * content lambda of a navigation-compose composable destination. Five have no receiver, so they
 * can be passed where only a NavBackStackEntry is supplied. The functions hold no state and never
 * call one another, so their order in the file has no effect.
 */
package com.valvonix.app.coordinator.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.valvonix.action_sheet.presentation.ActionSheetScreen
import com.valvonix.feature.account.presentation.accoun_list.AccountListScreen
import com.valvonix.feature.active_sessions.presentation.error.ActiveSessionErrorScreen
import com.valvonix.feature.active_sessions.presentation.sessions.ActiveSessionScreen
import com.valvonix.feature.active_sessions.presentation.success.ActiveSessionSuccessScreen
import com.valvonix.feature.aianalytics.presentation.ui.main.AiAnalyticsScreen
import com.valvonix.feature.aianalytics.presentation.ui.symbol.SelectSymbolScreen
import com.valvonix.feature.article.presentation.info.AnalyticsAndInfoScreen
import com.valvonix.feature.article.presentation.news.NewsScreen
import com.valvonix.feature.change_language.presentation.ui.ChangeLanguageScreen
import com.valvonix.feature.chart.presentation.ui.example.ChartExampleScreen
import com.valvonix.feature.contactus.presentation.chat_two_desk.Chat2DeskScreen
import com.valvonix.feature.home.presentation.HomeScreen
import com.valvonix.feature.home.presentation.ui.banner48.BonusBannerScreen
import com.valvonix.feature.invite_friend.presentation.ui.not_available.InviteFriendNotAvailableScreen
import com.valvonix.feature.invite_friend.presentation.ui.referral_screen.InviteFriendReferralScreen
import com.valvonix.feature.invite_friend.presentation.ui.referrer_clients_screen.InviteFriendReferrerClientsScreen
import com.valvonix.feature.invite_friend.presentation.ui.referrer_screen.InviteFriendReferrerScreen
import com.valvonix.feature.invite_friend.presentation.ui.with_trading.InviteFriendWithTradingScreen
import com.valvonix.feature.notifications.presentation.main.NotificationsMainScreen
import com.valvonix.feature.onboarding.presentation.ui.OnBoardingScreen
import com.valvonix.feature.orders.presentation.OrdersScreen
import com.valvonix.feature.phonecard.presentation.ui.dialog.SelectPhoneCountryCodeScreenScreen
import com.valvonix.feature.premiumanalytics.presentation.digest.list.PremiumAnalyticsDigestListScreen
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.EconomicCalendarListScreen
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.EventCalendarFilterCountryScreen
import com.valvonix.feature.premiumanalytics.presentation.event.lists.PremiumAnalyticsEventListScreen
import com.valvonix.feature.premiumanalytics.presentation.main.PremiumAnalyticsMainScreen
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen.PremiumAnalyticsTradingIdeaListScreen
import com.valvonix.feature.profile.presentation.ui.verification_payment_system.VerificationPaymentMethodScreen
import com.valvonix.feature.security.presentation.SecurityScreen
import com.valvonix.feature.tabmore.presentation.ui.main.MoreScreen
import com.valvonix.feature.tabmore.presentation.ui.main.finance.FinanceMenuScreen
import com.valvonix.feature.tabmore.presentation.ui.main.myprofile.MyProfileMenuScreen
import com.valvonix.feature.tabmore.presentation.ui.main.onboarding.OnboardingMenuScreen
import com.valvonix.feature.tabmore.presentation.ui.main.promo.PromoMenuScreen
import com.valvonix.feature.tabmore.presentation.ui.main.services.ServicesMenuScreen
import com.valvonix.feature.tabmore.presentation.ui.theme.ThemeScreen
import com.valvonix.feature.tabmore.presentation.ui.tradingplan.TradingPlanScreen
import com.valvonix.feature.tabmore.presentation.ui.updateapp.UpdateAppScreen
import com.valvonix.feature.two_fa.presentation.ui.auth2fa.TwoFaAuthScreen
import com.valvonix.feature.two_fa.presentation.ui.disable2fa.Disable2FaScreen
import com.valvonix.feature.two_fa.presentation.ui.enable2fa.Enable2faScreen
import com.valvonix.partnership.view.screen.accepted.AcceptedScreen
import com.valvonix.partnership.view.screen.cancel_code.SuccessCancelCodeScreen
import com.valvonix.partnership.view.screen.fail_cancel_code.FailCancelCode
import com.valvonix.quotes.presentation.favourite.add.AddFavouriteScreen
import com.valvonix.quotes.presentation.favourite.edit.EditQuotesScreen
import com.valvonix.quotes.presentation.main.QuotesMainScreen
import com.valvonix.trade.presentation.main.TradeMainScreen

/**
 * Renders BonusBannerScreen. Like every wrapper here it uses an expression body, so its return
 * type is inferred from the screen call, and a change to the screen's signature changes this
 * function's signature too.
 */
@Composable
fun AnimatedContentScope.showBonusBanner(entry: NavBackStackEntry) = BonusBannerScreen()

@Composable
fun AnimatedContentScope.showQuotesMain(entry: NavBackStackEntry) = QuotesMainScreen()

/**
 * Wraps the economic calendar list; its country filter has a separate, receiverless wrapper,
 * showEventCalendarFilterCountry, further down.
 */
@Composable
fun AnimatedContentScope.showEconomicCalendarList(entry: NavBackStackEntry) = EconomicCalendarListScreen()

/**
 * One of five wrappers over the invite_friend feature package; the others are
 * showInviteFriendReferral, showInviteFriendReferrerClients, showInviteFriendNotAvailable and
 * showInviteFriendWithTrading.
 */
@Composable
fun AnimatedContentScope.showInviteFriendReferrer(entry: NavBackStackEntry) = InviteFriendReferrerScreen()

@Composable
fun AnimatedContentScope.showInviteFriendReferral(entry: NavBackStackEntry) = InviteFriendReferralScreen()

@Composable
fun AnimatedContentScope.showPremiumAnalyticsMain(entry: NavBackStackEntry) = PremiumAnalyticsMainScreen()

@Composable
fun AnimatedContentScope.showOnboardingMenu(entry: NavBackStackEntry) = OnboardingMenuScreen()

@Composable
fun AnimatedContentScope.showNotificationsMain(entry: NavBackStackEntry) = NotificationsMainScreen()

@Composable
fun AnimatedContentScope.showInviteFriendReferrerClients(entry: NavBackStackEntry) = InviteFriendReferrerClientsScreen()

/**
 * One of three wrappers over the two_fa feature package, together with showEnable2fa and
 * showTwoFaAuth; each one renders a different screen class.
 */
@Composable
fun AnimatedContentScope.showDisable2Fa(entry: NavBackStackEntry) = Disable2FaScreen()

/**
 * Renders AnalyticsAndInfoScreen, the same composable that showAnalyticsAndInfoAlternate renders,
 * so an edit to that screen affects both.
 */
@Composable
fun AnimatedContentScope.showAnalyticsAndInfo(entry: NavBackStackEntry) = AnalyticsAndInfoScreen()

@Composable
fun AnimatedContentScope.showInviteFriendNotAvailable(entry: NavBackStackEntry) = InviteFriendNotAvailableScreen()

/**
 * Wraps the quote-favourites editor; the screen that adds a favourite has its own receiverless
 * wrapper, showAddFavourite.
 */
@Composable
fun AnimatedContentScope.showEditQuotes(entry: NavBackStackEntry) = EditQuotesScreen()

@Composable
fun AnimatedContentScope.showOnBoarding(entry: NavBackStackEntry) = OnBoardingScreen()

@Composable
fun AnimatedContentScope.showAiAnalytics(entry: NavBackStackEntry) = AiAnalyticsScreen()

@Composable
fun AnimatedContentScope.showEnable2fa(entry: NavBackStackEntry) = Enable2faScreen()

@Composable
fun AnimatedContentScope.showPremiumAnalyticsDigestList(entry: NavBackStackEntry) = PremiumAnalyticsDigestListScreen()

@Composable
fun AnimatedContentScope.showPremiumAnalyticsTradingIdeaList(entry: NavBackStackEntry) = PremiumAnalyticsTradingIdeaListScreen()

@Composable
fun AnimatedContentScope.showUpdateApp(entry: NavBackStackEntry) = UpdateAppScreen()

/**
 * One of three wrappers over the active_sessions feature package, along with showActiveSession and
 * showActiveSessionError.
 */
@Composable
fun AnimatedContentScope.showActiveSessionSuccess(entry: NavBackStackEntry) = ActiveSessionSuccessScreen()

@Composable
fun AnimatedContentScope.showAccountList(entry: NavBackStackEntry) = AccountListScreen()

@Composable
fun AnimatedContentScope.showChartExample(entry: NavBackStackEntry) = ChartExampleScreen()

/**
 * Part of the tabmore menu wrappers, with showOnboardingMenu, showMyProfileMenu, showServicesMenu
 * and showFinanceMenu.
 */
@Composable
fun AnimatedContentScope.showPromoMenu(entry: NavBackStackEntry) = PromoMenuScreen()

@Composable
fun AnimatedContentScope.showChangeLanguage(entry: NavBackStackEntry) = ChangeLanguageScreen()

@Composable
fun AnimatedContentScope.showChat2Desk(entry: NavBackStackEntry) = Chat2DeskScreen()

@Composable
fun AnimatedContentScope.showMyProfileMenu(entry: NavBackStackEntry) = MyProfileMenuScreen()

@Composable
fun AnimatedContentScope.showSecurity(entry: NavBackStackEntry) = SecurityScreen()

@Composable
fun AnimatedContentScope.showAccepted(entry: NavBackStackEntry) = AcceptedScreen()

@Composable
fun AnimatedContentScope.showServicesMenu(entry: NavBackStackEntry) = ServicesMenuScreen()

/**
 * Has no AnimatedContentScope receiver, so it can be called from code that has no animation scope
 * in hand. Its type is a plain (NavBackStackEntry) function, not a receiver function like its
 * neighbours.
 */
@Composable
fun showActionSheet(entry: NavBackStackEntry) = ActionSheetScreen()

/**
 * Gives a second function name for AnalyticsAndInfoScreen. Both names render identical content, so
 * callers can choose either one.
 */
@Composable
fun AnimatedContentScope.showAnalyticsAndInfoAlternate(entry: NavBackStackEntry) = AnalyticsAndInfoScreen()

@Composable
fun AnimatedContentScope.showTwoFaAuth(entry: NavBackStackEntry) = TwoFaAuthScreen()

/**
 * Receiverless like showActionSheet. It renders the symbol picker from the aianalytics feature,
 * whose main screen is wrapped by showAiAnalytics with a receiver.
 */
@Composable
fun showSelectSymbol(entry: NavBackStackEntry) = SelectSymbolScreen()

/**
 * Active session list wrapper. Its success and error counterparts are showActiveSessionSuccess and
 * showActiveSessionError.
 */
@Composable
fun AnimatedContentScope.showActiveSession(entry: NavBackStackEntry) = ActiveSessionScreen()

@Composable
fun AnimatedContentScope.showOrders(entry: NavBackStackEntry) = OrdersScreen()

@Composable
fun AnimatedContentScope.showMore(entry: NavBackStackEntry) = MoreScreen()

@Composable
fun AnimatedContentScope.showTradingPlan(entry: NavBackStackEntry) = TradingPlanScreen()

@Composable
fun AnimatedContentScope.showNews(entry: NavBackStackEntry) = NewsScreen()

@Composable
fun AnimatedContentScope.showPremiumAnalyticsEventList(entry: NavBackStackEntry) = PremiumAnalyticsEventListScreen()

/**
 * Renders the partnership success screen for a cancelled code. The failure case is
 * showFailCancelCode, which calls FailCancelCode, a name that has no Screen suffix.
 */
@Composable
fun AnimatedContentScope.showSuccessCancelCode(entry: NavBackStackEntry) = SuccessCancelCodeScreen()

/**
 * Receiverless wrapper for AddFavouriteScreen. Adding an AnimatedContentScope receiver would
 * change its function type and break any reference that expects a plain (NavBackStackEntry)
 * function.
 */
@Composable
fun showAddFavourite(entry: NavBackStackEntry) = AddFavouriteScreen()

@Composable
fun AnimatedContentScope.showHome(entry: NavBackStackEntry) = HomeScreen()

/**
 * Receiverless, like the other four wrappers without AnimatedContentScope: showActionSheet,
 * showSelectSymbol, showAddFavourite and showSelectPhoneCountryCode.
 */
@Composable
fun showEventCalendarFilterCountry(entry: NavBackStackEntry) = EventCalendarFilterCountryScreen()

@Composable
fun AnimatedContentScope.showVerificationPaymentMethod(entry: NavBackStackEntry) = VerificationPaymentMethodScreen()

/**
 * Calls SelectPhoneCountryCodeScreenScreen, whose name repeats "Screen"; the wrapper keeps the
 * single-suffix name showSelectPhoneCountryCode.
 */
@Composable
fun showSelectPhoneCountryCode(entry: NavBackStackEntry) = SelectPhoneCountryCodeScreenScreen()

/**
 * Trade feature entry point. Like the other receiver wrappers, it can only be invoked inside an
 * AnimatedContentScope.
 */
@Composable
fun AnimatedContentScope.showTradeMain(entry: NavBackStackEntry) = TradeMainScreen()

@Composable
fun AnimatedContentScope.showTheme(entry: NavBackStackEntry) = ThemeScreen()

@Composable
fun AnimatedContentScope.showActiveSessionError(entry: NavBackStackEntry) = ActiveSessionErrorScreen()

/**
 * Failure counterpart to showSuccessCancelCode, rendering FailCancelCode with no arguments.
 */
@Composable
fun AnimatedContentScope.showFailCancelCode(entry: NavBackStackEntry) = FailCancelCode()

@Composable
fun AnimatedContentScope.showFinanceMenu(entry: NavBackStackEntry) = FinanceMenuScreen()

/**
 * Last of the invite_friend wrappers. Each of the five in this file renders a distinct screen
 * class from its own subpackage.
 */
@Composable
fun AnimatedContentScope.showInviteFriendWithTrading(entry: NavBackStackEntry) = InviteFriendWithTradingScreen()
