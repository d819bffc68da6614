/*
 * Turns an incoming Android Intent into an ordered list of navigation targets (screens and bottom
 * sheets), or into null when nothing should open. handleDeepLink gets a ProcessedDeepLink from
 * IntentDeepLinkInteractor. It then runs performActionBeforeReceivingScreen to write shared state
 * (selected tab, current account) or to wait for user data and the account list. After that, one
 * when expression maps the link to its targets. Many branches first check the
 * REGISTRATION_SSO_ADD_REG feature and return only the user-restricted bottom sheet; others check
 * authorisation or feature flags, or suspend on flows until data arrives. Article links write the
 * article type and the selected id into FrontPageInteractor before returning the screen that shows
 * them.
 */
package com.valvonix.domain.deep_links.interactor

import android.content.Intent
import android.net.Uri

import com.valvonix.domain.account.domain.interactor.AccountListInteractor
import com.valvonix.domain.account.domain.interactor.CurrentAccountInteractor
import com.valvonix.domain.attributes.domain.interactor.AllowedFeaturesInteractor
import com.valvonix.domain.attributes.domain.model.AllowedFeatures
import com.valvonix.domain.banner_promo.entity.WebViewType
import com.valvonix.domain.config.domain.interactor.ConfigInteractor
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.INavigateObjectScreen
import com.valvonix.domain.coordinator.entity.TradingWebViewScreenParams
import com.valvonix.domain.coordinator.entity.WebViewScreenParams
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.front_page.entity.ArticleType
import com.valvonix.domain.front_page.interactor.FrontPageInteractor
import com.valvonix.domain.invite_friend.interactor.InviteFriendInteractor
import com.valvonix.domain.onboarding.interactor.OnBoardingInteractor
import com.valvonix.domain.refiner.interactor.RefinerInteractor
import com.valvonix.domain.security.interactor.SecurityInteractor
import com.valvonix.domain.user.domain.interactor.NeedVerifyInteractor
import com.valvonix.domain.user.domain.interactor.UserDataInteractor
import com.valvonix.domain.user.domain.interactor.UserPinInteractor
import com.valvonix.domain.user_session.interactor.UserAuthorisedInteractor

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

import timber.log.Timber

/**
 * Singleton holder; every field below is created once, when the object is first used, and is
 * shared by all calls. Some fields point at Kotlin objects and the rest are instances built here.
 */
object DeepLinkHandleInteractor {

    private val userAuthorisedInteractor: UserAuthorisedInteractor = UserAuthorisedInteractor
    private val userDataInteractor: UserDataInteractor = UserDataInteractor
    private val intentDeepLinkInteractor: IntentDeepLinkInteractor = IntentDeepLinkInteractor
    private val accountListInteractor: AccountListInteractor = AccountListInteractor()
    private val currentAccountInteractor: CurrentAccountInteractor = CurrentAccountInteractor()
    private val needVerifyInteractor: NeedVerifyInteractor = NeedVerifyInteractor()
    private val allowedFeaturesInteractor: AllowedFeaturesInteractor = AllowedFeaturesInteractor()
    private val frontPageInteractor: FrontPageInteractor = FrontPageInteractor
    private val securityInteractor: SecurityInteractor = SecurityInteractor()
    private val inviteFriendInteractor: InviteFriendInteractor = InviteFriendInteractor()
    private val onBoardingInteractor: OnBoardingInteractor = OnBoardingInteractor()
    private val coordinatorInteractor: CoordinatorInteractor = CoordinatorInteractor()
    private val refinerInteractor: RefinerInteractor = RefinerInteractor()
    private val userPinInteractor: UserPinInteractor = UserPinInteractor
    private val configInteractor: ConfigInteractor = ConfigInteractor

    /**
     * Picks screen for an authorised user and anotherRoute otherwise; the Main, Support and
     * UserRestricted branches use it to send signed-out users to onboarding.
     */
    private fun checkAuthorized(
        screen: ComposeScreen, anotherRoute: ComposeScreen
    ): ComposeScreen {
        return if (userAuthorisedInteractor.isUserAuthorised()) screen else anotherRoute
    }

