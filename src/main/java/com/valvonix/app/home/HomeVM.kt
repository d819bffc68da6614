/*
 * Runs the home screen: it loads front-page content, trading accounts, user profile flags and
 * promo data, and exposes them as LiveData and Flow for the view. getData starts the loaders and a
 * five-second timer that reports loading as finished. Account results feed _accounts, and
 * promoBannerLd watches it to pick a promo banner. Story and gold-status display rules are worked
 * out from timestamps and flags in the user data store, which the setters in this class also
 * write. Background work runs through launchIO and posts results with postValue, while some fields
 * are set with value inside launch.
 */
package com.valvonix.app.home

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.valvonix.R
import com.valvonix.api.domain.server.user.profile.ApiUserProfile
import com.valvonix.core.ResultCore
import com.valvonix.core.service.analytics.AnalyticsEvent
import com.valvonix.core.service.analytics.AnalyticsPropertyClickPosition
import com.valvonix.core.service.analytics.AnalyticsPropertyScreen
import com.valvonix.core.service.analytics.FaceBookAnalyticsEvent
import com.valvonix.core.unclassifiedcommonmodels.RequestEvent
import com.valvonix.core.unclassifiedcommonmodels.State
import com.valvonix.datastore.data.enum_.PromoBannerKeyList
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.feature.common.ca.data.server.response.AccountWalletModel
import com.valvonix.feature.common.ca.data.server.response.TabResp
import com.valvonix.feature.common.ca.data.server.response.TradingAccountsResp
import com.valvonix.feature.common.ca.domain.interactor.MainInteractor
import com.valvonix.feature.common.ca.domain.interactor.ProfileInteractor
import com.valvonix.feature.common.ca.domain.model.AccountInfoModel
import com.valvonix.feature.common.ca.domain.model.Article
import com.valvonix.feature.common.ca.domain.model.HomeData
import com.valvonix.feature.common.ca.domain.model.TradingPassword
import com.valvonix.feature.common.presentation.account.adapter.AccountsPagerAdapter
import com.valvonix.feature.common.presentation.article.adapter.AnalyticsAdapter
import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.feature.common.presentation.base.BaseViewModelParams
import com.valvonix.feature.common.unclassifiedcommonmodels.Event
import com.valvonix.feature.common.util.Utils
import com.valvonix.quotescore.DelegateListenerToFlowImpl
import com.valvonix.quotescore.EchoWebSocketListenerCurrencyPair
import com.valvonix.quotescore.QuotesInteractor
import com.valvonix.quotescore.data.CurrencyPair
import com.valvonix.quotescore.data.PairMapper
import com.valvonix.quotescore.data.QuotesFrontpageResp
import com.valvonix.stories.model.StoriesNameId
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.lang.ref.WeakReference
import java.util.Date
import java.util.LinkedList
import kotlin.jvm.Volatile
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

