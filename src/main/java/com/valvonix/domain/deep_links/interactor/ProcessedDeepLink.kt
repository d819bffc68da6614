/*
 * A closed set of deep link targets. Targets without parameters are data objects. Targets with
 * parameters are data classes that carry the values found in the link, and a nullable parameter
 * means the link may lack it. Because the class is sealed, a when expression over it must cover
 * every case, so adding a subclass forces each such when to handle it.
 */
package com.valvonix.domain.deep_links.interactor

import com.valvonix.domain.banner_promo.entity.WebViewType
import com.valvonix.domain.coordinator.entity.AccountListScreenTab

/**
 * A deep link read from an intent (IntentDeepLinkInteractor), before DeepLinkHandleInteractor turns it into screens.
 */
sealed class ProcessedDeepLink {
    /**
     * A data object's equals and toString use only its name, so all references to it compare
     * equal.
     */
    data object Empty : ProcessedDeepLink()
    data object Main : ProcessedDeepLink()
    data object Signup : ProcessedDeepLink()
    data object Login : ProcessedDeepLink()
    data object LoginResetPassword : ProcessedDeepLink()
    /**
     * The token stays null when the link carries none; the handler decides what a null token
     * opens.
     */
    data class ResetPassword(val resetPasswordToken: String?) : ProcessedDeepLink()
    data object TwoFA : ProcessedDeepLink()
    data class Info(val id: String?) : ProcessedDeepLink()
    data class News(val id: String?) : ProcessedDeepLink()
    data class Analytics(val id: String?) : ProcessedDeepLink()
    data object EconomicCalendar : ProcessedDeepLink()
    data object AiAnalytics : ProcessedDeepLink()
    /**
     * Only a flag is carried, so a link picks the demo or the live side and nothing more.
     */
    data class Trading(val isDemo: Boolean) : ProcessedDeepLink()
    data class ShowRefinerSurveys(val formUuid: String?) : ProcessedDeepLink()
    data object PremiumAnalyticsMain : ProcessedDeepLink()
    data object PremiumAnalyticsTradingIdeasList : ProcessedDeepLink()
    data object PremiumAnalyticsDailyEvents : ProcessedDeepLink()
    data class PremiumAnalyticsDigestsList(val digestId: String?) : ProcessedDeepLink()
    data object Profile : ProcessedDeepLink()
    data class ProfileEmail(val errorText: String?) : ProcessedDeepLink()
    data class ProfilePhone(val errorText: String?) : ProcessedDeepLink()
    data object ProfilePayment : ProcessedDeepLink()
    data object ProfileDocument : ProcessedDeepLink()
    data object Security : ProcessedDeepLink()
    data object SessionScreen : ProcessedDeepLink()
    data class Partnership(val partnerCode: String?) : ProcessedDeepLink()
    data object Support : ProcessedDeepLink()
    data object Notifications : ProcessedDeepLink()
    data object NotificationHistory : ProcessedDeepLink()
    data object Deposit : ProcessedDeepLink()
    data object Transfer : ProcessedDeepLink()
    data object Withdraw : ProcessedDeepLink()
    /**
     * The tab is required, so whatever builds this case must choose a tab even when the link names
     * none.
     */
    data class AccountList(val initialTab: AccountListScreenTab) : ProcessedDeepLink()
    data class AccountDetail(val accountNumber: String?) : ProcessedDeepLink()
    /**
     * Every field is nullable, so a link can preset any subset of platform, type, currency,
     * leverage and netting and leave the rest open. MtPlatform, AccountType and AccountCurrency
     * resolve without an import, so they come from this package.
     */
    data class OpenAccount(
        val platform: MtPlatform?,
        val type: AccountType?,
        val currency: AccountCurrency?,
        val leverage: Int?,
        val isNetting: Boolean?,
    ) : ProcessedDeepLink()
    /**
     * Title and url are required. isClearWebViewClient defaults to true unless the creator passes
     * false.
     */
    data class WebView(val title: String, val url: String, val isClearWebViewClient: Boolean = true) : ProcessedDeepLink()
    data class WebBanner(val webViewType: WebViewType) : ProcessedDeepLink()
    data object InviteFriendBanner : ProcessedDeepLink()
    data object VerifyStep : ProcessedDeepLink()
    data object UserRestricted : ProcessedDeepLink()
    /**
     * Carries the raw deeplink string instead of a parsed target.
     */
    data class MoreUniversalItemScreen(val deeplink: String) : ProcessedDeepLink()
    data object More : ProcessedDeepLink()
    data object ChangeLanguage : ProcessedDeepLink()
    data object Theme : ProcessedDeepLink()
    data object UpdateApp : ProcessedDeepLink()
    data object DebugWebView : ProcessedDeepLink()
    data object DesignSystem : ProcessedDeepLink()
    data object QuotesMainScreen : ProcessedDeepLink()
    data object QuotesFavoritesScreen : ProcessedDeepLink()
    data object OmBoardingMain : ProcessedDeepLink()
    data object OnBoardingTrading : ProcessedDeepLink()
}