    /**
     * Used by the Info branch. A numeric itemId opens the article detail for that id; otherwise
     * the section-wide id idDeepLink is selected and screenDeepLink opens. Example: itemId "42"
     * selects article 42 and returns ArticleDetailScreen, while itemId null or "abc" selects
     * idDeepLink and returns InfoScreen. The article type is always stored before the selected id.
     */
    private fun getArticleScreen(
        itemId: String?,
        idDeepLink: Long,
        articleType: ArticleType,
        screenDeepLink: ComposeScreen,
    ): List<ComposeScreen> {
        val idLong = mapToArticleId(itemId)
        val id = idLong ?: idDeepLink
        val screen = if (idLong != null) ComposeScreen.ArticleDetailScreen() else screenDeepLink
        frontPageInteractor.setArticleType(articleType)
        frontPageInteractor.setSelectedArticle(id)
        return listOf(screen)
    }

    /**
     * A null id stays null without throwing. Text that is not a number, or that falls outside the
     * Long range, throws NumberFormatException. That exception is logged and turned into null, so
     * a bad id falls back to the list screen instead of failing the whole handling.
     */
    private fun mapToArticleId(id: String?): Long? {
        return try {
            id?.toLong()
        } catch (e: Exception) {
            Timber.e(e.stackTraceToString())
            null
        }
    }

    // Prepares state (selected tab, current account, loaded data) before the target screen is resolved.
    private suspend fun performActionBeforeReceivingScreen(item: ProcessedDeepLink?) {
        // Runs before the screen is chosen, so the branches in handleDeepLink can rely on this
        // state. The Deposit and Withdraw waits have no timeout: handling suspends until both user
        // data and the account list have emitted a non-null value. A null item and every other
        // link type do nothing here.
        when (item) {
            is ProcessedDeepLink.AccountList -> {
                // Stores the requested initial tab, so the AccountListScreen returned later for
                // this link has its tab already set.
                accountListInteractor.updateSelectedTab(item.initialTab)
            }

            ProcessedDeepLink.Deposit -> {
                userDataInteractor.getUserDataLocalFlow().filterNotNull().first()
                accountListInteractor.getAccountListFlow().filterNotNull().first()
            }

            ProcessedDeepLink.Withdraw -> {
                userDataInteractor.getUserDataLocalFlow().filterNotNull().first()
                accountListInteractor.getAccountListFlow().filterNotNull().first()
            }

            is ProcessedDeepLink.AccountDetail -> {
                // Reads the list's current value without waiting and matches the account whose
                // login, as text, equals accountNumber. If nothing matches, including when the
                // list has not loaded yet, the fallback id is stored.
                val list = accountListInteractor.getAccountListFlow().value
                val filtered = list.firstOrNull { it.login.toString() == item.accountNumber }
                currentAccountInteractor.setCurrentAccountId(filtered?.id ?: "")
            }

            else -> {}
        }

    }

    /**
     * Returns the targets in the order they are stacked, for example ProfileScreen under
     * PhoneVerifyScreen. Null means no navigation. That happens for an unrecognised intent, for
     * Empty, for refiner surveys, for disabled debug features, for Signup and Login when the user
     * is signed in, and when an interactor returns no target. Several branches suspend on flows,
     * so callers must call this from a coroutine.
     */
    suspend fun handleDeepLink(intent: Intent?): List<INavigateObjectScreen>? {
        val item = intentDeepLinkInteractor.intentToProcessedDeepLink(intent)
        // Preparation comes first so the stored tab or current account, and the awaited data, are
        // in place when the branch below builds its screens.
        performActionBeforeReceivingScreen(item)
        // The intent is parsed again here to choose the branch.
        return when (val deepLink = intentDeepLinkInteractor.intentToProcessedDeepLink(intent)) {
            is ProcessedDeepLink.ShowRefinerSurveys -> {
                // Only a side effect: the survey form is sent when a uuid is present, and the
                // branch always returns null so no screen opens.
                val formUuid = deepLink.formUuid
                if (formUuid != null) {
                    refinerInteractor.sendForm(formUuid)
                }
                null
            }

            ProcessedDeepLink.DebugWebView -> {
                if (allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.DEBUG_WEBVIEW)) {
                    // The debug path "webview-debug" is appended directly to the configured
                    // webViewUrl with no separator added, then parsed and turned back into a
                    // string for the web view.
                    val url = Uri.parse(configInteractor.getConfig().configPlatform.configEndPoint.webViewUrl.plus("webview-debug"))
                    listOf(
                        ComposeScreen.WebViewScreen(
                            WebViewScreenParams(
                                "Debug WebView",
                                url.toString(),
                                WebViewType.CUSTOM
                            )
                        )
                    )
                } else null
            }

            ProcessedDeepLink.Theme -> {
                if (allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.DARK_LIGHT_THEME)) {
                    listOf(ComposeScreen.ThemeScreen)
                } else null
            }

