/*
 * Turns the data URI of an incoming Intent into a ProcessedDeepLink screen target for the
 * com.valvonix scheme; any other scheme, a missing URI or an unknown host yields null. The entry
 * method first returns Empty for a signed-out user on any host listed as needing sign-in, then
 * dispatches on the host. Per-host helpers read the path and the query parameters through
 * getParameterFromUri. Sign-in state and feature flags are read on every call, so the same URI can
 * map to different targets as the session changes. Web-view targets build their URLs from the
 * current config endpoints.
 */
package com.valvonix.domain.deep_links.interactor

import android.content.Intent
import android.net.Uri
import androidx.core.net.toUri
import com.valvonix.domain.R
import com.valvonix.domain.attributes.domain.interactor.AllowedFeaturesInteractor
import com.valvonix.domain.attributes.domain.model.AllowedFeatures
import com.valvonix.domain.attributes.domain.model.AllowedFeatures.*
import com.valvonix.domain.banner_promo.entity.WebViewType
import com.valvonix.domain.config.domain.interactor.ConfigInteractor
import com.valvonix.domain.coordinator.entity.AccountListScreenTab
import com.valvonix.domain.deep_links.interactor.ProcessedDeepLink.*
import com.valvonix.domain.user_session.interactor.UserAuthorisedInteractor
import com.valvonix.domain.webview.interactor.WebViewInteractor
import com.valvonix.resource.domain.interactor.ResourceInteractor
import java.net.URLDecoder
import timber.log.Timber

object IntentDeepLinkInteractor {
    /**
     * These interactors are held for the lifetime of the singleton and shared by every call, so
     * their state is whatever they hold at call time.
     */
    private val allowedFeaturesInteractor = AllowedFeaturesInteractor()
    private val userAuthorisedInteractor = UserAuthorisedInteractor
    private val resourceInteractor = ResourceInteractor()
    private val configInteractor = ConfigInteractor
    private val webViewInteractor = WebViewInteractor()
    /**
     * Charset passed to URLDecoder for the web-view url and title and for the premium analytics
     * digest id.
     */
    private const val DEEPLINK_PARAM_ENCODING = "UTF-8"

    // Hosts that are only available to an authorised user
    private val listCheckAuthorized = listOf(
        "demo", "trading", "more", "accounts", "transfer", "deposit", "withdraw", "profile",
        "notifications", "security", "2fa", "partnership", "my_accounts", "active_sessions",
        "open_account", "notification_history", "internal_transfers", "transactions_history",
        "finance", "educational_videos", "verify_step", "user_restricted",
        "commission_compensation", "vps", "premium_analytics"
    )

