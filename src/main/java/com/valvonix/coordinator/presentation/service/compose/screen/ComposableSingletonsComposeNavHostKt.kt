/*
 * Holds one ready-made composable lambda per navigation destination. Each lambda ignores the
 * NavBackStackEntry it receives and calls a single screen composable with no arguments. Because
 * the values live in an object, each lambda is built once on first access, and that same instance
 * is handed over every time the navigation host registers or recomposes its destinations. Most
 * fields take an AnimatedContentScope receiver, which is the content type Navigation Compose
 * expects for animated composable destinations. Five take only the entry, which is the shape its
 * dialog destinations use. The internal modifier means the graph-building code that reads these
 * fields must sit in the same module.
 */
package com.valvonix.coordinator.presentation.service.compose.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.valvonix.action_sheet.presentation.ActionSheetScreen
import com.valvonix.feature.account.presentation.accoun_list.AccountListScreen
import com.valvonix.feature.account.presentation.full_registration.FullRegistrationScreen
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
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen.TradingIdeaListScreen
import com.valvonix.feature.profile.presentation.ui.verification_payment_system.VerificationPaymentMethodScreen
import com.valvonix.feature.security.presentation.SecurityScreen
import com.valvonix.feature.tab_more_universal.presentation.updateapp.UpdateAppScreen
import com.valvonix.feature.tabmore.presentation.ui.theme.ThemeScreen
import com.valvonix.feature.two_fa.presentation.ui.auth2fa.TwoFaAuthScreen
import com.valvonix.feature.two_fa.presentation.ui.disable2fa.Disable2FaScreen
import com.valvonix.partnership.view.screen.accepted.AcceptedScreen
import com.valvonix.partnership.view.screen.cancel_code.SuccessCancelCodeScreen
import com.valvonix.partnership.view.screen.fail_cancel_code.FailCancelCode
import com.valvonix.quotes.presentation.favourite.add.AddFavouriteScreen
import com.valvonix.quotes.presentation.favourite.edit.EditQuotesScreen
import com.valvonix.quotes.presentation.main.QuotesMainScreen
import com.valvonix.trade.presentation.main.TradeMainScreen

