package com.valvonix.domain.analytics.interactor

import androidx.collection.ArrayMap
import androidx.collection.arrayMapOf
import com.valvonix.core.ext.titleCaseFirstChar
import com.valvonix.core.ext.toStringByFormat
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.domain.account.domain.interactor.AccountListInteractor
import com.valvonix.domain.account.domain.interactor.AccountStateInteractor
import com.valvonix.domain.account.domain.interactor.CurrentAccountInteractor
import com.valvonix.domain.account.domain.model.mapPlatformName
import com.valvonix.domain.analytics.data.AnalyticProvider
import com.valvonix.domain.analytics.data.AnalyticsEvent
import com.valvonix.domain.analytics.data.AnalyticsFields
import com.valvonix.domain.analytics.data.AnalyticsPropertyClickPosition
import com.valvonix.domain.analytics.data.AnalyticsPropertyScreen
import com.valvonix.domain.analytics.data.AnalyticsRepository
import com.valvonix.domain.analytics.data.toAnalyticsPropertyScreen
import com.valvonix.domain.change_language.interactor.LanguageInteractor
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.INavigateObjectScreen
import com.valvonix.domain.coordinator.entity.NewTradingAccountDordaVexType
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import com.valvonix.domain.front_page.interactor.FrontPageInteractor
import com.valvonix.domain.payment_system.interactor.PaymentSystemInteractor
import com.valvonix.domain.phonecard.repository.CurrentCountryRepository
import com.valvonix.domain.profile.interactor.ProfileInteractor
import com.valvonix.domain.user.domain.interactor.CurrentCountryCodeInteractor
import com.valvonix.domain.user.domain.interactor.UserDataInteractor
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

object AnalyticsInteractor : KoinComponent {

    /**
     * The handler discards every exception thrown by a launched send. Together with SupervisorJob,
     * one failed send neither cancels the scope nor stops later sends, and the failure is never
     * reported.
     */
    private val coroutineExceptionHandler =
        CoroutineExceptionHandler { _, _ -> }
    /**
     * This scope belongs to the singleton object and is never cancelled, so sends started here can
     * finish after the screen that triggered them is gone.
     */
    private val scope =
        CoroutineScope(context = Dispatchers.IO + SupervisorJob() + coroutineExceptionHandler)

    internal val analyticsRepository = AnalyticsRepository()

    private val languageInteractor = LanguageInteractor()
    private val currentCountryCodeInteractor = CurrentCountryCodeInteractor()
    private val currentCountryRepository = CurrentCountryRepository
    private val userDataInteractor = UserDataInteractor
    private val paymentSystemInteractor = PaymentSystemInteractor
    /**
     * Resolved through Koin on first use, so Koin must be started before a ProfileScreen event
     * reads it.
     */
    private val preferenceStorage by inject<PreferenceStorage>()
    internal val userDataStoreInteractor = UserDataStoreInteractor()
    private val coordinatorInteractor = CoordinatorInteractor()
    private val accountStateInteractor = AccountStateInteractor()
    private val frontPageInteractor = FrontPageInteractor
    private val accountListInteractor = AccountListInteractor()
    private val currentAccountInteractor = CurrentAccountInteractor()
    /**
     * Also resolved lazily through Koin, on the first phone screen event.
     */
    private val profileInteractor: ProfileInteractor by inject()

    /**
     * Events sent without explicit providers go to Firebase only.
     */
    private val defaultProviders = listOf(AnalyticProvider.Firebase)

    fun getAppsFlyerUID(): String? = analyticsRepository.getAppsFlyerUID()

    fun getCurrentScreen(): String {
        // Falls back to "unknown screen" when there is no current screen or it has no analytics
        // mapping.
        return coordinatorInteractor.getCurrentScreen().toAnalyticsPropertyScreen()?.screenNameUniversal
            ?: "unknown screen"
    }

