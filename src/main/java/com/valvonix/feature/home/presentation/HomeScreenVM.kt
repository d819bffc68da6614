/*
 * Drives the home screen. It builds a HomeScreenUiState whose callbacks point back at this view
 * model, and it starts one parallel load through eleven loaders. It keeps the data current by
 * collecting interactor flows for language, connectivity, profile, gold status, unread
 * notifications, onboarding scroll, registration features and payment results. Every loader runs
 * as an async job on Dispatchers.IO in viewModelScope, and loadAllData joins them; pull-to-refresh
 * and article refresh reuse loadAllData. Navigation goes through the coordinator interactor as
 * screens or bottom sheets, and nextNavigationAfterRegistration chains the registration,
 * onboarding and technical-work steps, which the onboarding sheet's close and action lead back
 * into.
 */
package com.valvonix.feature.home.presentation

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvonix.domain.account.domain.interactor.AccountListInteractor
import com.valvonix.domain.account.domain.interactor.AccountStateInteractor
import com.valvonix.domain.agora.interactor.AgoraInteractor
import com.valvonix.domain.agora.interactor.OrdersInteractor
import com.valvonix.domain.analytics.trackers.Trace
import com.valvonix.domain.app.interactor.CheckInternetInteractor
import com.valvonix.domain.attributes.domain.interactor.AllowedFeaturesInteractor
import com.valvonix.domain.attributes.domain.model.AllowedFeatures
import com.valvonix.domain.change_language.interactor.LanguageInteractor
import com.valvonix.domain.coordinator.entity.AccountListScreenTab
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.TradingWebViewScreenParams
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.front_page.entity.HomeData
import com.valvonix.domain.front_page.interactor.FrontPageInteractor
import com.valvonix.domain.notifications.interactor.NotificationsInteractor
import com.valvonix.domain.onboarding.entity.ViewData
import com.valvonix.domain.onboarding.interactor.OnBoardingAnalyticsInteractor
import com.valvonix.domain.onboarding.interactor.OnBoardingInteractor
import com.valvonix.domain.payment_system.interactor.PaymentInterceptor
import com.valvonix.domain.profile.interactor.ProfileInteractor
import com.valvonix.domain.trade.interactor.TradeInteractor
import com.valvonix.domain.user.domain.entity.UserProfile
import com.valvonix.domain.user.domain.interactor.UserPinInteractor
import com.valvonix.domain.user.domain.interactor.UserProfileDataInteractor
import com.valvonix.domain.user.domain.interactor.UserVerifyInteractor
import com.valvonix.domain.user_session.interactor.UserAuthorisedInteractor
import com.valvonix.economic_calendar.domain.interactor.EconomicCalendarInteractor
import com.valvonix.feature.account_carousel.domain.interactor.AccountDiscountInteractor
import com.valvonix.feature.common.ca.domain.interactor.MainInteractor
import com.valvonix.feature.home.R
import com.valvonix.feature.home.domain.interactor.AuditHomeInteractor
import com.valvonix.feature.home.domain.interactor.HomeInteractor
import com.valvonix.feature.home.domain.interactor.ReminderInteractor
import com.valvonix.feature.premiumanalytics.domain.interactor.PreviewDataInteractor
import com.valvonix.resource.domain.interactor.ResourceInteractor
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Implementing KoinComponent is what lets the by inject() delegates below resolve from the global
 * Koin container.
 */
class HomeScreenVM : ViewModel(), KoinComponent {
    internal val coordinatorInteractor = CoordinatorInteractor()
    private val notificationsInteractor = NotificationsInteractor()
    internal val accountListInteractor = AccountListInteractor()
    /**
     * FrontPageInteractor, UserVerifyInteractor, UserPinInteractor and UserAuthorisedInteractor
     * are referenced without a constructor call, so each names a single shared instance (an object
     * or companion) rather than one per view model.
     */
    internal val frontPageInteractor = FrontPageInteractor
    internal val allowedFeaturesInteractor = AllowedFeaturesInteractor()
    private val previewDataInteractor = PreviewDataInteractor()
    private val economicCalendarInteractor = EconomicCalendarInteractor()
    private val userProfileDataInteractor = UserProfileDataInteractor()
    private val accountStateInteractor = AccountStateInteractor()
    /**
     * Koin resolves this lazily on first access, and that first access comes from the IO loaders
     * and subscriptions started in init, not from construction.
     */
    private val mainInteractor: MainInteractor by inject()
    private val paymentInteractor = PaymentInterceptor()
    private val userVerifyInteractor = UserVerifyInteractor
    private val resourceInteractor = ResourceInteractor()
    internal val profileInteractor: ProfileInteractor by inject()
    private val checkInternetInteractor = CheckInternetInteractor()
    private val audit = AuditHomeInteractor()
    internal val tradeInteractor = TradeInteractor()
    internal val ordersInteractor = OrdersInteractor()
    internal val agoraInteractor = AgoraInteractor()
    private val onBoardingInteractor = OnBoardingInteractor()
    private val onBoardingAnalyticsInteractor = OnBoardingAnalyticsInteractor()
    private val accountDiscountInteractor = AccountDiscountInteractor()
    internal val reminderInteractor = ReminderInteractor()
    internal val userPinInteractor = UserPinInteractor
    internal val userAuthorisedInteractor = UserAuthorisedInteractor
    private val languageInteractor = LanguageInteractor()
    private val homeInteractor = HomeInteractor()