            ProcessedDeepLink.DesignSystem -> {
                if (allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.DESIGN_SYSTEM)) {
                    listOf(ComposeScreen.DesignSystemMainScreen)
                } else null
            }

            // No feature flag or authorisation check applies to the update screen.
            ProcessedDeepLink.UpdateApp -> listOf(ComposeScreen.UpdateAppScreen)

            is ProcessedDeepLink.Info -> {
                // When restricted registration is on, only the restricted sheet is returned.
                // Otherwise the branch waits for front page data to get idAllInfo as the fallback
                // article id.
                when {
                    allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.REGISTRATION_SSO_ADD_REG) -> {
                        listOf(ComposeBottomSheet.UserRestrictedBottomSheet)
                    }

                    else -> {
                        val created = deepLink
                        val front =
                            frontPageInteractor.getFrontDataFlow().filterNotNull().first()
                        getArticleScreen(
                            created.id,
                            front.idAllInfo,
                            ArticleType.NEWS_AND_INFO,
                            ComposeScreen.InfoScreen
                        )
                    }
                }
            }

            ProcessedDeepLink.ChangeLanguage -> listOf(ComposeScreen.ChangeLanguageScreen)
            ProcessedDeepLink.VerifyStep -> {
                when {
                    allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.REGISTRATION_SSO_ADD_REG) -> {
                        listOf(ComposeBottomSheet.UserRestrictedBottomSheet)
                    }

                    else -> {
                        // Waits for user data before asking which verification screen applies. The
                        // document verification case also waits for the actual PIN before
                        // returning. A null answer falls back to ProfileScreen.
                        userDataInteractor.getUserDataLocalFlow().filterNotNull().first()
                        val screen = needVerifyInteractor.getVerifyScreenForNavigation()
                        if (screen is ComposeScreen.DocumentVerifyScreen) {
                            userPinInteractor.awaitActualPin()
                            listOf(screen)
                        } else {
                            listOf(screen ?: ComposeScreen.ProfileScreen())
                        }
                    }
                }
            }

            ProcessedDeepLink.UserRestricted -> {
                // This link only works while restricted registration is on: signed-in users get
                // the restricted sheet, signed-out users get onboarding, and otherwise the result
                // is null.
                if (allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.REGISTRATION_SSO_ADD_REG)) {
                    listOf(
                        checkAuthorized(
                            ComposeBottomSheet.UserRestrictedBottomSheet,
                            ComposeScreen.OnBoardingScreen()
                        )
                    )
                } else null
            }

            ProcessedDeepLink.AiAnalytics -> {
                when {
                    allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.REGISTRATION_SSO_ADD_REG) -> {
                        listOf(ComposeBottomSheet.UserRestrictedBottomSheet)
                    }

                    else -> {
                        listOf(ComposeScreen.AiAnalyticsScreen)
                    }
                }
            }

            ProcessedDeepLink.InviteFriendBanner -> {
                // The invite screen is chosen by InviteFriendInteractor; this branch has no flag
                // or authorisation check.
                listOf(inviteFriendInteractor.getScreenInviteFriend())
            }


            ProcessedDeepLink.EconomicCalendar -> {
                when {
                    allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.REGISTRATION_SSO_ADD_REG) -> {
                        listOf(ComposeBottomSheet.UserRestrictedBottomSheet)
                    }

                    else -> {
                        listOf(ComposeScreen.EconomicCalendarListScreen)
                    }
                }
            }

            ProcessedDeepLink.Main -> {
                listOf(
                    checkAuthorized(
                        ComposeScreen.HomeScreen(),
                        ComposeScreen.OnBoardingScreen()
                    )
                )
            }

            ProcessedDeepLink.Support -> {
                // Takes the first value of the quotes flag and passes it to the contact screen.
                // The flag is read even when the user is signed out and onboarding is returned
                // instead.
                val onBoard = allowedFeaturesInteractor.isAllowedQuotesFlow().first()
                listOf(
                    checkAuthorized(
                        ComposeScreen.ContactusScreen(onBoard),
                        ComposeScreen.OnBoardingScreen()
                    )
                )
            }

            ProcessedDeepLink.QuotesMainScreen -> listOf(ComposeScreen.QuotesMainScreen)
            ProcessedDeepLink.QuotesFavoritesScreen -> listOf(ComposeScreen.EditFavouriteQuotesScreen)
            ProcessedDeepLink.More -> listOf(ComposeScreen.MoreUniversalScreen())
            ProcessedDeepLink.Profile -> listOf(ComposeScreen.ProfileScreen())
            ProcessedDeepLink.Security -> listOf(ComposeScreen.SecurityScreen)
            ProcessedDeepLink.Notifications -> listOf(ComposeScreen.NotificationsMainScreen)
            // Signup and Login are offered only to signed-out users; a signed-in user gets null.
            ProcessedDeepLink.Signup -> if (!userAuthorisedInteractor.isUserAuthorised()) listOf(ComposeScreen.RegistrationScreen) else null
            ProcessedDeepLink.Login -> if (!userAuthorisedInteractor.isUserAuthorised()) listOf(ComposeScreen.LoginScreen()) else null
            ProcessedDeepLink.PremiumAnalyticsMain -> {
                listOf(ComposeScreen.PremiumAnalyticsMainScreen)
            }

            ProcessedDeepLink.PremiumAnalyticsTradingIdeasList -> {
                listOf(ComposeScreen.PremiumAnalyticsTradingIdeaListScreen)
            }

            ProcessedDeepLink.PremiumAnalyticsDailyEvents -> {
                listOf(ComposeScreen.PremiumAnalyticsEventListScreen)
            }

            is ProcessedDeepLink.AccountList -> {
                // The tab for this screen was already stored during preparation.
                listOf(ComposeScreen.AccountListScreen)
            }

            is ProcessedDeepLink.Trading -> {
                // Whether the trading web view opens in demo mode comes straight from the link's
                // isDemo value.
                listOf(
                    ComposeScreen.TradingWebViewScreen(
                        TradingWebViewScreenParams(
                            isDemo = deepLink.isDemo
                        )
                    )
                )
            }

            ProcessedDeepLink.Transfer -> {
                // Suspends until the account list emits a non-empty list, then opens the transfer
                // screen for the first account's id. While the list stays empty the call does not
                // return.
                val data =
                    accountListInteractor.getAccountListFlow()
                        .first { it.isNotEmpty() }
                listOf(ComposeScreen.TransferScreen(data.first().id))
            }

            // Restricted registration wins first. A signed-in user waits again for user data and
            // accounts, pauses one second, then gets whatever deposit target the verification
            // check returns; a null target yields null. A signed-out user gets null.
            ProcessedDeepLink.Deposit -> {
                when {
                    allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.REGISTRATION_SSO_ADD_REG) -> {
                        listOf(ComposeBottomSheet.UserRestrictedBottomSheet)
                    }

                    userAuthorisedInteractor.isUserAuthorised() -> {
                        userDataInteractor.getUserDataLocalFlow().filterNotNull().first()
                        accountListInteractor.getAccountListFlow().filterNotNull().first()
                        delay(1000)
                        needVerifyInteractor.checkAndGetOpenDepositNavigation()?.let { listOf(it) }
                    }

                    else -> null
                }
            }

            // No authorisation check is made here: the withdrawal target comes from the
            // verification check, and null from it means no navigation.
            ProcessedDeepLink.Withdraw -> {
                when {
                    allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.REGISTRATION_SSO_ADD_REG) -> {
                        listOf(ComposeBottomSheet.UserRestrictedBottomSheet)
                    }

                    else -> {
                        needVerifyInteractor.checkAndGetOpenWithdrawalNavigation()?.let { listOf(it) }
                    }
                }
            }

            ProcessedDeepLink.NotificationHistory -> {
                listOf(ComposeScreen.NotificationsMainScreen)
            }

            is ProcessedDeepLink.News -> {
                // The front data wait and the article type update happen before the restriction
                // check, so they run even when only the restricted sheet is returned. A numeric id
                // opens that article; otherwise idAllNews is selected and the news list opens.
                val front = frontPageInteractor.getFrontDataFlow().filterNotNull().first()
                frontPageInteractor.setArticleType(ArticleType.NEWS_AND_INFO)
                val created = deepLink
                val id = mapToArticleId(created.id)
                when {
                    allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.REGISTRATION_SSO_ADD_REG) -> {
                        listOf(ComposeBottomSheet.UserRestrictedBottomSheet)
                    }

                    id != null -> {
                        frontPageInteractor.setSelectedArticle(id)
                        listOf(ComposeScreen.ArticleDetailScreen())
                    }

                    else -> {
                        frontPageInteractor.setSelectedArticle(front.idAllNews)
                        listOf(ComposeScreen.NewsScreen)
                    }
                }
            }

            is ProcessedDeepLink.Analytics -> {
                // Same pattern as News but with the analytics type. Example: id "7" selects
                // article 7 and opens the detail screen, while a missing id selects idAllAnalytics
                // and opens AnalyticsScreen.
                val front = frontPageInteractor.getFrontDataFlow().filterNotNull().first()
                frontPageInteractor.setArticleType(ArticleType.ANALYTICS)
                val created = deepLink
                val id = mapToArticleId(created.id)
                when {
                    allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.REGISTRATION_SSO_ADD_REG) -> {
                        listOf(ComposeBottomSheet.UserRestrictedBottomSheet)
                    }

                    id != null -> {
                        frontPageInteractor.setSelectedArticle(id)
                        listOf(ComposeScreen.ArticleDetailScreen())
                    }

                    else -> {
                        frontPageInteractor.setSelectedArticle(front.idAllAnalytics)
                        listOf(ComposeScreen.AnalyticsScreen)
                    }
                }
            }

            ProcessedDeepLink.Signup -> {
                if (!userAuthorisedInteractor.isUserAuthorised()) {
                    listOf(ComposeScreen.RegistrationScreen)
                } else null
            }

            ProcessedDeepLink.Login -> {
                if (!userAuthorisedInteractor.isUserAuthorised()) {
                    listOf(ComposeScreen.LoginScreen())
                } else null
            }

            ProcessedDeepLink.LoginResetPassword -> {
                if (!userAuthorisedInteractor.isUserAuthorised()) {
                    // For signed-out users the reset password screen is stacked on top of the
                    // login screen.
                    listOf(ComposeScreen.LoginScreen(), ComposeScreen.ResetPasswordScreen)
                } else null
            }

            is ProcessedDeepLink.ResetPassword -> {
                when {
                    allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.REGISTRATION_SSO_ADD_REG) -> {
                        listOf(ComposeBottomSheet.UserRestrictedBottomSheet)
                    }

                    else -> {
                        // A signed-in user changes the password without a token. A signed-out user
                        // needs a non-empty reset token; without one the branch returns null.
                        val screen = if (userAuthorisedInteractor.isUserAuthorised()) {
                            ComposeScreen.ChangePasswordScreen(null)
                        } else {
                            val token = deepLink.resetPasswordToken
                            if (token.isNullOrEmpty()) null else ComposeScreen.ChangePasswordScreen(
                                token
                            )
                        }
                        screen?.let { listOf(it) }
                    }
                }
            }

            is ProcessedDeepLink.AccountDetail -> {
                // The matching account was made current during preparation; this branch only opens
                // the accounts screen.
                listOf(ComposeScreen.AccountsScreen(false, null))
            }

            is ProcessedDeepLink.OpenAccount -> {
                val created = deepLink
                listOf(
                    ComposeScreen.NewTradingAccountScreen(
                        created.platform,
                        created.type,
                        created.currency,
                        created.leverage,
                        created.isNetting
                    )
                )
            }

            is ProcessedDeepLink.WebView -> {
                val created = deepLink
                listOf(
                    ComposeScreen.WebViewScreen(
                        WebViewScreenParams(
                            created.title,
                            created.url
                        )
                    )
                )
            }

            is ProcessedDeepLink.WebBanner -> {
                val created = deepLink
                listOf(ComposeScreen.WebViewScreen(WebViewScreenParams(created.webViewType)))
            }

            is ProcessedDeepLink.ProfilePhone -> {
                val created = deepLink
                // ProfileScreen is added first. The restricted case uses a non-local return out of
                // the inline apply, so handleDeepLink returns just the sheet and the partly built
                // list is dropped. When the phone section is unavailable, only ProfileScreen is
                // returned. A null errorText opens phone verification; otherwise the confirm
                // screen shows that text.
                mutableListOf<ComposeScreen>().apply {
                    add(ComposeScreen.ProfileScreen())
                    when {
                        allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.REGISTRATION_SSO_ADD_REG) -> {
                            return listOf(ComposeBottomSheet.UserRestrictedBottomSheet)
                        }

                        userDataInteractor.checkOpenPhoneAvailable() -> {
                            add(
                                if (created.errorText == null) ComposeScreen.PhoneVerifyScreen()
                                else ComposeScreen.PhoneConfirmScreen(created.errorText)
                            )
                        }
                    }
                }
            }

            ProcessedDeepLink.ProfileDocument -> {
                when {
                    allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.REGISTRATION_SSO_ADD_REG) -> {
                        listOf(ComposeBottomSheet.UserRestrictedBottomSheet)
                    }

                    else -> {
                        // ProfileScreen is always the base. The document step is added only when
                        // that section is available: the client agreement when the agreement is
                        // still required, and document verification otherwise.
                        mutableListOf<ComposeScreen>().apply {
                            add(ComposeScreen.ProfileScreen())
                            if (userDataInteractor.checkOpenDocumentAvailable()) {
                                val required =
                                    userDataInteractor.checkDocumentCustomerAgreementRequired()
                                add(
                                    if (required) ComposeScreen.ClientAgreementScreen()
                                    else ComposeScreen.DocumentVerifyScreen()
                                )
                            }
                        }
                    }
                }
            }

            ProcessedDeepLink.ProfilePayment -> {
                when {
                    allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.REGISTRATION_SSO_ADD_REG) -> {
                        listOf(ComposeBottomSheet.UserRestrictedBottomSheet)
                    }

                    else -> {
                        // When the payment section is available, the first value of the new-web
                        // flag picks between the verification-based payment screen and the classic
                        // payment methods list.
                        mutableListOf<ComposeScreen>().apply {
                            add(ComposeScreen.ProfileScreen())
                            if (userDataInteractor.checkOpenPaymentAvailable()) {
                                val newWeb = allowedFeaturesInteractor.isAllowedNewWebPaymentMethodsFlow().first()
                                add(
                                    if (newWeb) ComposeScreen.VerificationPaymentMethodScreen 
                                    else ComposeScreen.PaymentMethodsScreen
                                )
                            }
                        }
                    }
                }
            }

            ProcessedDeepLink.TwoFA -> {
                // Without restricted registration, the 2FA screen opens when security settings
                // allow it; otherwise a bottom sheet asks the user to verify first.
                when {
                    allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.REGISTRATION_SSO_ADD_REG) -> {
                        listOf(ComposeBottomSheet.UserRestrictedBottomSheet)
                    }

                    securityInteractor.checkOpenSecurity2FAAvailable() -> {
                        listOf(ComposeScreen.TwoFaAuthScreen)
                    }

                    else -> {
                        listOf(ComposeBottomSheet.VerifyForSecurityBottomSheet)
                    }
                }
            }

            is ProcessedDeepLink.PremiumAnalyticsDigestsList -> {
                // A signed-in user gets the digest list, with the details screen for digestId on
                // top when the link carries one. A signed-out user gets onboarding instead.
                if (userAuthorisedInteractor.isUserAuthorised()) {
                    mutableListOf<ComposeScreen>().apply {
                        add(ComposeScreen.PremiumAnalyticsDigestListScreen)
                        deepLink.digestId?.let {
                            add(ComposeScreen.PremiumAnalyticsDigestDetailsScreen(it))
                        }
                    }
                } else {
                    listOf(ComposeScreen.OnBoardingScreen())
                }
            }

            ProcessedDeepLink.OmBoardingMain -> {
                // Opens Home with the onboarding start sheet. The first callback starts the main
                // onboarding and then closes the sheet, and the second only closes it. The third
                // argument is true unless the registration flow value is true, and a null value
                // counts as false. This branch has no authorisation check.
                listOf(
                    ComposeScreen.HomeScreen(),
                    ComposeBottomSheet.OnBoardingHomeStart(
                        {
                            onBoardingInteractor.startMainOnboarding()
                            coordinatorInteractor.setNavigateObject(ComposeBottomSheet.CloseBS)
                        },
                        { coordinatorInteractor.setNavigateObject(ComposeBottomSheet.CloseBS) },
                        !(allowedFeaturesInteractor.isRegistrationFlow().value ?: false)
                    ),
                )
            }

            ProcessedDeepLink.OnBoardingTrading -> {
                when {
                    allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.REGISTRATION_SSO_ADD_REG) -> {
                        listOf(ComposeBottomSheet.UserRestrictedBottomSheet)
                    }

                    // The account number comes from the current account's login, or else from the
                    // current wallet's attribute number. Demo mode is chosen when the first
                    // emitted value says no real account exists. The trading web view opens in
                    // onboarding mode on top of the More screen.
                    userAuthorisedInteractor.isUserAuthorised() -> {
                        val currentAccount = currentAccountInteractor.getCurrentAccount()
                        val currentNumber = currentAccount?.login
                            ?: currentAccountInteractor.getCurrentWallet()?.attr?.number
                        val isExistReal =
                            accountListInteractor.isExistRealAccounts().first()

                        listOf(
                            ComposeScreen.MoreUniversalScreen(),
                            ComposeScreen.TradingWebViewScreen(
                                TradingWebViewScreenParams(
                                    isDemo = !isExistReal,
                                    accountId = currentNumber.toString(),
                                    isOnBoarding = true
                                )
                            )
                        )
                    }

                    else -> listOf(ComposeScreen.OnBoardingScreen())
                }
            }

            is ProcessedDeepLink.ProfileEmail -> {
                val created = deepLink
                when {
                    allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.REGISTRATION_SSO_ADD_REG) -> {
                        listOf(ComposeBottomSheet.UserRestrictedBottomSheet)
                    }

                    else -> {
                        // Without restricted registration, the result is ProfileScreen plus email
                        // verification, or the confirm screen carrying errorText when the link has
                        // one.
                        listOf(
                            ComposeScreen.ProfileScreen(),
                            if (created.errorText == null) ComposeScreen.EmailVerifyScreen
                            else ComposeScreen.EmailConfirmScreen(created.errorText)
                        )
                    }
                }
            }

            ProcessedDeepLink.SessionScreen -> {
                when {
                    allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.REGISTRATION_SSO_ADD_REG) -> {
                        listOf(ComposeBottomSheet.UserRestrictedBottomSheet)
                    }

                    else -> {
                        // The active sessions screen is stacked on top of the security screen.
                        listOf(
                            ComposeScreen.SecurityScreen,
                            ComposeScreen.ActiveSessionScreen
                        )
                    }
                }
            }

            // An Empty link is recognised but leads to no navigation.
            ProcessedDeepLink.Empty -> null
            is ProcessedDeepLink.Partnership -> listOf(ComposeScreen.PartnershipApplicationsScreen(deepLink.partnerCode.orEmpty()))
            is ProcessedDeepLink.MoreUniversalItemScreen -> when {
                // Without restricted registration, the link's deeplink value is passed to the More
                // screen for it to resolve.
                allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.REGISTRATION_SSO_ADD_REG) -> {
                    listOf(ComposeBottomSheet.UserRestrictedBottomSheet)
                }

                else -> {
                    listOf(
                        ComposeScreen.MoreUniversalScreen(deepLink.deeplink)
                    )
                }
            }

            // The intent could not be turned into any known deep link.
            null -> null
        }
    }

    /**
     * Only parses the intent: there is no preparation, no state change and no suspension. It
     * returns true for any recognised link, including Empty and links that handleDeepLink would
     * later map to null.
     */
    fun isHandleDeepLink(intent: Intent?): Boolean {
        return intentDeepLinkInteractor.intentToProcessedDeepLink(intent) != null
    }
}