    /**
     * Null values held by eventFlow are dropped, so collectors only see real events.
     */
    fun getEvents(): Flow<Triple<AnalyticsEvent, ArrayMap<String, Any?>, List<AnalyticProvider>>> =
        analyticsRepository.eventFlow.filterNotNull()

    fun getFirebaseAppInstanceId(): String? = analyticsRepository.getFirebaseAppInstanceId()

    fun getFirebaseSessionId(): String? = analyticsRepository.getFirebaseSessionId()

    /**
     * Every response that passes through a client using this interceptor produces an HTTP_LOG
     * event. If proceed throws, nothing is logged or sent and the exception propagates.
     */
    val httpLoggingInterceptor: Interceptor
        get() = Interceptor { chain ->
        val request: Request = chain.request()
        val response: Response = chain.proceed(request)

        // The timestamps come from networkResponse, which is null for a response served without
        // the network. Both sides then fall back to 0, giving a duration of 0. For example, sent
        // at 1000 and received at 1250 gives "250".
        val start = response.networkResponse?.sentRequestAtMillis ?: 0L
        val end = response.networkResponse?.receivedResponseAtMillis ?: 0L

        val duration = end - start

        Timber.i(
            "url " + request.url + "\n" +
                    " duration = $duration"
        )

        sendEvent(
            AnalyticsEvent.HTTP_LOG, parameters = arrayMapOf(
                "url" to request.url.toString().take(100),
                "response_code" to response.code.toString(),
                "duration" to duration.toString()
            )
        )

        response
    }

