/*
 * View model for the main screen. On creation it tags the Sentry scope with the stored user id and
 * email. It then starts long-lived collectors for logout events, language changes and Play Store
 * update availability, and refreshes accounts. It never navigates directly; each decision goes to
 * the coordinator interactor as a navigate object. The rating prompt works in two steps:
 * updateIsShowAppRatingSystem decides and writes into ldIsShowAppRatingSystem, and a single
 * collector turns that state into showRatingEvent while Home is the current screen.
 */
package com.valvonix.presentation.ui

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptions
import com.valvonix.account.domain.interactor.AccountsAndWalletInteractor
import com.valvonix.appratingsystem.interactor.FeedbackInteractor
import com.valvonix.appratingsystem.network.FeedbackDataRequest
import com.valvonix.core.AppDataInteractor
import com.valvonix.core.DeviceDataInteractor
import com.valvonix.core.ext.distinctUntilChanged
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.domain.analytics.data.AnalyticsPropertyScreen
import com.valvonix.domain.analytics.interactor.RefinerInteractor
import com.valvonix.domain.app.interactor.CheckInternetInteractor
import com.valvonix.domain.auth.interactor.AuthFinishInteractor
import com.valvonix.domain.banner.interactor.BannerInteractor
import com.valvonix.domain.config.domain.interactor.ConfigInteractor
import com.valvonix.domain.coordinator.ComposeBottomSheet
import com.valvonix.domain.coordinator.ComposeScreen
import com.valvonix.domain.coordinator.ComposeScreenRouteTemplate
import com.valvonix.domain.coordinator.CoordinatorInteractor
import com.valvonix.domain.coordinator.StartGooglePlayUpdateScreen
import com.valvonix.domain.country.interactor.CountryInteractor
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import com.valvonix.domain.event.data.local.model.AuthEvent
import com.valvonix.domain.event.domain.interactor.AuthEventInteractor
import com.valvonix.domain.front_page.interactor.FrontPageInteractor
import com.valvonix.domain.onboarding.entity.Tooltip
import com.valvonix.domain.onboarding.interactor.OnBoardingInteractor
import com.valvonix.domain.tabmore.interactor.CustomMenuInteractor
import com.valvonix.domain.update.domain.interactor.CheckUpdateInteractor
import com.valvonix.domain.update.domain.interactor.GooglePlayUpdateInteractor
import com.valvonix.domain.user.data.network.ApiUserProfile
import com.valvonix.domain.user.domain.interactor.NeedVerifyInteractor
import com.valvonix.domain.user.domain.interactor.UserPinInteractor
import com.valvonix.domain.user.domain.interactor.UserProfileDataInteractor
import com.valvonix.domain.user_session.interactor.UserAuthorisedInteractor
import com.valvonix.economic_calendar.domain.interactor.EconomicCalendarInteractor
import com.valvonix.feature.account.presentation.new_account.history_operation.domain.interactor.AccountOperationInteractor
import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.feature.premiumanalytics.domain.interactor.PremiumAnalyticsInteractor
import io.sentry.Sentry
import io.sentry.protocol.User
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import org.joda.time.DateTime
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Mixes lazily injected Koin dependencies with interactors built directly; several fields are
 * internal so the companion callbacks can reach them.
 */
class MainVM : BaseViewModel(), KoinComponent {

    val preferenceStorage: PreferenceStorage by inject()

    private val feedbackInteractor: FeedbackInteractor by inject()
    private val apiUserProfile: ApiUserProfile by inject()

    internal val userDataStoreInteractor = UserDataStoreInteractor()

    private val userProfileDataInteractor = UserProfileDataInteractor()

    /**
     * Assigned without a constructor call, so this references a shared object rather than a
     * per-view-model instance; the same holds for frontPageInteractor, googlePlayUpdateInteractor,
     * userPinInteractor and applicationInteractor.
     */
    internal val userAuthorisedInteractor = UserAuthorisedInteractor

    internal val premiumAnalyticsInteractor = PremiumAnalyticsInteractor()
    internal val countryInteractor = CountryInteractor()
    internal val economicCalendarInteractor = EconomicCalendarInteractor()

    private val checkInternetInteractor = CheckInternetInteractor()

    private val accountsAndWalletInteractor = AccountsAndWalletInteractor()

    internal val frontPageInteractor = FrontPageInteractor
    internal val bannerInteractor = BannerInteractor()

    internal val authFinishInteractor = AuthFinishInteractor()
    internal val coordinatorInteractor = CoordinatorInteractor()

    internal val accountOperationInteractor = AccountOperationInteractor()

    private val googlePlayUpdateInteractor = GooglePlayUpdateInteractor