    /**
     * Kotlin runs property initialisers and init blocks in declaration order, so this runs before
     * init. initUiState reads userAuthorisedInteractor and allowedFeaturesInteractor, so those
     * fields must stay declared above this line.
     */
    internal val _uiState: MutableStateFlow<HomeScreenUiState> = MutableStateFlow(initUiState())
    /**
     * Read-only view for the UI; all writes in this class go through _uiState.update.
     */
    val uiState: StateFlow<HomeScreenUiState> = _uiState

    private fun initUiState(): HomeScreenUiState {
        // isAuthorized and isVisible are captured once at construction, and nothing in this class
        // body recomputes them. The callbacks are bound method references, so the UI calls back
        // into this exact instance.
        return HomeScreenUiState(
            isGoldStateUser = false,
            isAuthorized = userAuthorisedInteractor.isUserAuthorised(),
            // The dashboard blocks are hidden while STORE_REVIEW is allowed.
            isVisible = !allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.STORE_REVIEW),
            onClickProfile = ::onClickProfile,
            onClickNotification = ::onClickNotification,
            onClickAllAccounts = ::onClickAllAccounts,
            onPullToRefresh = ::onPullToRefresh,
            onRefreshArticles = ::onRefreshArticles,
            onFirstHomeSessionFinish = ::onFirstHomeSessionFinish,
            onLayoutIconProfile = ::onLayoutIconProfile,
            onLayoutNewsBlock = ::onLayoutNewsBlock,
            onScrollFinished = ::onScrollFinished,
        )
    }

    init {
        // Constructing the view model ends the HOME and APP_OPEN traces, so both measure up to the
        // point where the home screen's state holder exists.
        Trace.HOME.finish()
        Trace.APP_OPEN.finish()
        // The initial load is started before any subscription. Each subscription then runs in its
        // own IO coroutine, so the order of these calls does not fix the order of their first
        // emissions.
        loadAllDataFirst()
        subscribeUpdateAllDataWhenInternetResume()
        subscribeUpdateAllDataWhenChangeLang()
        subscribeUserProfileData()
        subscribeGoldStateData()
        subscriberNoReadNotificationsData()
        subscribeUserNameData()
        subscribeOnboardingScrollEventData()
        subscribeShowActionAfterDeposit()
        subscribeShowActionAfterRegistration()
        subscribeShowUpdateGoldState()
    }

    /**
     * Each loader wraps its task in viewModelScope.async on Dispatchers.IO, so the task starts at
     * once as a child of viewModelScope, not of the caller. Cancelling a coroutine that awaits it
     * does not cancel the load.
     */
    private fun loadAccounts(isFirstLoad: Boolean): Deferred<Unit> {
        return viewModelScope.async(Dispatchers.IO) {
            runLoadAccounts(isFirstLoad)
        }
    }

    private fun loadFrontData(isFirstLoad: Boolean): Deferred<HomeData?> {
        return viewModelScope.async(Dispatchers.IO) {
            runLoadFrontData(isFirstLoad)
        }
    }

    private fun loadIdentifyUserData(isFirstLoad: Boolean): Deferred<Unit> {
        return viewModelScope.async(Dispatchers.IO) {
            runLoadIdentifyUserData(isFirstLoad)
        }
    }

    private fun loadMarginBarData(pullToRefresh: Boolean): Deferred<Unit> {
        return viewModelScope.async(Dispatchers.IO) {
            loadMarginBarDataTask(pullToRefresh)
        }
    }

    private fun loadOrders(pullToRefresh: Boolean): Deferred<Unit> {
        return viewModelScope.async(Dispatchers.IO) {
            loadOrdersTask(pullToRefresh)
        }
    }

    /**
     * For a user who is not authorised, this loader and the user name and preview loaders request
     * nothing, and their Deferred completes with Unit at once.
     */
    private fun loadNotifications(): Deferred<Unit> {
        return viewModelScope.async(Dispatchers.IO) {
            if (userAuthorisedInteractor.isUserAuthorised()) {
                notificationsInteractor.loadNotifications()
            }
        }
    }

    private fun loadUserName(): Deferred<Unit> {
        return viewModelScope.async(Dispatchers.IO) {
            if (userAuthorisedInteractor.isUserAuthorised()) {
                mainInteractor.loadUserName()
            }
        }
    }

    /**
     * Passes false as pullToRefresh and leaves isFirstLoad at its default of true. The first load
     * therefore runs the first-load traces, such as REQUEST_HOME_SCREEN_PA.
     */
    private fun loadAllDataFirst() {
        viewModelScope.launch(Dispatchers.IO) {
            loadAllData(false)
        }
    }

    private fun loadPreviewData(isFirstLoad: Boolean): Deferred<Unit> {
        return viewModelScope.async(Dispatchers.IO) {
            if (userAuthorisedInteractor.isUserAuthorised()) {
                // The trace brackets the preview request only on the first load; refreshes pass
                // isFirstLoad false and skip it.
                if (isFirstLoad) Trace.REQUEST_HOME_SCREEN_PA.start()
                previewDataInteractor.updatePreviews(false)
                if (isFirstLoad) Trace.REQUEST_HOME_SCREEN_PA.finish()
            }
        }
    }

    private fun loadEconomicCalendarPreviewData(): Deferred<Unit> {
        return viewModelScope.async(Dispatchers.IO) {
            // The economic calendar preview is fetched only while ECONOMIC_CALENDAR is an allowed
            // feature; otherwise the Deferred completes without a request.
            if (allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.ECONOMIC_CALENDAR)) {
                economicCalendarInteractor.updatePreviews(false)
            }
        }
    }

    private fun loadEcnDiscountData(): Deferred<Unit> {
        return viewModelScope.async(Dispatchers.IO) {
            accountDiscountInteractor.updateEcnDiscount()
        }
    }

    private fun loadZeroDiscountData(): Deferred<Unit> {
        return viewModelScope.async(Dispatchers.IO) {
            accountDiscountInteractor.updateZeroDiscount()
        }
    }

    /**
     * Starts all eleven loaders at once and suspends until every one has finished. awaitAll throws
     * as soon as any one fails, without cancelling the rest, which keep running in viewModelScope.
     * Example: onRefreshArticles passes false for both flags, so the margin bar and orders tasks
     * get false and no first-load trace runs.
     */
    internal suspend fun loadAllData(
        pullToRefresh: Boolean = true,
        isFirstLoad: Boolean = true
    ) {
        awaitAll(
            loadUserName(),
            loadNotifications(),
            loadAccounts(isFirstLoad),
            loadFrontData(isFirstLoad),
            loadPreviewData(isFirstLoad),
            loadIdentifyUserData(isFirstLoad),
            loadMarginBarData(pullToRefresh),
            loadOrders(pullToRefresh),
            loadEconomicCalendarPreviewData(),
            loadEcnDiscountData(),
            loadZeroDiscountData()
        )
    }

    private fun subscribeUserNameData() {
        viewModelScope.launch(Dispatchers.IO) {
            // collectLatest cancels the handling of an earlier name if a newer one arrives before
            // setUserName returns.
            mainInteractor.getUserName().collectLatest { setUserName(it) }
        }
    }

    private fun subscribeUpdateAllDataWhenChangeLang() {
        viewModelScope.launch(Dispatchers.IO) {
            // drop(1) discards the first value the language flow emits, so only later changes
            // trigger a reload. The data for the starting language comes from loadAllDataFirst.
            languageInteractor.currentLanguageFlow.drop(1).collectLatest { updateAllDataWhenChangeLang(it) }
        }
    }

    private fun subscribeUpdateAllDataWhenInternetResume() {
        // With collectLatest, a new connectivity state cancels the handler still running for the
        // previous state. Loads already started with async keep running in viewModelScope.
        viewModelScope.launch(Dispatchers.IO) {
            // The internet-resume flow is a StateFlow, which already drops repeated identical
            // states, so they do not trigger a second full reload.
            checkInternetInteractor.internetStateWithoutFirstTrueFlow()
                .collectLatest { updateAllDataWhenInternetResume(it) }
        }
    }

    private fun subscribeUserProfileData() {
        viewModelScope.launch(Dispatchers.IO) {
            HasPaymentsFlow(userProfileDataInteractor.getUserProfileFlow())
                .collectLatest { setHasPayments(it) }
        }
    }

    private fun subscribeGoldStateData() {
        viewModelScope.launch(Dispatchers.IO) {
            // collectLatest keeps only the newest gold flag; a handler still running for an older
            // flag is cancelled.
            accountStateInteractor.isGoldFlow().collectLatest { subscribeGoldStateData(it) }
        }
    }

    private fun subscriberNoReadNotificationsData() {
        viewModelScope.launch(Dispatchers.IO) {
            val isExistUnReadNotificationsFlow =
                notificationsInteractor.isExistUnReadNotifications()
            isExistUnReadNotificationsFlow.collect(NoReadNotificationsCollector(this@HomeScreenVM))
        }
    }

    private fun subscribeOnboardingScrollEventData() {
        viewModelScope.launch(Dispatchers.IO) {
            onBoardingInteractor.scrollEvent.collect(OnboardingScrollCollector(this@HomeScreenVM))
        }
    }

    private fun subscribeShowActionAfterDeposit() {
        viewModelScope.launch(Dispatchers.IO) {
            // filterNotNull drops the null that clearPaymentResult writes, so clearing a result
            // never reaches the collector and cannot reopen the deposit sheet.
            paymentInteractor.loadPaymentResult().filterNotNull().collect(AfterDepositCollector(this@HomeScreenVM))
        }
    }

    private fun subscribeShowActionAfterRegistration() {
        viewModelScope.launch(Dispatchers.IO) {
            // Collection of server features begins only after awaitActualPin returns, so no
            // registration action is handled before that point.
            userPinInteractor.awaitActualPin()
            allowedFeaturesInteractor.allowedFeaturesFromServer().collectLatest { subscribeShowActionAfterRegistration(it) }
        }
    }

    private fun subscribeShowUpdateGoldState() {
        viewModelScope.launch(Dispatchers.IO) {
            // Only a concrete update status reaches showUpdateGoldState; null values are filtered
            // out.
            userProfileDataInteractor.getUpdateGoldStatus().filterNotNull().collectLatest { showUpdateGoldState(it) }
        }
    }

    /**
     * Chooses what follows registration or onboarding. features is a snapshot taken on entry, so
     * later server updates do not change the branch taken in this call. A demo registration in the
     * registration flow queues the trading web view. A non-demo one goes to profile and email
     * confirmation, either directly or through a welcome bottom sheet. The onboarding sheet is
     * offered on IO when allowed.
     */
    internal fun nextNavigationAfterRegistration() {
        val features = allowedFeaturesInteractor.allowedFeaturesFromServer().value
        if (tradeInteractor.isDemoRegistered() &&
            allowedFeaturesInteractor.isRegistrationFlow().value == true
        ) {
            coordinatorInteractor.setNavigateObjects(
                listOf(
                    ComposeScreen.TradingWebViewScreen(
                        TradingWebViewScreenParams(isDemo = true)
                    )
                )
            )
        }
        // This coroutine runs concurrently with the rest of the method, so the onboarding sheet
        // may be pushed before or after the navigation set below.
        viewModelScope.launch(Dispatchers.IO) {
            if (allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.SSO_ONBOARDING_MT_APP) &&
                allowedFeaturesInteractor.isShowOnBoarding().value == true
            ) {
                showOnBoarding()
                // Cleared only after the sheet is pushed. The sheet's close and action handlers
                // both call nextNavigationAfterRegistration again, which re-reads
                // isShowOnBoarding.
                allowedFeaturesInteractor.setOnBoardingFlow(false)
            }
        }
        // Both registration checks read isRegistrationFlow before the coroutine below clears it,
        // so the demo and non-demo branches in one call see the same value.
        if (!tradeInteractor.isDemoRegistered() &&
            allowedFeaturesInteractor.isRegistrationFlow().value == true
        ) {
            // WELCOME_VERIFICATION_STEP wins when both welcome features are present. With neither
            // present, no welcome navigation happens, but the registration flag is still cleared
            // below.
            if (features.contains(AllowedFeatures.WELCOME_VERIFICATION_STEP)) {
                val composeScreenArray: MutableList<ComposeScreen> = mutableListOf()
                composeScreenArray.add(ComposeScreen.ProfileScreen())
                composeScreenArray.add(ComposeScreen.EmailConfirmScreen())
                coordinatorInteractor.setNavigateObjects(composeScreenArray)
            } else if (features.contains(AllowedFeatures.WELCOME_BOTTOM_SHEET)) {
                // The welcome sheet is posted to the main looper 500 ms later, not pushed at once.
                // Both of its buttons lead to profile and email confirmation and close the sheet;
                // they differ only in the flag passed to setChooseFastVerification.
                Handler(Looper.getMainLooper()).postDelayed({
                    coordinatorInteractor.setNavigateObject(
                        ComposeBottomSheet.DepositInfoForMalaysiaBottomSheet(
                            {
                                allowedFeaturesInteractor.setChooseFastVerification(true)
                                coordinatorInteractor.setNavigateObjects(
                                    listOf(
                                        ComposeScreen.ProfileScreen(),
                                        ComposeScreen.EmailConfirmScreen(),
                                        ComposeBottomSheet.CloseBS
                                    )
                                )
                            },
                            {
                                allowedFeaturesInteractor.setChooseFastVerification(false)
                                coordinatorInteractor.setNavigateObjects(
                                    listOf(
                                        ComposeScreen.ProfileScreen(),
                                        ComposeScreen.EmailConfirmScreen(),
                                        ComposeBottomSheet.CloseBS
                                    )
                                )
                            }
                        )
                    )
                }, 500)
            }
            viewModelScope.launch(Dispatchers.IO) {
                allowedFeaturesInteractor.setRegistrationFlow(false)
            }
        }
        // The technical-work sheet is offered only while getIsFirstLoadingInSession is true and
        // the snapshot contains TECHNICAL_WORK_BOTTOM_SHEET.
        if (homeInteractor.getIsFirstLoadingInSession()
            && features.contains(AllowedFeatures.TECHNICAL_WORK_BOTTOM_SHEET)
        ) {
            showTechnicalWorkSheet()
        }
    }

    /**
     * Unverified users get a common sheet with an empty message and one OK button; verified users
     * get the payment-success sheet with three actions. Every action clears the stored payment
     * result before navigating; only the third also opens the profile screen.
     */
    internal fun showBottomSheetAfterDeposit() {
        if (!userVerifyInteractor.isUserVerify()) {
            coordinatorInteractor.setNavigateObject(
                ComposeBottomSheet.Common(
                    title = resourceInteractor.getStringResource(R.string.payment_success_bottom_sheet_title),
                    message = "",
                    btnTitle = resourceInteractor.getStringResource(R.string.ok),
                    btnAction = {
                        clearPaymentResult()
                        coordinatorInteractor.setNavigateObject(ComposeBottomSheet.CloseBS)
                    }
                )
            )
        } else {
            coordinatorInteractor.setNavigateObject(
                ComposeBottomSheet.SuccessPaymentBottomSheet(
                    {
                        clearPaymentResult()
                        coordinatorInteractor.setNavigateObject(ComposeBottomSheet.CloseBS)
                    },
                    {
                        clearPaymentResult()
                        coordinatorInteractor.setNavigateObject(ComposeBottomSheet.CloseBS)
                    },
                    {
                        clearPaymentResult()
                        coordinatorInteractor.setNavigateObjects(
                            listOf(
                                ComposeScreen.ProfileScreen(),
                                ComposeBottomSheet.CloseBS
                            )
                        )
                    }
                )
            )
        }
    }

    /**
     * Returns the launched Job, which callers ignore, so the sheet is closed without waiting for
     * the null to be written.
     */
    private fun clearPaymentResult() = viewModelScope.launch(Dispatchers.IO) {
        paymentInteractor.setPaymentResult(null)
    }

    internal fun showBottomSheetGoldState(status: UserProfile.UpdateGoldStatus) {
        coordinatorInteractor.setNavigateObject(ComposeBottomSheet.GoldStatusNotificationSheet(status))
    }

    /**
     * Records analytics and closes the sheet. It then re-enters nextNavigationAfterRegistration,
     * so pending registration or technical-work navigation still follows after the user dismisses
     * onboarding.
     */
    internal fun onClickCloseSheet() {
        onBoardingAnalyticsInteractor.startBottomSheetClose()
        coordinatorInteractor.setNavigateObject(ComposeBottomSheet.CloseBS)
        nextNavigationAfterRegistration()
    }

    private fun showTechnicalWorkSheet() {
        coordinatorInteractor.setNavigateObject(ComposeBottomSheet.TechnicalWorkSheet)
    }

    /**
     * isShowOnCloseButton is false while the registration flow is true, which hides the close
     * button then; a null registration flag counts as false and shows it.
     */
    internal fun showOnBoarding() {
        onBoardingAnalyticsInteractor.startBottomSheet()
        coordinatorInteractor.setNavigateObject(
            ComposeBottomSheet.OnBoardingHomeStart(
                onClickAction = this::startHomeOnboarding,
                onClickClose = this::onClickCloseSheet,
                isShowOnCloseButton = !(allowedFeaturesInteractor.isRegistrationFlow().value ?: false)
            )
        )
    }

    /**
     * The sheet closes at once, and the main onboarding starts on the main looper 250 ms later.
     * When the onboarding calls its completion lambda, navigation continues through
     * nextNavigationAfterRegistration.
     */
    internal fun startHomeOnboarding() {
        onBoardingAnalyticsInteractor.startBottomSheetNextStep()
        Handler(Looper.getMainLooper()).postDelayed({
            onBoardingInteractor.startMainOnboarding {
                nextNavigationAfterRegistration()
            }
        }, 250)
        coordinatorInteractor.setNavigateObject(ComposeBottomSheet.CloseBS)
    }

    /**
     * Layout callbacks hand the measured view data of the news block and the profile icon to the
     * onboarding interactor.
     */
    private fun onLayoutNewsBlock(viewData: ViewData) {
        onBoardingInteractor.setNewsBlock(viewData)
    }

    private fun onLayoutIconProfile(viewData: ViewData) {
        onBoardingInteractor.setProfileStep(viewData)
    }

    private fun onScrollFinished() {
        onBoardingInteractor.setScrollFinished()
    }

    /**
     * Selecting the Wallet tab before navigating makes the account list open on that tab.
     */
    private fun onClickAllAccounts() {
        audit.homeOnClickAllAccounts()
        accountListInteractor.updateSelectedTab(AccountListScreenTab.Wallet)
        coordinatorInteractor.setNavigateObject(ComposeScreen.AccountListScreen)
    }

    private fun onClickProfile() {
        audit.homeOnClickProfile()
        coordinatorInteractor.setNavigateObject(ComposeScreen.ProfileScreen())
    }

    private fun onPullToRefresh() {
        viewModelScope.launch(Dispatchers.IO) {
            // isRefresh stays true until every parallel load has returned or one has failed. The
            // defaults here mean pullToRefresh is true and no first-load traces run.
            _uiState.update { it.copy(isRefresh = true) }
            audit.homeOnPullToRefresh()
            try {
                loadAllData(isFirstLoad = false)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // A failed load leaves the data already shown in place.
            } finally {
                // finally resets isRefresh after success, failure and cancellation alike, so the
                // refresh indicator cannot stay on.
                _uiState.update { it.copy(isRefresh = false) }
            }
        }
    }

    private fun onClickNotification() {
        audit.homeOnClickNotification()
        coordinatorInteractor.setNavigateObject(ComposeScreen.NotificationsMainScreen)
    }

    private fun onRefreshArticles() {
        // The articles error is reset before the fetch starts.
        _uiState.update {
            it.copy(isErrorLoadArticles = false)
        }
        viewModelScope.launch(Dispatchers.IO) {
            // catch swallows errors from the front-page fetch, so onCompletion sees no error and
            // the reload runs. firstOrNull stops after the first value by cancelling the flow, and
            // onCompletion receives that as a CancellationException, so that case reloads too.
            frontPageInteractor.getFrontData()
                .catch { }
                .onCompletion { throwable ->
                    if (throwable == null || throwable is CancellationException) {
                        loadAllData(
                            pullToRefresh = false,
                            isFirstLoad = false
                        )
                        if (_uiState.value.isErrorLoadArticles == false)
                            _uiState.update { it.copy(isErrorLoadArticles = false) }
                    }
                }.firstOrNull()
        }
    }

    private fun onFirstHomeSessionFinish() {
        // Once this flag is false, nextNavigationAfterRegistration no longer offers the
        // technical-work sheet.
        homeInteractor.setIsFirstLoadingInSession(false)
    }
}