// Screen content lambdas shared by the navigation host destinations.
object `ComposableSingletons$ComposeNavHostKt` {
    /**
     * Neither the AnimatedContentScope receiver nor the entry is read, so route arguments and
     * transition state never reach the screen through here. If a screen starts needing a route
     * argument, this lambda has to pull it from the entry and pass it on.
     */
    internal val `lambda$146434854`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        PremiumAnalyticsMainScreen()
    }

    /**
     * Like the field above, this reads nothing from its inputs, so every destination wired to it
     * shows the same list regardless of the route it was reached by.
     */
    internal val `lambda$2043724512`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        TradingIdeaListScreen()
    }

    internal val `lambda$284364641`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        PremiumAnalyticsDigestListScreen()
    }

    /**
     * The shared receiver type lets this field be swapped with any other receiver-typed field here
     * without touching the host code. Only the rendered screen would change.
     */
    internal val `lambda$-1474995230`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        PremiumAnalyticsEventListScreen()
    }

    internal val `lambda$1060612195`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        QuotesMainScreen()
    }

    internal val `lambda$-698747676`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        EditQuotesScreen()
    }

    /**
     * Declared without the receiver, so it fits only parameters typed as a plain
     * (NavBackStackEntry) -> Unit, such as dialog content. Adding a receiver would make it a
     * different function type that those call sites no longer accept.
     */
    internal val `lambda$1979696706`: @Composable (NavBackStackEntry) -> Unit = {
        AddFavouriteScreen()
    }

    /**
     * Also uses the plain entry-only shape. Moving it to an animated destination would need the
     * receiver form instead.
     */
    internal val `lambda$-440082055`: @Composable (NavBackStackEntry) -> Unit = {
        SelectPhoneCountryCodeScreenScreen()
    }

    internal val `lambda$1836859749`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        TradeMainScreen()
    }

    /**
     * This field and the next two call separate no-argument screens. Which outcome appears is
     * therefore decided only by which field a destination is given, not by any data carried in the
     * entry.
     */
    internal val `lambda$432405725`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        AcceptedScreen()
    }

    internal val `lambda$-1326954146`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        FailCancelCode()
    }

    /**
     * The success counterpart of the previous field. Keep the pairing in the host intact when
     * renaming either one.
     */
    internal val `lambda$1208653279`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        SuccessCancelCodeScreen()
    }

    internal val `lambda$-550706592`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        NotificationsMainScreen()
    }

    /**
     * These five invite-friend fields are each fixed to one variant. Choosing between referrer,
     * referral, clients, not-available and with-trading views happens wherever destinations are
     * registered, never inside these lambdas.
     */
    internal val `lambda$1984900833`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        InviteFriendReferrerScreen()
    }

    internal val `lambda$225540962`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        InviteFriendReferralScreen()
    }

    internal val `lambda$-1533818909`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        InviteFriendReferrerClientsScreen()
    }

    internal val `lambda$1001788516`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        InviteFriendNotAvailableScreen()
    }

    /**
     * Last of the invite-friend group. It passes nothing from the entry, so any state the variant
     * needs must come from the screen itself.
     */
    internal val `lambda$950577018`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        InviteFriendWithTradingScreen()
    }

    /**
     * Entry-only shape again, usable where no AnimatedContentScope is provided.
     */
    internal val `lambda$2095525370`: @Composable (NavBackStackEntry) -> Unit = {
        ActionSheetScreen()
    }

    internal val `lambda$-32535299`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        Chat2DeskScreen()
    }

    internal val `lambda$-1791895170`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        UpdateAppScreen()
    }

    internal val `lambda$743712255`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        ChangeLanguageScreen()
    }

    internal val `lambda$-1015647616`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        ThemeScreen()
    }

    internal val `lambda$-2049971431`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        VerificationPaymentMethodScreen()
    }

    /**
     * This field and the next each map a single destination to a fixed screen. Enabling and
     * disabling the second factor are therefore reached through two distinct routes rather than
     * one parameterised screen.
     */
    internal val `lambda$485635994`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        TwoFaAuthScreen()
    }

    internal val `lambda$-497476323`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        Disable2FaScreen()
    }

    /**
     * The list, success and error views below are three fixed destinations. The result screen
     * shown depends only on which route is navigated to.
     */
    internal val `lambda$2038131102`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        ActiveSessionScreen()
    }

    internal val `lambda$278771231`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        ActiveSessionSuccessScreen()
    }

    internal val `lambda$-1480588640`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        ActiveSessionErrorScreen()
    }

    internal val `lambda$1055018785`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        SecurityScreen()
    }

    internal val `lambda$-704341086`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        OnBoardingScreen()
    }

    internal val `lambda$796942524`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        NewsScreen()
    }

    /**
     * This field and the next both call AnalyticsAndInfoScreen with no arguments. The two
     * destinations using them therefore render identical content, because nothing from the entry
     * distinguishes them.
     */
    internal val `lambda$-962417347`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        AnalyticsAndInfoScreen()
    }

    /**
     * A separate instance from the previous field. Each can be attached to its own route and
     * changed independently.
     */
    internal val `lambda$1573190078`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        AnalyticsAndInfoScreen()
    }

    internal val `lambda$590077761`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        AccountListScreen()
    }

    internal val `lambda$538866263`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        FullRegistrationScreen()
    }

    /**
     * The receiver-typed list sits beside an entry-only filter field below, so the two are
     * registered with different destination builders.
     */
    internal val `lambda$-1220493608`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        EconomicCalendarListScreen()
    }

    /**
     * Plain entry-only type, matching the dialog-style content parameter rather than the animated
     * one.
     */
    internal val `lambda$336165499`: @Composable (NavBackStackEntry) -> Unit = {
        EventCalendarFilterCountryScreen()
    }

    /**
     * Called with no parameters, so any start-destination logic lives outside this lambda.
     */
    internal val `lambda$1315113817`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        HomeScreen()
    }

    internal val `lambda$-444246054`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        BonusBannerScreen()
    }

    internal val `lambda$2091361371`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        OrdersScreen()
    }

    /**
     * Same fixed pattern: one screen, no arguments, inputs ignored.
     */
    internal val `lambda$332001500`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        ChartExampleScreen()
    }

    /**
     * Pairs with the entry-only field below. The main screen takes the animated receiver shape,
     * while the symbol picker takes the plain one.
     */
    internal val `lambda$-1427358371`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        AiAnalyticsScreen()
    }

    /**
     * Final field and the fifth entry-only lambda. Changing its type requires updating the
     * destination builder that receives it.
     */
    internal val `lambda$-1423194372`: @Composable (NavBackStackEntry) -> Unit = {
        SelectSymbolScreen()
    }
}