    /**
     * Builds the extra key/value pairs for an OPEN_SCREEN event. sendEventOpenScreen puts these
     * after its own NAME and FROM. A key repeated here therefore replaces the base value in the
     * map, and within this list the last pair added for a key wins.
     */
    private suspend fun getExtraPropertiesForOpenScreen(screen: INavigateObjectScreen): List<Pair<String, Any?>> {
        return mutableListOf<Pair<String, Any?>>().apply {
            // Only ComposeScreen values get extra properties. Any other INavigateObjectScreen
            // produces an empty list.
            when (screen) {
                is ComposeScreen -> {
                    val screenName = screen.toAnalyticsPropertyScreen()?.screenNameUniversal

                    // FROM starts as the screen's own mapped name, or null if the screen has no
                    // mapping. Branches below that add FROM again override it once the pairs are
                    // put into the ArrayMap.
                    add(AnalyticsFields.FROM.value to screenName)

                    when (screen) {
                        is ComposeScreen.HomeScreen,
                        is ComposeScreen.LoginScreen,
                        -> {
                            add(
                                AnalyticsFields.LOCALE_DEVICE.value to languageInteractor.getDeviceLocale()
                            )
                            add(
                                AnalyticsFields.LOCALE_APP.value to languageInteractor.actualLocale
                            )
                        }

                        is ComposeScreen.ContactusScreen -> {
                            val screenNameUniversal = AnalyticsPropertyScreen.CONTACTUS_VIEW.screenNameUniversal

                            add(
                                AnalyticsFields.NAME.value to screenNameUniversal
                            )
                            add(
                                AnalyticsFields.FROM.value to screenNameUniversal
                            )
                        }

                        is ComposeScreen.RegistrationScreen -> {
                            // The country value already held by the repository is used first. The
                            // interactor lookup runs only when that value is null.
                            add(
                                AnalyticsFields.COUNTRY.value
                                        to (currentCountryRepository.dataFlow.value
                                    ?: currentCountryCodeInteractor.getCurrentCountryCode())
                            )
                        }

                        is ComposeScreen.ActiveSessionSuccessScreen,
                        ComposeScreen.ActiveSessionErrorScreen,
                        -> {
                            add(
                                AnalyticsFields.FROM.value
                                        to AnalyticsPropertyScreen.ACTIVE_SESSION_SCREEN.screenNameUniversal
                            )
                        }

                        is ComposeScreen.EmailConfirmScreen -> {
                            val userDataLocal = userDataInteractor.getUserDataLocal()
                            // "unverified" stands in whenever the local user data, its attributes
                            // or the email is missing.
                            val emailOrder = userDataLocal?.data?.attributes?.emailOrder?.email ?: "unverified"
                            val emailIdentify =
                                userDataInteractor.getUserDataLocal()?.data?.attributes?.emailIdentity?.email
                                    ?: "unverified"

                            add(
                                AnalyticsFields.NAME.value to "Email Verification Screen"
                            )
                            add(
                                AnalyticsFields.FROM.value to AnalyticsPropertyScreen.PROFILE_SCREEN.screenNameUniversal
                            )
                            add(AnalyticsFields.EMAIL_ORDER.value to emailOrder)
                            add(AnalyticsFields.EMAIL_IDENTIFY.value to emailIdentify)
                        }

                        is ComposeScreen.EmailChangeScreen -> {
                            val userDataLocal = userDataInteractor.getUserDataLocal()
                            val emailOrder = userDataLocal?.data?.attributes?.emailOrder?.email ?: "unverified"
                            val emailIdentify =
                                userDataInteractor.getUserDataLocal()?.data?.attributes?.emailIdentity?.email
                                    ?: "unverified"

                            add(
                                AnalyticsFields.FROM.value to AnalyticsPropertyScreen.PROFILE_SCREEN.screenNameUniversal
                            )
                            add(AnalyticsFields.EMAIL_ORDER.value to emailOrder)
                            add(AnalyticsFields.EMAIL_IDENTIFY.value to emailIdentify)
                        }

                        is ComposeScreen.EmailVerifyScreen -> {
                            val userDataLocal = userDataInteractor.getUserDataLocal()
                            val emailOrder = userDataLocal?.data?.attributes?.emailOrder?.email ?: "unverified"
                            val emailIdentify =
                                userDataInteractor.getUserDataLocal()?.data?.attributes?.emailIdentity?.email
                                    ?: "unverified"

                            add(AnalyticsFields.NAME.value to "Email Verification Screen")
                            add(
                                AnalyticsFields.FROM.value to AnalyticsPropertyScreen.PROFILE_SCREEN.screenNameUniversal
                            )
                            add(AnalyticsFields.EMAIL_ORDER.value to emailOrder)
                            add(AnalyticsFields.EMAIL_IDENTIFY.value to emailIdentify)
                        }

                        is ComposeScreen.PhoneVerifyScreen,
                        is ComposeScreen.PhoneNewScreen,
                        -> {
                            // A null profile leaves both phone values null. They are still added
                            // under their keys.
                            val profile = profileInteractor.profile
                            val phoneOrder = profile?.data?.attributes?.phoneOrder?.number
                            val phoneIdentify = profile?.data?.attributes?.phoneIdentity?.number
                            add(AnalyticsFields.PHONE_ORDER.value to phoneOrder)
                            add(AnalyticsFields.PHONE_IDENTIFY.value to phoneIdentify)

                            // Only the verify screen sets FROM to the profile screen.
                            // PhoneNewScreen keeps its own name as FROM.
                            if (screen is ComposeScreen.PhoneVerifyScreen) {
                                add(
                                    AnalyticsFields.FROM.value to AnalyticsPropertyScreen.PROFILE_SCREEN.screenNameUniversal
                                )
                            }
                        }

                        is ComposeScreen.PhoneConfirmScreen -> {
                            val profile = profileInteractor.profile
                            val phoneOrder = profile?.data?.attributes?.phoneOrder?.number
                            add(AnalyticsFields.PHONE_ORDER.value to phoneOrder)
                            add(
                                AnalyticsFields.FROM.value to AnalyticsPropertyScreen.PROFILE_SCREEN.screenNameUniversal
                            )
                        }

                        is ComposeScreen.ProfileScreen -> {
                            // Suspends for 2000 ms before reading the verification states, so an
                            // OPEN_SCREEN event for ProfileScreen is sent at least two seconds
                            // after sendEventOpenScreen is called. Its caller stays suspended for
                            // that time.
                            delay(2000)
                            add(
                                AnalyticsFields.EMAIL_VERIFICATION_STATUS.value
                                        to userDataInteractor.getEmailVerifyState().name.lowercase()
                            )
                            add(
                                AnalyticsFields.PHONE_VERIFICATION_STATUS.value
                                        to userDataInteractor.getPhoneVerifyState().name.lowercase()
                            )
                            add(
                                AnalyticsFields.ID_VERIFICATION_STATUS.value
                                        to userDataInteractor.getIdVerifyState().name.lowercase()
                            )
                            // first() suspends until paymentSystemStateFlow emits a value.
                            add(
                                AnalyticsFields.PM_VERIFICATION_STATUS.value
                                        to paymentSystemInteractor.getPaymentSystemStateFlow().first().name.lowercase()
                            )
                            add(AnalyticsFields.BIO_STATE.value to preferenceStorage.touchIdAvailable)
                        }

                        is ComposeScreen.Chat2DeskScreen -> {
                            add(
                                AnalyticsFields.NAME.value to "chat_desk"
                            )
                            add(
                                AnalyticsFields.FROM.value to "Chat Screen"
                            )
                        }

                        is ComposeScreen.SelectPhoneCountryCodeScreen -> {
                            add(
                                AnalyticsFields.CURRENT_COUNTRY.value to "countryCodeISO"
                            )
                        }

                        is ComposeScreen.ResetPasswordScreen -> {
                            add(
                                AnalyticsFields.FROM.value to AnalyticsPropertyScreen.LOGIN_VIEW.screenNameUniversal
                            )
                        }

                        is ComposeScreen.TradingWebViewScreen -> {
                            if (screen.screenParams.isDemo) {
                                add(
                                    AnalyticsFields.NAME.value to "Demo Trading Screen"
                                )
                                add(
                                    AnalyticsFields.FROM.value to "Demo Trading Screen"
                                )
                            } else {
                                add(
                                    AnalyticsFields.NAME.value to "real_trading"
                                )
                                add(
                                    AnalyticsFields.FROM.value to AnalyticsPropertyScreen.TRADING_WEB_VIEW_SCREEN.screenNameUniversal
                                )
                            }
                        }

                        is ComposeScreen.TwoFaAuthScreen -> {
                            add(
                                AnalyticsFields.NAME.value to "Set 2FA Screen"
                            )
                            add(
                                AnalyticsFields.FROM.value to AnalyticsPropertyScreen.TWO_FA_AUTH_SCREEN.screenNameUniversal
                            )
                        }

                        is ComposeScreen.Enable2FaScreen -> {
                            add(
                                AnalyticsFields.NAME.value to "Set 2FA Create"
                            )
                            add(
                                AnalyticsFields.FROM.value to AnalyticsPropertyScreen.ENABLED_2_FA_SCREEN.screenNameUniversal
                            )
                        }

                        is ComposeScreen.OnBoardingScreen -> {
                            add(
                                AnalyticsFields.LOCALE_DEVICE.value to languageInteractor.getDeviceLocale()
                            )
                        }

                        is ComposeScreen.NewsScreen -> {
                            add(
                                AnalyticsFields.TYPE.value to "News"
                            )
                        }

                        is ComposeScreen.AnalyticsScreen -> {
                            add(
                                AnalyticsFields.TYPE.value to "Analytic"
                            )
                        }

                        is ComposeScreen.InfoScreen -> {
                            add(
                                AnalyticsFields.TYPE.value to "Info"
                            )
                        }

                        is ComposeScreen.ArticleDetailScreen -> {
                            add(
                                AnalyticsFields.TYPE.value to frontPageInteractor.getSelectedArticleType().value?.name?.titleCaseFirstChar()
                            )

                            // When no article is selected, id 0 is looked up. If the lookup finds
                            // nothing, the link and the date are null.
                            add(
                                AnalyticsFields.ARTICLE_LINK.value to frontPageInteractor.getArticle(
                                    frontPageInteractor.getSelectedArticleId().value ?: 0L
                                )?.url
                            )

                            // The date is formatted as day.month.year hour:minute:second with a
                            // 24-hour clock.
                            add(
                                AnalyticsFields.DATE.value to frontPageInteractor.getArticle(
                                    frontPageInteractor.getSelectedArticleId().value ?: 0L
                                )?.date?.toStringByFormat("dd.MM.yyyy HH:mm:ss")
                            )
                        }

                        is ComposeScreen.EconomicCalendarListScreen -> {
                            add(
                                AnalyticsFields.TYPE.value to "Economy calendar"
                            )
                        }

                        is ComposeScreen.EventCalendarFilterCountryScreen -> {
                            add(
                                AnalyticsFields.NAME.value to "filter_countries"
                            )
                            add(
                                AnalyticsFields.FROM.value to AnalyticsPropertyScreen.ECONOMIC_CALENDAR_FILTER_COUNTRY_SCREEN.screenNameUniversal
                            )
                            add(
                                AnalyticsFields.TYPE.value to "Economy calendar"
                            )
                        }

                        is ComposeScreen.PinCreateScreen -> {
                            add(
                                AnalyticsFields.NAME.value to "Passcode Set Screen"
                            )
                            add(
                                AnalyticsFields.FROM.value to "Passcode Set Screen"
                            )
                        }

                        is ComposeScreen.NewTradingAccountScreen -> {
                            val screenNameUniversal =
                                AnalyticsPropertyScreen.NEW_TRADING_ACCOUNT_SCREEN.screenNameUniversal

                            add(
                                AnalyticsFields.FROM.value to screenNameUniversal
                            )

                            add(
                                AnalyticsFields.NAME.value to screenNameUniversal
                            )
                        }

                        is ComposeScreen.NewTradingAccountMt4Screen -> {
                            add(AnalyticsFields.NAME.value to "Open Trading Platform")
                        }

                        is ComposeScreen.NewTradingAccountDordaVex -> {
                            // firstOrNull suspends until the first wallet emission. It gives null
                            // only if the flow completes without emitting, and then ACCOUNT_NUMBER
                            // is null.
                            val account = accountListInteractor.getAccountWalletFlow().firstOrNull()
                            // This when has no else branch. A new NewTradingAccountDordaVexType
                            // value will not compile until it gets a name here.
                            val name = when (screen.screenType) {
                                NewTradingAccountDordaVexType.CREATE_ACCOUNT -> "Open Trading Platform"
                                NewTradingAccountDordaVexType.RESET_PASSWORD -> "Reset Password instructions"
                            }
                            add(
                                AnalyticsFields.ACCOUNT_NUMBER.value to account?.attr?.number
                            )
                            add(AnalyticsFields.NAME.value to name)
                            add(
                                AnalyticsFields.FROM.value to AnalyticsPropertyScreen.ACCOUNT_DETAIL_VIEW.screenNameUniversal
                            )
                        }

                        is ComposeScreen.DocumentVerifyScreen -> {
                            add(
                                AnalyticsFields.NAME.value to "Document Verification Screen"
                            )
                            add(
                                AnalyticsFields.FROM.value to AnalyticsPropertyScreen.PROFILE_SCREEN.screenNameUniversal
                            )
                        }

                        is ComposeScreen.ClientAgreementScreen -> {
                            add(
                                AnalyticsFields.FROM.value to "verification_about_risks"
                            )
                            add(
                                AnalyticsFields.NAME.value to "Verification Screen"
                            )
                        }

                        is ComposeScreen.PremiumAnalyticsMainScreen -> {
                            add(
                                AnalyticsFields.GOLD_STATUS.value to accountStateInteractor.isGold()
                            )
                        }

                        is ComposeScreen.PremiumAnalyticsTradingIdeaDetailsScreen -> {
                            add(
                                AnalyticsFields.IDEA_ID.value to screen.ideaId
                            )
                            add(
                                AnalyticsFields.FROM.value to AnalyticsPropertyScreen.PA_MAIN_VIEW.screenNameUniversal
                            )
                        }

                        is ComposeScreen.PremiumAnalyticsDigestDetailsScreen -> {
                            add(
                                AnalyticsFields.DIGEST_ID.value to screen.digestId
                            )
                            add(
                                AnalyticsFields.FROM.value to AnalyticsPropertyScreen.PA_MAIN_VIEW.screenNameUniversal
                            )
                        }

                        is ComposeScreen.PremiumAnalyticsEventDetailsScreen -> {
                            add(
                                AnalyticsFields.EVENT_ID.value to screen.eventId
                            )
                            add(
                                AnalyticsFields.FROM.value to AnalyticsPropertyScreen.PA_MAIN_VIEW.screenNameUniversal
                            )
                        }

                        is ComposeScreen.PremiumAnalyticsEventListScreen,
                        is ComposeScreen.PremiumAnalyticsDigestListScreen,
                        is ComposeScreen.PremiumAnalyticsTradingIdeaListScreen,
                        -> {
                            add(
                                AnalyticsFields.FROM.value to AnalyticsPropertyScreen.PA_MAIN_VIEW.screenNameUniversal
                            )
                        }

                        is ComposeScreen.ChangeLanguageScreen -> {
                            val oldLanguage = languageInteractor.currentLanguageFlow.firstOrNull()

                            add(
                                AnalyticsFields.OLD_LANGUAGE.value to oldLanguage
                            )
                        }

                        is ComposeScreen.AccountListScreen -> {
                            // This suspends until accountListFlow holds a non-null list. If no
                            // list ever arrives, the OPEN_SCREEN event for this screen is never
                            // sent.
                            val accounts = accountListInteractor.getAccountListFlow().filterNotNull().first()
                            // Each account becomes a row of [number, balance amount, typeRaw,
                            // platform humanName] in that order.
                            val accountRows = accounts.map {
                                listOf(
                                    it.number.toString(),
                                    it.balance.amount,
                                    it.typeRaw,
                                    it.platform.humanName
                                )
                            }
                            val wallet = accountListInteractor.getAccountWalletFlow().firstOrNull()

                            add(
                                AnalyticsFields.WALLET_NUMBER.value to wallet?.attr?.number
                            )
                            add(
                                AnalyticsFields.WALLET_BALANCE.value to wallet?.attr?.balance?.amount?.toString()
                            )
                            add(
                                AnalyticsFields.ACCOUNT_LIST.value to accountRows
                            )
                        }

                        is ComposeScreen.AccountsScreen -> {
                            // Like AccountListScreen, this waits for the first non-null account
                            // list before anything is sent.
                            val accounts = accountListInteractor.getAccountListFlow().filterNotNull().first()
                            val wallet = accountListInteractor.getAccountWalletFlow().firstOrNull()
                            val toPrintScreenName = AnalyticsPropertyScreen.ACCOUNT_DETAIL_VIEW.screenNameUniversal

                            add(
                                AnalyticsFields.NAME.value to toPrintScreenName
                            )
                            add(
                                AnalyticsFields.FROM.value to toPrintScreenName
                            )

                            val currentAccountId = currentAccountInteractor.getCurrentAccountId()
                            // Wallet fields are sent only when the current account id equals the
                            // wallet id. Otherwise a trading account is described.
                            if (wallet != null && currentAccountId == wallet.id) {
                                add(AnalyticsFields.ACCOUNT_NUMBER.value to wallet.attr.number.toLong())
                                add(AnalyticsFields.TYPE.value to "wallet")
                                add(AnalyticsFields.ACCOUNT_CURRENCY.value to wallet.attr.balance.currency)
                            } else {
                                // falls back to the first account when the current one is not in the list
                                val account = accounts.firstOrNull { it.id == currentAccountId }
                                    ?: accounts.firstOrNull()

                                add(AnalyticsFields.ACCOUNT_NUMBER.value to account?.login)
                                add(AnalyticsFields.TYPE.value to "trading")
                                add(
                                    AnalyticsFields.TRADING_TYPE.value to account?.type?.displayedName?.lowercase()
                                )
                                // A null account or a null isIslamic is reported as false, never
                                // null.
                                add(AnalyticsFields.ISLAMIC_ACCOUNT.value to (account?.isIslamic == true))
                                add(
                                    AnalyticsFields.MT_PLATFORM.value to account?.platform?.name?.mapPlatformName()
                                )
                                add(AnalyticsFields.ACCOUNT_CURRENCY.value to account?.balance?.currency?.name)
                                add(AnalyticsFields.ACCOUNT_LEVERAGE.value to account?.leverage)
                            }
                        }

                        is ComposeBottomSheet -> {
                            val currentScreen =
                                coordinatorInteractor.getCurrentScreen().toAnalyticsPropertyScreen()

                            // Every verification screen and the profile screen collapse to
                            // "Verification Screen", and the web view screen gives an empty
                            // string. Any other screen gives its own name, or null when the
                            // current screen has no mapping.
                            val screenNameUniversalFrom = when (currentScreen) {
                                AnalyticsPropertyScreen.WEB_VIEW_SCREEN -> {
                                    ""
                                }
                                AnalyticsPropertyScreen.EMAIL_VERIFY_SCREEN -> {
                                    "Verification Screen"
                                }
                                AnalyticsPropertyScreen.EMAIL_CONFIRM_SCREEN -> {
                                    "Verification Screen"
                                }
                                AnalyticsPropertyScreen.EMAIL_CHANGE_SCREEN -> {
                                    "Verification Screen"
                                }
                                AnalyticsPropertyScreen.PHONE_NEW_SCREEN -> {
                                    "Verification Screen"
                                }
                                AnalyticsPropertyScreen.PHONE_CONFIRM_SCREEN -> {
                                    "Verification Screen"
                                }
                                AnalyticsPropertyScreen.PHONE_VERIFY_SCREEN -> {
                                    "Verification Screen"
                                }
                                AnalyticsPropertyScreen.PROFILE_SCREEN -> {
                                    "Verification Screen"
                                }
                                else -> currentScreen?.screenNameUniversal
                            }

                            add(
                                AnalyticsFields.FROM.value to screenNameUniversalFrom
                            )
                        }

                        else -> Unit
                    }
                }

                else -> Unit
            }
        }
    }