    private val onBoardingInteractor = OnBoardingInteractor()
    internal val needVerifyInteractor = NeedVerifyInteractor()

    private val refinerInteractor = RefinerInteractor()

    internal val customMenuInteractor = CustomMenuInteractor()

    /**
     * Read once at construction; every later getConfigPlatform() call goes through this same
     * instance.
     */
    internal val config = ConfigInteractor.getConfig()

    internal val userPinInteractor = UserPinInteractor

    private val applicationInteractor: AppDataInteractor = AppDataInteractor

    val onShowOnBoarding: Flow<Tooltip> = onBoardingInteractor.getTooltipFlow()
    val onCloseOnBoarding: Flow<Unit> = onBoardingInteractor.getTooltipCloseEventFlow()

    /**
     * With no replay, an emission is lost when nobody collects; the single extra slot lets tryEmit
     * succeed once while a collector is busy, and a second pending value is rejected.
     */
    internal val _showRatingEvent: MutableSharedFlow<String> = MutableSharedFlow(extraBufferCapacity = 1)
    val showRatingEvent: SharedFlow<String> = _showRatingEvent

    /**
     * Pair of (show rating, screen name) starting as (false, null), so the rating collector emits
     * nothing until updateIsShowAppRatingSystem assigns a value.
     */
    var ldIsShowAppRatingSystem = MutableStateFlow(false to null as String?)

    /**
     * Kept so the rating collector is launched at most once while it is still active.
     */
    private var ratingCollectorJob: Job? = null

    init {
        setEventPropertyScreen(AnalyticsPropertyScreen.MAIN_VIEW)

        Sentry.configureScope { scope ->
            val user = User().apply {
                id = userDataStoreInteractor.getUid().orEmpty()
                email = preferenceStorage.getUserEmail()
            }
            scope.user = user
        }

        // These coroutines run in viewModelScope and stop when the view model is cleared.
        subscribeLogOutEvent()
        subscribeChangeLanguage()
        updateAccounts()
        viewModelScope.launch(Dispatchers.Default) {
            // Recomputes whenever either flow emits. If no update was ever shown, null becomes 0,
            // so 0 + 604800000 is in the past and only the availability flag decides. If it was
            // shown one day ago, one day plus a week is still ahead of now, giving false.
            combine(
                CheckUpdateInteractor.isAvailableNewVersionGooglePlay(),
                CheckUpdateInteractor.getLastShowAppUpdateMs(),
            ) { isNewVersionAvailable, lastShowUpdateMs ->
                // one week in milliseconds
                val lastShowUpdatePlusWeek = (lastShowUpdateMs ?: 0L).plus(604800000L)
                val currentTimeMs = System.currentTimeMillis()
                return@combine isNewVersionAvailable && lastShowUpdatePlusWeek < currentTimeMs
            }.collectLatest { shouldStartUpdate ->
                if (shouldStartUpdate) {
                    // Fires on every true result, including repeats, since the combined value is
                    // not deduplicated here.
                    coordinatorInteractor.setNavigateObject(StartGooglePlayUpdateScreen)
                }
            }
        }
    }

    private fun checkBottomSheetsEvaluationAvailable() {
        // The StateFlow collector never completes by itself, so after the first launch later calls
        // return here until the scope is cancelled.
        if (ratingCollectorJob?.isActive == true) return
        ratingCollectorJob = viewModelScope.launch(Dispatchers.IO) {
            // 1 - is Show AppRating
            // 2 - screen name
            ldIsShowAppRatingSystem.collect { (isShowAppRatingSystem, screenName) ->
                if (isShowAppRatingSystem && checkRatingOnScreenAvailable() && screenName != null) {
                    // Needs all three conditions: the flag is set, Home is current at collection
                    // time and a screen name was given; a rejected tryEmit drops that prompt.
                    _showRatingEvent.tryEmit(screenName)
                }
            }
        }
    }

    /**
     * Uses == against a freshly built HomeScreen, so the result depends on that type's equals.
     */
    internal fun checkRatingOnScreenAvailable() = coordinatorInteractor.getCurrentScreen() == ComposeScreen.HomeScreen()

    private suspend fun isShowExtraVerificationBS(): Boolean {
        // Unauthorised users skip the profile read and are treated as needing no extra
        // verification.
        if (!userAuthorisedInteractor.isUserAuthorised()) return false
        // Suspends until the profile flow yields its first non-null value.
        val userProfile = userProfileDataInteractor.getUserProfileFlow().filterNotNull().first()
        return needVerifyInteractor.checkExtraVerification(userProfile)
    }