    /**
     * Returns null for a null intent, a non-com.valvonix scheme or an unlisted host, and Empty
     * when a listed host is blocked by sign-in or a feature flag.
     */
    fun intentToProcessedDeepLink(intent: Intent?): ProcessedDeepLink? {
        val uri = intent?.data
        val uriString = uri.toString()
        Timber.d("uri?.scheme: %s ", uri)
        when (uri?.scheme) {
            "com.valvonix" -> {
                if (uri.host in listCheckAuthorized && !userAuthorisedInteractor.isUserAuthorised()) {
                    return Empty
                }

                return when (uri.host) {
                    // login
                    "signup" -> checkAuthorized(Empty, Signup)
                    "signin" -> getSignInDeepLink(uri)
                    "webview" -> getWebViewDeepLink(uri)
                    "reset_password" -> getResetPasswordDeepLink(uri)

                    "2fa" -> TwoFA
                    "main" -> Main
                    "info" -> Info(getParameterFromUri(uri, "id"))
                    "quotes" -> getQuotesDeepLink(uri)
                    "news" -> News(getParameterFromUri(uri, "id"))
                    "economic_calendar" -> checkFeatureAndAuthorized(
                        ECONOMIC_CALENDAR,
                        EconomicCalendar
                    )
                    "trading" -> Trading(false)

                    "ai_analytics" -> checkFeatureAndAuthorized(AI_ANALYTICS, AiAnalytics)
                    "refiner" -> ShowRefinerSurveys(getParameterFromUri(uri, "id"))
                    "analytics" -> Analytics(getParameterFromUri(uri, "id"))
                    "premium_analytics" -> getPremiumAnalyticsDeepLink(uri)

                    "profile" -> getProfileDeepLink(uri)
                    "security" -> Security
                    "partnership" -> {
                        val type = uri.path?.removePrefix("/")
                        Partnership(type)
                    }
                    "support" -> Support
                    "notifications" -> Notifications
                    "notification_history" -> NotificationHistory

                    "deposit" -> Deposit
                    "transfer" -> Transfer
                    "internal_transfers" -> {
                        WebView(
                            title = resourceInteractor.getStringResource(R.string.finance_internal_transfers_title),
                            url = Uri.parse(
                                "${configInteractor.getConfig().configPlatform.configEndPoint.webViewUrl}finance/transfer"
                            ).toString(),
                            isClearWebViewClient = false
                        )
                    }
                    "withdraw" -> Withdraw
                    "accounts" -> getAccountsDeepLink(uri)
                    "my_accounts" -> AccountDetail(uri?.path?.removePrefix("/"))
                    "open_account" -> {
                        // Each value that is missing or unrecognised becomes null independently;
                        // leverage "500" gives 500 and "x" gives null, and netting is true only
                        // for "true" in any letter case.
                        OpenAccount(
                            platform = getParameterFromUri(uri, "mt-platform")?.toMtPlatform(),
                            type = getParameterFromUri(uri, "account-type")?.toAccountType(),
                            currency = getParameterFromUri(uri, "currency")?.toAccountCurrency(),
                            leverage = getParameterFromUri(uri, "leverage")?.toIntOrNull(),
                            isNetting = getParameterFromUri(uri, "netting")?.toBoolean(),
                        )
                    }
                    "transactions_history" -> {
                        WebView(
                            title = resourceInteractor.getStringResource(R.string.finance_transaction_history_title),
                            url = Uri.parse(
                                "${configInteractor.getConfig().configPlatform.configEndPoint.webViewUrl}finance/operations-history"
                            ).toString(),
                            isClearWebViewClient = false
                        )
                    }
                    "commission_compensation" -> {
                        // Sign-in is already enforced by listCheckAuthorized, so only the feature
                        // flag is checked here.
                        if (!allowedFeaturesInteractor.isAllowedFeature(COMMISSION_COMPENSATION))
                            return Empty

                        WebView(
                            title = resourceInteractor.getStringResource(R.string.finance_commission_compensation_title),
                            url = Uri.parse(
                                "${configInteractor.getConfig().configPlatform.configEndPoint.webViewUrl}finance/commission-compensation"
                            ).toString(),
                            isClearWebViewClient = false
                        )
                    }
                    "gold_promo" -> getGoldPromoDeepLink()
                    "invite_friend" -> checkFeatureAndAuthorized(
                        INVITE_FRIEND,
                        InviteFriendBanner
                    )
                    "zero" -> checkFeatureAndAuthorized(
                        BANNER_ZERO_ACCOUNT,
                        WebBanner(WebViewType.ZERO)
                    )
                    "coupon_promo" -> checkFeatureAndAuthorized(
                        BANNER_COUPON_PROMO,
                        WebBanner(WebViewType.COUPON_PROMO)
                    )

                    "verify_step" -> VerifyStep
                    "user_restricted" -> UserRestricted
                    "finance" -> {
                        // Passes the whole original URI string, query included, rather than a
                        // parsed part of it.
                        MoreUniversalItemScreen(uriString)
                    }
                    "educational_videos" ->
                        WebView(
                            title = resourceInteractor.getStringResource(R.string.more_educational_videos_title),
                            url = Uri.parse(
                                "${configInteractor.getConfig().configPlatform.configEndPoint.baseUrl}v1/static/mobile_app/video_lessons.html"
                            ).toString(),
                            isClearWebViewClient = false
                        )

                    "active_sessions" -> SessionScreen

                    "more" -> getMoreDeeplink(uri)

                    "vps" -> {
                        // Unlike the other web-view branches, the URL comes from WebViewInteractor
                        // and isClearWebViewClient is left at its default.
                        WebView(
                            title = resourceInteractor.getStringResource(R.string.menu_item_vps_title),
                            url = webViewInteractor.getServicesVpsUrl().toString()
                        )
                    }

                    "demo" -> Trading(true)
                    "onboarding_main_page" -> checkFeatureAndAuthorized(
                        ONBOARDING_MAIN_PAGE,
                        OmBoardingMain
                    )
                    "onboarding_trading_platform" -> OnBoardingTrading

                    else -> null
                }
            }
        }
        return null
    }

    /**
     * The signed-in result comes first; callers pass Empty there for links that are only meant for
     * signed-out users.
     */
    private fun checkAuthorized(
        authorizedDeepLink: ProcessedDeepLink,
        notAuthorizedDeepLink: ProcessedDeepLink,
    ): ProcessedDeepLink {
        return if (userAuthorisedInteractor.isUserAuthorised()) {
            authorizedDeepLink
        } else {
            notAuthorizedDeepLink
        }
    }

    /**
     * Both conditions must hold, so a feature flag that is on still gives Empty to a signed-out
     * user.
     */
    private fun checkFeatureAndAuthorized(
        allowedFeatures: AllowedFeatures,
        processedDeepLink: ProcessedDeepLink,
    ): ProcessedDeepLink {
        return if (userAuthorisedInteractor.isUserAuthorised()
            && allowedFeaturesInteractor.isAllowedFeature(allowedFeatures)
        ) {
            processedDeepLink
        } else {
            Empty
        }
    }