    /**
     * Logs the event at once, then sends it on the background scope. The call returns before the
     * send runs, and send failures are swallowed by the scope's handler.
     */
    fun sendEvent(
        event: AnalyticsEvent,
        providers: List<AnalyticProvider> = defaultProviders,
        parameters: ArrayMap<String, Any?>? = null,
    ) {
        Timber.d("sendEvent:\nevent: %s;\nproviders: %s;\nparameters:%s", event, providers, parameters)
        scope.launch(Dispatchers.IO) {
            sendEvent(event, parameters ?: ArrayMap(), providers)
        }
    }

    /**
     * Shorthand for sending to a single provider.
     */
    fun sendEvent(
        event: AnalyticsEvent,
        provider: AnalyticProvider,
        parameters: ArrayMap<String, Any?>? = null,
    ) {
        sendEvent(event, listOf(provider), parameters)
    }

    /**
     * Does nothing when the coordinator has no current screen.
     */
    fun sendEventBack() {
        coordinatorInteractor.getCurrentScreen()?.let {
            sendEventBack(it)
        }
    }

    fun sendEventBack(screen: INavigateObjectScreen) {
        // Screens without an analytics mapping produce no BACK event at all.
        screen.toAnalyticsPropertyScreen()?.screenNameUniversal?.let { fromScreen ->
            val parameters = mutableListOf<Pair<String, Any?>>().apply {
                add(AnalyticsFields.FROM.value to fromScreen)

                // Only the three feed screens add TYPE. Every other screen sends FROM alone.
                when (screen) {
                    is ComposeScreen.NewsScreen -> add(
                        AnalyticsFields.TYPE.value to "News"
                    )

                    is ComposeScreen.AnalyticsScreen -> add(
                        AnalyticsFields.TYPE.value to "Analytic"
                    )

                    is ComposeScreen.InfoScreen -> add(
                        AnalyticsFields.TYPE.value to "Info"
                    )
                }
            }
            sendEvent(
                AnalyticsEvent.BACK,
                parameters = ArrayMap<String, Any?>(parameters.size).apply {
                    parameters.forEach { put(it.first, it.second) }
                }
            )
        }
    }