class HomeVM(
    val quotesCoreInteractor: QuotesInteractor,
    private val mainInteractor: MainInteractor,
    val pairMapper: PairMapper,
    val preferenceStorage: PreferenceStorage,
    context: Context,
    private val profileInteractor: ProfileInteractor,
    private val faceBookAnalyticsManager: AppEventsLogger,
    val remoteConfig: FirebaseRemoteConfig,
    private val baseViewModelParams: BaseViewModelParams,
    private val apiUserProfile: ApiUserProfile
) : BaseViewModel(baseViewModelParams) {
    /**
     * Tab color pairs for analytics and info categories, rebuilt on each handleHomeData call; they
     * stay null when the context has already been collected, and articles then get the default
     * color.
     */
    private var colorPairs: List<Pair<Int, TabResp>>? = null
    private var colorPairsInfo: List<Pair<Int, TabResp>>? = null
    /**
     * Ids of the "all" categories, copied from the latest HomeData.
     */
    var idAllAnalytics: Long = 0
    var idAllInfo: Long = 0
    var idAllNews: Long = 0
    /**
     * The context is held weakly, so the view model does not keep it alive; it is only read to
     * build tab colors.
     */
    private val contextWeak = WeakReference(context)
    val stateAccounts = MutableLiveData<State>()
    val news = MutableLiveData<List<Article>>()
    val infoData = MutableLiveData<List<AnalyticsAdapter.Model>>()
    val analytics = MutableLiveData<List<AnalyticsAdapter.Model>>()
    val pairs = MutableLiveData<List<CurrencyPair>>()
    /**
     * Timer started by getData; it is cancelled before a new one starts, so repeated getData calls
     * never leave two timers running.
     */
    var jobTimeOutRequest: Job? = null

    @Volatile
    var stepsCount: Int = 0

    /**
     * Every failure is swallowed by the empty handler, so an empty session (the thrown exception)
     * or a null name (checkNotNull) just leaves allUserDataViewState unchanged. A missing
     * gold-state value counts as false.
     */
    private fun loadUserName() {
        launchIO(CoroutineExceptionHandler { _, _ -> }) {
            if (preferenceStorage.userSession.isEmpty()) throw NullPointerException("Is null user data")

            val name = checkNotNull(mainInteractor.getUserName())
            val isGoldState =
                params.dataStore.dataStoreUser().goldState().isUserGoldState().get()
                    .firstOrNull() ?: false
            launch {
                allUserDataViewState.value = UserDataViewState(name, isGoldState)
            }
        }
    }

    val accounts: LiveData<List<AccountsPagerAdapter.Item>>
        get() {
            return _accounts
        }
    private val _accounts = MutableLiveData<List<AccountsPagerAdapter.Item>>()
    /**
     * Starts from the stored verification count and is refreshed by the getUser callback in
     * updateUserData.
     */
    val ldSteepCount: MutableLiveData<Int> = MutableLiveData(
        preferenceStorage.lastCountVerificationItems
    )

    /**
     * Backed by the data store; getIsParticipant15Years and getNyCouponsCompetitionIsParticipant
     * write the values these flows emit.
     */
    private val isParticipant15Years: Flow<Boolean> = params.dataStore.dataStoreUser().promoBanner().promoYears15IsParticipant().get()
    private val isParticipantNewComponentsCompetition: Flow<Boolean> = params.dataStore.dataStoreUser().promoBanner().promoNewComponentsCompetitionIsParticipant().get()
    fun isParticipant15Years() = isParticipant15Years
    fun isParticipantNewComponentsCompetition() = isParticipantNewComponentsCompetition

    /**
     * checkShowStory changes this map in place and then posts the same instance so that observers
     * are notified.
     */
    private val _listStoriesShowFlags =
        MutableLiveData<MutableMap<StoriesNameId, Boolean>>(mutableMapOf())
    val listStoriesShowFlags: LiveData<MutableMap<StoriesNameId, Boolean>> get() = _listStoriesShowFlags

    /**
     * Emits true only when the congratulation has not been shown yet, the user is gold and an
     * assignment date exists. For example, shown=false, gold=true, date=null gives false.
     */
    private val isShowingCongratulationYouGoldStatusFlow: Flow<Boolean> =
        combine(
            combine(
                params.dataStore.dataStoreUser().goldState().isShowingCongratulationYouGoldStatus().get(),
                params.dataStore.dataStoreUser().goldState().isUserGoldState().get()
            ) { isShownYouGoldStatus: Boolean, isUserGoldState: Boolean ->
                !isShownYouGoldStatus && isUserGoldState
            },
            params.dataStore.dataStoreUser().goldState().goldDateOfAssignment().get()
        ) { isNotShownGoldStatus, goldDateOfAssignment ->
            isNotShownGoldStatus && goldDateOfAssignment != null
        }

    fun isShowingCongratulationYouGoldStatusFlow(): Flow<Boolean> =
        isShowingCongratulationYouGoldStatusFlow

    fun clearAccountStatuses() {
        mainInteractor.isCloseTrading.accept(false)
        mainInteractor.setTradingPassword(TradingPassword())
    }

    val restoredStatus = MutableLiveData<TradingPassword>()

    var analyticsCategories: List<TabResp> = emptyList()
    var newsCategories: List<TabResp> = emptyList()
    var infoCategories: List<TabResp> = emptyList()

    fun events(): LiveData<Event<HomeScreenEvent>> = events
    private val events = MutableLiveData<Event<HomeScreenEvent>>()

    val allUserDataViewState = MutableLiveData<UserDataViewState>()

    /**
     * Sends two Firebase events, one of them with the home click position, and one Facebook
     * create-account event.
     */
    fun onCreateAccountEvent() {
        onFirebaseEvent(AnalyticsEvent.CLICK_CREATE_ACCOUNT)

        onFirebaseEvent(event = AnalyticsEvent.ON_CLICK, typeClick = AnalyticsPropertyClickPosition.CLICK_HOME_CREATE_ACCOUNT)
        faceBookAnalyticsManager.logEvent(FaceBookAnalyticsEvent.CREATE_ACCOUNT.value)
    }

    /**
     * The user name is loaded outside launchRequests. The timer then reports LoadedRequestEvent
     * after 5000 ms whether or not the requests have finished.
     */
    fun getData() {
        loadUserName()
        jobTimeOutRequest?.cancel()
        launchRequests(
            listOf(
                { getFrontPage() },
                { getAccounts() },
                { updateUserData() },
                { getIsParticipant15Years() },
                { getNyCouponsCompetitionIsParticipant() },
                { }
            )
        )
        jobTimeOutRequest = launch {
            delay(5000)
            setRequestEvent(RequestEvent.LoadedRequestEvent)
        }
    }

    private suspend fun getFrontPage() {
        // Front data reaches the view model through the handleHomeData callback.
        mainInteractor.getFrontData(::handleHomeData)
    }

    private suspend fun getAccounts() {
        // With no session this returns before posting Loading, so _accounts keeps its previous
        // value.
        if (preferenceStorage.userSession.isEmpty()) return

        handleStateAccounts(State.Loading)
        val accountWalletsList = arrayListOf<AccountWalletModel>()
        val accountsInfoList = arrayListOf<AccountInfoModel>()
        // Both requests start at once on IO and are awaited in order, so the total wait is roughly
        // the slower of the two.
        val accountWalletDeferred =
            viewModelScope.async(Dispatchers.IO) { mainInteractor.getAccountWallet() }
        val accountsDeferred =
            viewModelScope.async(Dispatchers.IO) { mainInteractor.getAccounts() }
        listOf(
            accountWalletDeferred.await(),
            accountsDeferred.await()
        ).forEach { response ->
            (response as? List<AccountInfoModel>)?.takeIf { it.all { it is AccountInfoModel } }
                ?.let {
                    accountsInfoList.addAll(it)

                    preferenceStorage.setLastAccountNumberMt(it.lastOrNull()?.attributes?.login ?: -1L)

                    preferenceStorage.setAccountsCount(it.size)
                }
            (response as? AccountWalletModel)?.let { accountWalletsList.add(response) }
        }

        // The adapter list always starts with EmptyAccountModel. Then comes ServerErrorModel when
        // no wallet arrived, then the wallets, then the accounts. For example, no wallet and two
        // accounts gives [Empty, ServerError, Filled, Filled].
        val accounts = mutableListOf<AccountsPagerAdapter.Item>()
        accounts.add(AccountsPagerAdapter.Item.EmptyAccountModel)

        if (accountWalletsList.isEmpty()) accounts.add(AccountsPagerAdapter.Item.ServerErrorModel)

        if (accountWalletsList.isNotEmpty()) {
            accountWalletsList.forEach {
                accounts.add(
                    AccountsPagerAdapter.Item.FilledAccountWalletModel(
                        it
                    )
                )
            }
        }

        if (accountsInfoList.isNotEmpty())
            accountsInfoList
                .forEach {
                    accounts.add(
                        AccountsPagerAdapter.Item.FilledAccountModel(
                            it
                        )
                    )
                }

        // Posting here also triggers the promoBannerLd source added in init.
        _accounts.postValue(accounts)
    }

    /**
     * The interactor reports progress through handleStateAccounts, so stateAccounts reflects the
     * creation request.
     */
    fun createTradingAccount(
        groupName: String,
        showSuccessAlert: (TradingAccountsResp) -> Unit
    ) {
        launchIO {
            mainInteractor.createTradingAccount(
                groupName,
                showSuccessAlert,
                ::handleStateAccounts
            )
        }
    }

    private fun handleStateAccounts(state: State) = stateAccounts.postValue(state)

    private fun handleQuotes(quotes: List<CurrencyPair>) {
        pairs.postValue(processList(quotes, pairs.value ?: emptyList()))
    }

    /**
     * For each article, the color comes from the first category tab whose id is in the article's
     * categories, or from the default color if none matches. For example, categories [7] and tabs
     * [(c1,id 3),(c2,id 7)] give c2. The color pairs are built first because the mapping below
     * reads them.
     */
    fun handleHomeData(homeData: HomeData) {
        analyticsCategories = homeData.analyticsCategories
        colorPairs = contextWeak.get()
            ?.let { Utils.generateColorsForTabs(it, homeData.analyticsCategories) }
        colorPairsInfo = contextWeak.get()
            ?.let { Utils.generateColorsForTabs(it, homeData.infoCategories) }
        infoCategories = homeData.infoCategories
        infoData.postValue(arrayListOf<AnalyticsAdapter.Model>().apply {
            homeData.info.forEach { article ->
                add(
                    AnalyticsAdapter.Model(
                        article,
                        article.categories.let { categories ->
                            colorPairsInfo?.firstOrNull {
                                categories.contains(it.second.id)
                            }?.first ?: R.color.all_info
                        })
                )
            }
        })

        news.postValue(homeData.news)

        analytics.postValue(arrayListOf<AnalyticsAdapter.Model>().apply {
            homeData.analytics.forEach { article ->
                add(
                    AnalyticsAdapter.Model(
                        article,
                        article.categories.let { categories ->
                            colorPairs?.firstOrNull {
                                categories.contains(it.second.id)
                            }?.first ?: R.color.all_analytics
                        })
                )
            }
        })
        newsCategories = homeData.newsCategories

        idAllNews = homeData.idAllNews
        idAllAnalytics = homeData.idAllAnalytics
        idAllInfo = homeData.idAllInfo

        // Replaces the quote list that processList later updates in place.
        pairs.postValue(homeData.symbols)
    }

    /**
     * Each remote pair is matched to a local pair whose id equals the remote name, and
     * pairMapper.updatePair gets the match or null. The local list itself is returned, with no
     * entries added, removed or reordered, so any change comes from updatePair.
     */
    private fun processList(
        remoteList: List<CurrencyPair>,
        localeList: List<CurrencyPair>
    ): List<CurrencyPair> {
        remoteList.forEach {
            pairMapper.updatePair(
                localeList.find { local -> local.id == it.name },
                it
            )
        }

        return localeList
    }

    private suspend fun updateUserData() {
        // Runs only with a non-empty user id and session; the callback then refreshes ldSteepCount
        // from storage.
        preferenceStorage.userId.takeIf {
            it.isNotEmpty() && !preferenceStorage.userSession.isEmpty()
        }?.also {
            profileInteractor.getUser(it) {
                ldSteepCount.value = preferenceStorage.lastCountVerificationItems
            }
        }
    }

    fun setIsShowingCongratulationYouGoldStatus(value: Boolean) {
        launchIO {
            params.dataStore.dataStoreUser().goldState().isShowingCongratulationYouGoldStatus()
                .set(value)
        }
    }

    /**
     * Stores the server answer in the data store, where the isParticipant15Years flow picks it up.
     */
    private suspend fun getIsParticipant15Years() {
        preferenceStorage.userId.takeIf {
            it.isNotEmpty() && !preferenceStorage.userSession.isEmpty()
        }?.also {
            val isParticipant = profileInteractor.getIsParticipant15Years(it)

            params.dataStore.dataStoreUser().promoBanner().promoYears15IsParticipant().set(isParticipant)
        }
    }

    /**
     * Same as above, for the competition participation flag.
     */
    private suspend fun getNyCouponsCompetitionIsParticipant() {
        preferenceStorage.userId.takeIf {
            it.isNotEmpty() && !preferenceStorage.userSession.isEmpty()
        }?.also {
            val isParticipant = profileInteractor.getNyCouponsCompetitionIsParticipant(it)

            params.dataStore.dataStoreUser().promoBanner().promoNewComponentsCompetitionIsParticipant().set(isParticipant)
        }
    }

    fun onOpenRealTradingMode() {
        preferenceStorage.openRealTradingMode(preferenceStorage.userSession)
    }

    /**
     * The pin and settings are saved before the event fires, so the main screen opens with them
     * already stored. events.value requires a main-thread caller.
     */
    fun onPinCodeCreated(code: String) {
        preferenceStorage.setUserPin(code)
        preferenceStorage.setUserSettings(preferenceStorage.userSession)
        events.value = Event(HomeScreenEvent.OpenMainScreen)
    }

    suspend fun getQuotesHome(): ResultCore<QuotesFrontpageResp> = quotesCoreInteractor.getQuotesHome()
    suspend fun quotesFlow(
        urlConnect: String,
        echoWebSocketListenerCurrencyPair: EchoWebSocketListenerCurrencyPair,
        viewLifecycleOwner: LifecycleOwner
    ): DelegateListenerToFlowImpl<ResultCore<List<CurrencyPair>>> {
        return quotesCoreInteractor.delegateListenerToFlow(
            urlConnect,
            echoWebSocketListenerCurrencyPair,
            viewLifecycleOwner
        )
    }

    fun showStoriesSkeleton(storiesCount: Int) {
        preferenceStorage.setLastCountStoriesSkeletonItems(storiesCount)
    }

    // True when an MT4 account was created less than three minutes ago
    private suspend fun checkingExistMt4AccByTimeCreate(): Boolean = withContext(Dispatchers.IO) {
        // A missing timestamp falls back to now minus 86,400,000 ms, which gives 1440 minutes and
        // so false. The minutes come from integer division: 179,999 ms gives 2 (true), 180,000 ms
        // gives 3 (false).
        val diffTime = System.currentTimeMillis() -
                (params.dataStore.dataStoreUser().timeCreateMt4Acc(uuid = params.dataStore.dataStoreUser().uuid().get().firstOrNull())
                    .get()
                    .firstOrNull()
                    ?: (System.currentTimeMillis() - INTERVAL_SHOW_STORY))

        return@withContext (diffTime / 1000 / 60) < 3
    }

    /**
     * A story is flagged when it was last shown under 24 h ago and the MT4 check also passes. A
     * story with no stored time counts as shown now, so its first condition holds. && only runs
     * the MT4 lookup when the first part is true.
     */
    fun checkShowStory() {
        launchIO {
            val uuid = params.dataStore.dataStoreUser().uuid().get().firstOrNull()
            listStoriesShowFlags.value?.clear()
            StoriesNameId.values().forEach { storyId ->
                listStoriesShowFlags.value?.set(
                    storyId, System.currentTimeMillis() -
                            (params.dataStore.dataStoreUser()
                                .lastTimeShowStories(
                                    storiesNameId = storyId.name,
                                    uuid = uuid.orEmpty()
                                )
                                .get()
                                .firstOrNull() ?: System.currentTimeMillis()) < INTERVAL_SHOW_STORY &&
                            checkingExistMt4AccByTimeCreate()
                )
            }
            _listStoriesShowFlags.postValue(_listStoriesShowFlags.value)
        }
    }

    /**
     * Records the show time only for the first show, unless isForce overwrites it.
     */
    fun setShowStoriesTime(storiesNameId: StoriesNameId, isForce: Boolean = false) {
        launchIO {
            val uuid = params.dataStore.dataStoreUser().uuid().get().firstOrNull()
            if (params.dataStore.dataStoreUser()
                    .lastTimeShowStories(storiesNameId = storiesNameId.name, uuid = uuid)
                    .get()
                    .firstOrNull() == null || isForce
            ) params.dataStore.dataStoreUser()
                .lastTimeShowStories(storiesNameId = storiesNameId.name, uuid = uuid)
                .set(System.currentTimeMillis())
        }
    }

    fun setTimeCreateMt4Acc() {
        launchIO {
            val uuid = params.dataStore.dataStoreUser().uuid().get().firstOrNull()
            params.dataStore.dataStoreUser().timeCreateMt4Acc(uuid).set(System.currentTimeMillis())
        }
    }

    val promoBannerLd = MediatorLiveData<PromoBannerModel>()

    /**
     * promoBannerLd is set to None before initPromoBanner because its guard only continues from
     * None. The _accounts source re-runs the selection once accounts arrive, since REG_CASHBACK
     * depends on them.
     */
    init {
        setFirebaseEventPropertyScreen(AnalyticsPropertyScreen.HOME_VIEW)
        mainInteractor.getTradingPassword().subscribe { restoredStatus.value = it }.untilDestroy()

        promoBannerLd.value = PromoBannerModel.None
        initPromoBanner()
        promoBannerLd.addSource(_accounts) {
            if (it != null) initPromoBanner()
        }
    }

    private fun initPromoBanner() {
        // Once a banner is chosen, later calls do nothing until closePromoBanner resets the value
        // to None.
        if (promoBannerLd.value != PromoBannerModel.None) return
        val isIdVariant = preferenceStorage.getLocal().variant == "id"
        val isRuVersion = preferenceStorage.getLocal().variant == "ru"
        launch {
            val isBannerVisible = params.dataStore.dataStoreUser().promoBanner().isPromoBannerVisible().get().firstOrNull()
            // Only an explicit false stops here; a missing value lets selection go on.
            if (isBannerVisible == false) return@launch

            // Candidates are added in order RALLY, REG_CASHBACK, YEARS_15, APPLES_IN_SNOW.
            // APPLES_IN_SNOW is filtered by language later, in the loop.
            val queueBanners = LinkedList<PromoBannerKeyList>()
            val isRallyBanner =
                params.dataStore.dataStoreUser().promoBanner().promoRallyIsShowRemote().get().firstOrNull()
            if (isRallyBanner == true && isIdVariant) queueBanners.add(PromoBannerKeyList.RALLY)

            val isShowCashback = params.dataStore.dataStoreUser().promoBanner().promoRegCashbackIsShowRemote().get().firstOrNull()
            if (isShowCashback == true) queueBanners.add(PromoBannerKeyList.REG_CASHBACK)

            val isShow15Years = params.dataStore.dataStoreUser().promoBanner().promoYears15IsShowRemote().get().firstOrNull()
            if (isShow15Years == true) queueBanners.add(PromoBannerKeyList.YEARS_15)

            val isShowNewComponentsCompetition = params.dataStore.dataStoreUser().promoBanner().promoNewComponentsCompetitionIsShowRemote().get().firstOrNull()
            if (isShowNewComponentsCompetition == true) queueBanners.add(PromoBannerKeyList.APPLES_IN_SNOW)

            if (queueBanners.isEmpty()) return@launch

            // Rotate the queue so that the banner shown last time moves to the end
            val lastPromoBannerShow = params.dataStore.dataStoreUser().promoBanner().lastPromoBannerShow().get().firstOrNull().orEmpty()
            if (lastPromoBannerShow.isNotEmpty())
                // Example: [A,B,C] with last=B. After A it is [B,C,A], after B it is [C,A,B] and
                // the loop stops. If the last name is not in the queue, a full turn leaves the
                // order unchanged.
                for (i in 0 until queueBanners.size) {
                    val itBanner = queueBanners.remove()
                    queueBanners.add(itBanner)
                    if (itBanner.name == lastPromoBannerShow) break
                }

            val registrationUser: Long? = params.dataStore.dataStoreUser().timeRegistrationUser().get().firstOrNull()
            // 48 hours in milliseconds (172,800,000), which fits in Int. It is widened when added
            // to the Long registration time.
            val day: Int = 1000 * 60 * 60 * 48
            val timeRegistration = registrationUser ?: -1

            // The first banner that passes its check is shown and selection ends. continue only
            // skips that banner.
            for (i in 0 until queueBanners.size) {
                val itBanner = queueBanners.remove()

                val isShowBannerItem = when (itBanner) {
                    PromoBannerKeyList.RALLY -> {
                        isIdVariant
                    }

                    PromoBannerKeyList.REG_CASHBACK -> {
                        // With no registration time, cashback is skipped. With no accounts yet,
                        // the whole selection stops and waits for the _accounts source to run it
                        // again.
                        if (timeRegistration == -1L) continue
                        if (_accounts.value.isNullOrEmpty()) return@launch
                        // Cashback needs at least one filled trading account; otherwise the time
                        // is null and the banner is not shown.
                        val promoTimeRegistrationUser =
                            if (timeRegistration > -1 &&
                                _accounts.value?.any { it is AccountsPagerAdapter.Item.FilledAccountModel } ?: return@launch
                            ) timeRegistration
                            else null

                        // Example: registered at T, the banner shows while the current time is
                        // before T + 172,800,000.
                        promoTimeRegistrationUser?.let {
                            (promoTimeRegistrationUser + day > Date().time)
                        } ?: false
                    }
                    PromoBannerKeyList.APPLES_IN_SNOW -> {
                        isRuVersion
                    }
                    PromoBannerKeyList.YEARS_15 -> true
                }

                if (isShowBannerItem) {
                    params.dataStore.dataStoreUser().promoBanner().currentPromoBannerShow().set(itBanner.name)
                    val element = when (itBanner) {
                        PromoBannerKeyList.RALLY -> PromoBannerModel.Rally
                        // The banner gets its end time, the registration time plus 48 hours.
                        PromoBannerKeyList.REG_CASHBACK -> PromoBannerModel.RegCashback(
                            timeRegistration + day
                        )

                        PromoBannerKeyList.APPLES_IN_SNOW -> PromoBannerModel.ApplesInSnow
                        PromoBannerKeyList.YEARS_15 -> PromoBannerModel.Years15

                    }

                    promoBannerLd.value = element
                    return@launch
                }
            }
        }
    }

    /**
     * Example: 6 hours stored gives now + 21,600,000 ms, and a missing value gives now. The
     * LiveData is reset to None inside launch after the store writes.
     */
    fun closePromoBanner() = launchIO {
        params.dataStore.dataStoreUser().apply {
            timeNextShowBaseBannerMs().set(
                System.currentTimeMillis() +
                        (hoursShowBaseBannerAgain().get().firstOrNull() ?: 0L) * 60 * 60 * 1000L
            )
            promoBanner().isPromoBannerVisible().set(false)
        }

        launch {
            promoBannerLd.value = PromoBannerModel.None
        }
    }

    /**
     * Only writes the hidden flag; bannerOnMainViewStateFlow reacts to it.
     */
    fun closeBannerGoldState() = launchIO {
        params.dataStore.dataStoreUser().apply {
            goldState().isHiddenBannerGoldState().set(true)
        }
    }

    fun userGoldState(): Flow<Boolean> {
        return params.dataStore.dataStoreUser().goldState().isUserGoldState().get()
    }

    /**
     * The inner flag is true when the gold banner is not hidden and some promo banner is set.
     * GoldState is returned when both flags hold and the last key differs from it, Base when
     * either flag is false, and otherwise the last key. For example, both true with last=Base
     * gives GoldState.
     */
    fun bannerOnMainViewStateFlow(keyBannerLastShowedValue: String): Flow<String> =
        combine(
            combine(
                promoBannerLd.asFlow(),
                params.dataStore.dataStoreUser().goldState().isHiddenBannerGoldState().get()
            ) { promoBanner: PromoBannerModel?, isHiddenBannerGoldState: Boolean ->
                !isHiddenBannerGoldState && promoBanner != PromoBannerModel.None
            },
            params.dataStore.dataStoreUser().goldState().isShowBannerGoldStateOnHome().get()
        ) { isShowBannerGoldStateValue: Boolean, isShowBannerGoldStateOnHomeValue: Boolean ->
            return@combine when {
                isShowBannerGoldStateValue && isShowBannerGoldStateOnHomeValue &&
                    keyBannerLastShowedValue != BannerOnMainViewState.GoldState.name -> {
                    BannerOnMainViewState.GoldState.name
                }

                !isShowBannerGoldStateValue || !isShowBannerGoldStateOnHomeValue -> {
                    BannerOnMainViewState.Base.name
                }

                else -> keyBannerLastShowedValue
            }
        }

    /**
     * Last banner key stored for the main page, meant to be passed into bannerOnMainViewStateFlow.
     */
    val keyBannerLastShowed: Flow<String> =
        params.dataStore.dataStoreUser().promoBanner().keyLastShowedBannerToMainPage.get()

    companion object {
        // 24 hours in milliseconds: the story repeat window, and also the fallback age for a
        // missing MT4 creation time.
        val INTERVAL_SHOW_STORY = 86400000L
    }
}