    private fun subscribeChangeLanguage() {
        viewModelScope.launch(Dispatchers.IO) {
            // collectLatest cancels a clean-up still running from the previous language when a new
            // one arrives, and restarts it.
            applicationInteractor.getSelectedLanguageFlow().collectLatest {
                premiumAnalyticsInteractor.clearAll()
                economicCalendarInteractor.cleanAll()
                countryInteractor.clean()
                frontPageInteractor.clear()
                accountOperationInteractor.clear()
                // Banners are reloaded rather than only cleared, unlike the other caches here.
                bannerInteractor.loadBanners()
                customMenuInteractor.cleanAll()
            }
        }
    }

    private fun subscribeLogOutEvent() {
        viewModelScope.launch(Dispatchers.IO) {
            AuthEventInteractor.getAuthEventFlow().filter { event -> event is AuthEvent.LogOutEvent }
                .distinctUntilChanged(2000L).collectLatest {
                    // Makes repeated logout events harmless once the session has already ended.
                    if (userAuthorisedInteractor.isUserAuthorised().not()) return@collectLatest
                    authFinishInteractor.finishSessionAuth()
                    // Pops up to Home inclusively, so Back from onboarding cannot return to the
                    // logged-in Home screen.
                    coordinatorInteractor.setNavigateObject(
                        screen = ComposeScreen.OnBoardingScreen(
                            navOptions = NavOptions.Builder().setPopUpTo(
                                route = ComposeScreenRouteTemplate.HomeScreen.getRouteTemplate(),
                                inclusive = true
                            ).build()
                        )
                    )
                }
        }
    }

    private fun updateAccounts() {
        viewModelScope.launch(Dispatchers.IO) {
            accountsAndWalletInteractor.updateDataRemoteWithClean()
        }
    }

    /**
     * Stores now plus counterDays as epoch millis. For example, with 3 the prompt becomes due
     * again three days from now through the date check in updateIsShowAppRatingSystem.
     */
    private fun updateDateRequestEstimateApp(counterDays: Int) {
        val cal = Calendar.getInstance()
        cal.time = Date()
        cal.add(Calendar.DATE, counterDays)
        val dateEvalDlgShownLater = cal.timeInMillis
        preferenceStorage.setDateRequestEstimateApp(dateEvalDlgShownLater)
    }

    fun checkAppUpdatedOnPostCreate(extras: Bundle?) {
        googlePlayUpdateInteractor.checkAppUpdatedOnPostCreate(extras)
    }

    fun checkNeedEnterPin() {
        if (!userAuthorisedInteractor.isUserAuthorised()) return
        // A stored PIN code means nothing more is needed here.
        if (preferenceStorage.pinCode().get().isNotEmpty()) return
        // Example: with a 300-second period and a last auth at 10:00:00, any check after 10:05:00
        // logs the user out instead of asking for a PIN.
        val pinEnter = DateTime(userDataStoreInteractor.getLastTimeAuth()).plusSeconds(userPinInteractor.PIN_ACTUAL_PERIOD_IN_SECOND)
        val now = DateTime.now()
        if (pinEnter < now) {
            // The logout is only sent as an event; subscribeLogOutEvent ends the session and
            // navigates.
            viewModelScope.launch(Dispatchers.IO) { AuthEventInteractor.sendAuthEvent(AuthEvent.LogOutEvent) }
            return
        }
        // Avoids pushing PinCreateScreen again when it is already current.
        if (coordinatorInteractor.getCurrentScreen() != ComposeScreen.PinCreateScreen) coordinatorInteractor.setNavigateObject(ComposeScreen.PinCreateScreen)
    }