    fun sendEventClicked(
        name: String,
        from: String = getCurrentScreen(),
        extraProperties: List<Pair<String, Any?>>? = null,
    ) {
        val parameters = listOf(
            AnalyticsFields.NAME.value to name,
            AnalyticsFields.FROM.value to from
        )

        sendEvent(
            AnalyticsEvent.CLICKED,
            parameters = ArrayMap<String, Any?>(parameters.size + (extraProperties?.size ?: 0))
                .apply {
                    parameters.forEach { put(it.first, it.second) }
                    extraProperties?.forEach { put(it.first, it.second) }
                }
        )
    }

    /**
     * Suspends while the extra properties are gathered, which can mean waiting on flows or the
     * 2000 ms profile delay. Unmapped screens return without sending anything.
     */
    suspend fun sendEventOpenScreen(screen: INavigateObjectScreen) {
        // screen name from screen model
        val screenName = screen.toAnalyticsPropertyScreen()?.screenNameUniversal ?: return

        // NAME and FROM both start as the screen name. The extra properties may override either.
        val parameters = listOf(
            AnalyticsFields.NAME.value to screenName,
            AnalyticsFields.FROM.value to screenName
        )

        val extraProperties: List<Pair<String, Any?>> = getExtraPropertiesForOpenScreen(screen)

        sendEvent(
            AnalyticsEvent.OPEN_SCREEN,
            parameters = ArrayMap<String, Any?>(parameters.size + extraProperties.size).apply {
                parameters.forEach { put(it.first, it.second) }
                extraProperties.forEach { put(it.first, it.second) }
            }
        )
    }

    /**
     * This path sends straight to the Firebase repository call, without the Timber log line that
     * sendEvent writes.
     */
    fun sendFirebaseEvent(
        event: AnalyticsEvent,
        eventPosition: AnalyticsPropertyClickPosition? = null,
        value: String? = null,
        screen: AnalyticsPropertyScreen? = null,
        isFromPush: Boolean? = null,
    ) {
        scope.launch(Dispatchers.IO) {
            sendFirebaseEvent(event = event, value = value, screen = screen, isFromPush = isFromPush, clickPosition = eventPosition)
        }
    }

    fun setAppsFlyerUID(id: String) {
        analyticsRepository.setAppsFlyerUID(id)
    }

    fun setFirebaseAppInstanceId(appInstanceId: String) {
        analyticsRepository.setFirebaseAppInstanceId(appInstanceId)
    }

    fun setFirebaseSessionId(sessionId: String) {
        analyticsRepository.setFirebaseSessionId(sessionId)
    }
}