    private fun getProfileDeepLink(uri: Uri): ProcessedDeepLink {
        if (!userAuthorisedInteractor.isUserAuthorised())
            return Empty

        // The error query value is forwarded only to the email and phone screens and is null when
        // absent.
        val errorMessage: String? = getParameterFromUri(uri, "error")
        // Exact path match: /email selects ProfileEmail, while /email/ or no path falls back to
        // Profile.
        return when (uri.path) {
            "/email" -> ProfileEmail(errorMessage)
            "/phone" -> ProfilePhone(errorMessage)
            "/payments" -> ProfilePayment
            "/passport" -> ProfileDocument
            else -> Profile
        }
    }

    private fun getAccountsDeepLink(uri: Uri): ProcessedDeepLink.AccountList {
        // Only the exact path /trading opens the Trading tab, and any other path, including none,
        // opens Wallet.
        val screenTab = when (uri.path) {
            "/trading" -> AccountListScreenTab.Trading
            else -> AccountListScreenTab.Wallet
        }
        return AccountList(screenTab)
    }

    private fun getMoreDeeplink(uri: Uri): ProcessedDeepLink {
        val uriString = uri.toString()
        // Only an empty path opens More itself; any unlisted path, including a null one, goes to
        // MoreUniversalItemScreen with the full URI string.
        return when (uri.path) {
            "" -> More
            "/change_lang" -> ChangeLanguage
            "/theme" -> Theme
            "/update_app" -> UpdateApp
            "/debug_webview" -> DebugWebView
            "/design_system" -> DesignSystem
            else -> MoreUniversalItemScreen(uriString)
        }
    }

    private fun getGoldPromoDeepLink(): ProcessedDeepLink.WebView {
        return WebView(
            title = resourceInteractor.getStringResource(R.string.gold_status),
            url = "${configInteractor.getConfig().configPlatform.configEndPoint.webViewUrl}services/gold-status?is_webview=true"
        )
    }

    private fun getWebViewDeepLink(uri: Uri): ProcessedDeepLink {
        // A missing url parameter decodes to an empty string, whose URI has no scheme, so the
        // https check below returns Empty.
        val url = URLDecoder.decode(getParameterFromUri(uri, "url") ?: "", DEEPLINK_PARAM_ENCODING).toUri()
        val endPoint = configInteractor.getConfig().configPlatform.configEndPoint
        // The web view hands each page the session as cookies, so it opens only the app's own https hosts
        if (url.scheme != "https" || url.host !in listOf(endPoint.webViewUrl, endPoint.baseUrl).map { it.toUri().host })
            return Empty
        // A missing title becomes an empty string, not null.
        return WebView(
            title = URLDecoder.decode(getParameterFromUri(uri, "title") ?: "", DEEPLINK_PARAM_ENCODING),
            url = url.toString()
        )
    }

    private fun getQuotesDeepLink(uri: Uri): ProcessedDeepLink {
        val link = when (uri.path) {
            "/favorites" -> QuotesFavoritesScreen
            else -> QuotesMainScreen
        }

        // The quotes host is not in listCheckAuthorized, so this check is what keeps signed-out
        // users from reaching the quotes screens.
        return checkFeatureAndAuthorized(QUOTES_AVAILABLE, link)
    }

    private fun getPremiumAnalyticsDeepLink(uri: Uri): ProcessedDeepLink {
        return when (uri.path) {
            "/trading_ideas" -> PremiumAnalyticsTradingIdeasList
            "/daily_events" -> PremiumAnalyticsDailyEvents
            "/digests_list" -> {
                // A missing, empty or whitespace-only id becomes null, so the digests list opens
                // without a preselected item.
                val id: String? = URLDecoder.decode(
                    getParameterFromUri(uri, "id").orEmpty(),
                    DEEPLINK_PARAM_ENCODING
                ).takeIf { it.isNotBlank() }
                PremiumAnalyticsDigestsList(id)
            }
            else -> PremiumAnalyticsMain
        }
    }

    private fun getResetPasswordDeepLink(uri: Uri): ResetPassword {
        val deeplink = getParameterFromUri(uri, "af_dp")
        val resetPasswordToken = deeplink?.toUri()?.let { resetPasswordUri ->
            getParameterFromUri(resetPasswordUri, "reset_password_token")
        }
        // The token is null when af_dp is missing or has no reset_password_token, and
        // ResetPassword is returned in either case.
        return ResetPassword(resetPasswordToken)
    }

    private fun getSignInDeepLink(uri: Uri): ProcessedDeepLink {
        val link = when (uri.path) {
            "/reset_password" -> LoginResetPassword
            else -> Login
        }

        // Signed-in users get Empty, so the login screens open only while signed out.
        return checkAuthorized(Empty, link)
    }

    /**
     * Returns null when the parameter name is absent from the query; a present name with no value
     * returns what getQueryParameter gives.
     */
    private fun getParameterFromUri(uri: Uri, parameter: String): String? {
        return uri.takeIf {
            uri.queryParameterNames.contains(parameter)
        }?.getQueryParameter(parameter)
    }
}