    fun closeGoldBannerWidget() {
        // The handler logs a failed network call with Timber instead of letting it crash.
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, exception -> Timber.e(exception) }) {
            apiUserProfile.closeGoldWidget()
        }
    }

    fun getDeviceId(): String {
        return DeviceDataInteractor.getDeviceId()
    }

    fun getInternetState(): Flow<Boolean> {
        return checkInternetInteractor.internetStateWithoutFirstTrueFlow()
    }

    fun getUserId(): String? {
        return userDataStoreInteractor.getUid()
    }

    fun isVerificationUserFlow(): Flow<Boolean> {
        return userDataStoreInteractor.isVerificationUserFlow()
    }

    fun navigateToRateUsBottomSheet() {
        viewModelScope.launch {
            // Runs in viewModelScope, so the sheet is never shown if the view model is cleared
            // within these five seconds.
            delay(5000L)
            coordinatorInteractor.setNavigateObject(ComposeBottomSheet.RateUsBottomSheet)
        }
    }

    /**
     * Paired with onResume, so Refiner survey checks run only while this screen is resumed.
     */
    fun onPause() {
        refinerInteractor.setIsCheckRefinerSurvey(false)
    }

    fun onResume() {
        refinerInteractor.setIsCheckRefinerSurvey(true)
    }

    fun openSuccessVerificationUserBottomSheet() {
        viewModelScope.launch {
            // Unauthorised users get the verification flag cleared and no sheet.
            if (!userAuthorisedInteractor.isUserAuthorised()) return@launch userDataStoreInteractor.setVerificationUser(false)
            // The sheet waits until awaitActualPin returns.
            userPinInteractor.awaitActualPin()
            coordinatorInteractor.setNavigateObject(
                screen = ComposeBottomSheet.SuccessVerificationUserBottomSheet(
                    onDepositClickCallback = { onDepositVerificationAction(this@MainVM) },
                    onCloseClickCallback = { onCloseVerificationAction(this@MainVM) }
                )
            )
        }
    }

    suspend fun sendFeedbackAboutApp(dr: FeedbackDataRequest): Boolean = feedbackInteractor.sendFeedback(dr)

    /**
     * Runs on Main; only the config read moves to IO.
     */
    fun updateIsShowAppRatingSystem(screenName: String?) = viewModelScope.launch(Dispatchers.Main) {
        val countLoginForAppSystemRating = withContext(Dispatchers.IO) { config.getConfigPlatform().options.countOfLoginToVote }

        val isSuperShowAvailableEstimateApp = preferenceStorage.getDateAllVerifyUserForVotingInMillis()

        // Any one trigger is enough. For example, with countOfLoginToVote = 5 and six recorded app
        // starts, the third condition is true. Stored dates count only when positive (or non-zero
        // for the request date) and already in the past.
        val absoluteNeedShow = ((isSuperShowAvailableEstimateApp > 0 && Date().time > isSuperShowAvailableEstimateApp)
            || preferenceStorage.isSuperShowAvailableEstimateApp() == 1
            || preferenceStorage.getAppStartCountForAppSystemRating() > countLoginForAppSystemRating
            || (preferenceStorage.getDateRequestEstimateApp() != 0L && Date().time > preferenceStorage.getDateRequestEstimateApp()))

        // True means suppression: the prompt is turned off locally or voting is off in the
        // platform config, so the result is false whatever the triggers say.
        val isNeedShowEstimateApp = !preferenceStorage.isLocalAvailableEstimateApp() || !config.getConfigPlatform().options.voting
        val needShowRatingSystem = if (isNeedShowEstimateApp) {
            false
        } else {
            // Because && short-circuits, the profile is only awaited when a trigger fired; pending
            // extra verification blocks the prompt.
            if (absoluteNeedShow && !isShowExtraVerificationBS()) {
                true
            } else {
                false
            }
        }

        // Resets every trigger so the prompt does not fire again at once; the next request date
        // becomes now plus votingPauseDays.
        if (needShowRatingSystem) {
            preferenceStorage.setDateAllVerifyUserForVotingInMillis(-1)
            preferenceStorage.setSuperShowAvailableEstimateApp(-1)
            preferenceStorage.setAppStartCountForAppSystemRating(0)
            updateDateRequestEstimateApp(config.getConfigPlatform().options.votingPauseDays)
        }

        // StateFlow drops a value equal to the current one, so repeating the same pair does not
        // prompt again.
        ldIsShowAppRatingSystem.value = needShowRatingSystem to screenName

        // Started after the value is set; a newly started collector receives the current pair
        // first.
        checkBottomSheetsEvaluationAvailable()
    }

    fun updateLocalAvailableEstimateApp(isNeedShow: Boolean) {
        preferenceStorage.setLocalAvailableEstimateApp(isNeedShow)
    }

    companion object {
        /**
         * The flag is cleared in a coroutine, while navigation starts at once; listOfNotNull drops
         * a null deposit target, leaving only the sheet close.
         */
        internal fun onDepositVerificationAction(vm: MainVM) {
            vm.viewModelScope.launch { vm.userDataStoreInteractor.setVerificationUser(false) }
            vm.coordinatorInteractor.setNavigateObjects(listOfNotNull(ComposeBottomSheet.CloseBS, vm.needVerifyInteractor.checkAndGetOpenDepositNavigation()))
        }

        /**
         * Here the sheet closes only after the flag has been written, in the same coroutine.
         */
        internal fun onCloseVerificationAction(vm: MainVM) {
            vm.viewModelScope.launch {
                vm.userDataStoreInteractor.setVerificationUser(false)
                vm.coordinatorInteractor.setNavigateObject(ComposeBottomSheet.CloseBS)
            }
        }
    }
}
