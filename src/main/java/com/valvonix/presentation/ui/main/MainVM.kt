/*
 * Coordinates the app's main screen. At creation it tags the Sentry scope with the stored user id
 * and email, then starts three long-running collectors. On a language change they clear cached
 * feature data and reload banners, on each sign-in they reload accounts, and when a newer Google
 * Play version exists they open the update screen at most once every seven days. The public
 * methods handle the PIN check, the verification sheets, the rate-us sheet and the app rating
 * decision. updateIsShowAppRatingSystem writes its result to ldIsShowAppRatingSystem and then
 * makes sure one collector is running; that collector turns the value into a showRatingEvent
 * emission only while the home screen is current.
 */
package com.valvonix.presentation.ui.main

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.valvonix.core.DeviceDataInteractor
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.domain.account.interactor.AccountsAndWalletInteractor
import com.valvonix.domain.analytics.data.AnalyticsPropertyScreen
import com.valvonix.domain.banner.interactor.BannerInteractor
import com.valvonix.domain.change_language.interactor.LanguageInteractor
import com.valvonix.domain.config.domain.interactor.ConfigInteractor
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.StartGooglePlayUpdateScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.country.interactor.CountryInteractor
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import com.valvonix.domain.event.data.local.model.AuthEvent
import com.valvonix.domain.event.domain.interactor.AuthEventInteractor
import com.valvonix.domain.front_page.interactor.FrontPageInteractor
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
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import org.joda.time.DateTime
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class MainVM : BaseViewModel(), KoinComponent {
    private val apiUserProfile: ApiUserProfile by inject()
    private val userDataStoreInteractor = UserDataStoreInteractor()
    private val userProfileDataInteractor = UserProfileDataInteractor()
    private val userAuthorisedInteractor = UserAuthorisedInteractor
    private val premiumAnalyticsInteractor = PremiumAnalyticsInteractor()
    private val countryInteractor = CountryInteractor()
    private val economicCalendarInteractor = EconomicCalendarInteractor()
    private val accountsAndWalletInteractor = AccountsAndWalletInteractor()
    private val frontPageInteractor = FrontPageInteractor
    private val bannerInteractor = BannerInteractor()
    private val coordinatorInteractor = CoordinatorInteractor()
    private val accountOperationInteractor = AccountOperationInteractor()
    private val googlePlayUpdateInteractor = GooglePlayUpdateInteractor
    private val needVerifyInteractor = NeedVerifyInteractor()
    private val customMenuInteractor = CustomMenuInteractor()
    private val config = ConfigInteractor.config
    internal val preferenceStorage: PreferenceStorage by inject<PreferenceStorage>()
    private val userPinInteractor = UserPinInteractor
    private val languageInteractor = LanguageInteractor()

    /**
     * There is no replay, so a name emitted while nothing collects showRatingEvent is lost. The
     * buffer of one lets tryEmit succeed without suspending while a collector is busy.
     */
    private val _showRatingEvent = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val showRatingEvent: SharedFlow<String> = _showRatingEvent
    /**
     * The first value says whether to show the rating, and the second is the name passed on to
     * showRatingEvent. The initial (false, null) makes the collector emit nothing until a positive
     * decision is written.
     */
    var ldIsShowAppRatingSystem = MutableStateFlow<Pair<Boolean, String?>>(Pair(false, null))

    /**
     * Holds the single rating collector, so checkBottomSheetsEvaluationAvailable can skip starting
     * another while it is active.
     */
    private var ratingCollectorJob: Job? = null

    init {
        eventPropertyScreen = AnalyticsPropertyScreen.MAIN_VIEW
        // This runs only at creation, so a uid or email stored later is not copied into the scope
        // here. A missing uid becomes an empty id.
        Sentry.configureScope { scope ->
            val user = User().apply {
                id = userDataStoreInteractor.uid ?: ""
                email = preferenceStorage.userEmail
            }
            scope.user = user
        }

        // Both helpers only launch collectors in viewModelScope, so init returns without waiting
        // for any of them.
        subscribeChangeLanguage()

        updateAccounts()

        // combine emits again whenever either the availability or the last-shown time changes, and
        // collectLatest acts only on the newest result.
        viewModelScope.launch(Dispatchers.Default) {
            CheckUpdateInteractor.isAvailableNewVersionGooglePlay()
                .combine(CheckUpdateInteractor.lastShowAppUpdateMs) { isAvailableNewVersion, lastShowAppUpdateMs ->
                    // Update prompt is shown again no earlier than 7 days after the last one
                    val currentTimeWithIntervalMs = (lastShowAppUpdateMs ?: 0L) + 604_800_000L
                    val currentTimeMs = System.currentTimeMillis()
                    // For example, a prompt last shown at 1,000,000,000 ms allows the next one
                    // only after 1,604,800,000 ms. A null last time counts as 0, so any available
                    // version qualifies.
                    isAvailableNewVersion && currentTimeWithIntervalMs < currentTimeMs

                }.collectLatest { shouldStartGooglePlayUpdate ->
                    if (shouldStartGooglePlayUpdate)
                        // The last-shown time is not updated here, so a repeat depends on
                        // lastShowAppUpdateMs changing elsewhere.
                        coordinatorInteractor.setNavigateObject(StartGooglePlayUpdateScreen)
                }
        }
    }

    private fun checkBottomSheetsEvaluationAvailable() {
        if (ratingCollectorJob?.isActive == true) return
        ratingCollectorJob = viewModelScope.launch(Dispatchers.IO) {
            // Collecting a StateFlow never completes, so this one collector runs until
            // viewModelScope is cancelled and reacts to every later value.
            ldIsShowAppRatingSystem.collect { result ->
                if (result.first) {
                    // The screen is checked when each value arrives, not when the decision was
                    // made. A positive decision that arrives while another screen is open emits
                    // nothing.
                    if (checkRatingOnScreenAvailable()) {
                        result.second?.let { funcName ->
                            _showRatingEvent.tryEmit(funcName)
                        }
                    }
                }
            }
        }
    }

    /**
     * Проверка находится ли пользователь на экране [ComposeScreen.HomeScreen]
     */
    private fun checkRatingOnScreenAvailable(): Boolean {
        // when compares with equals against a newly built HomeScreen(), so the match depends on
        // that type's equality, not on identity.
        return when (coordinatorInteractor.getCurrentScreen()) {
            ComposeScreen.HomeScreen() -> {
                true
            }
            else -> false
        }
    }

    /**
     * A signed-out user never gets the extra verification sheet. Otherwise this suspends until the
     * profile flow yields a non-null profile.
     */
    private suspend fun isShowExtraVerificationBS(): Boolean {
        if (!userAuthorisedInteractor.isUserAuthorised()) return false
        return needVerifyInteractor.checkExtraVerification(
            userProfileDataInteractor.getUserProfileFlow().filterNotNull().first()
        )
    }

    /**
     * For example, numberOfDays 30 stores now plus 30 calendar days in milliseconds, and Calendar
     * handles month and year rollover. updateIsShowAppRatingSystem later compares this date with
     * the current time.
     */
    private fun updateDateRequestEstimateApp(numberOfDays: Int) {
        val currentDateCalendar = Calendar.getInstance()
        currentDateCalendar.time = Date()
        currentDateCalendar.add(Calendar.DATE, numberOfDays)
        val currentDatePlusNumberOfDaysMillis = currentDateCalendar.timeInMillis
        preferenceStorage.dateRequestEstimateApp = currentDatePlusNumberOfDaysMillis
    }

    private fun subscribeChangeLanguage() {
        viewModelScope.launch(Dispatchers.IO) {
            // collectLatest cancels an unfinished clearing run when another language arrives, so
            // only the newest change runs to the end.
            languageInteractor.currentLanguageFlow.collectLatest {
                premiumAnalyticsInteractor.clearAll()
                economicCalendarInteractor.cleanAll()
                countryInteractor.clean()
                frontPageInteractor.clear()
                accountOperationInteractor.clear()
                // Banners are loaded again right away, while the other interactors are only
                // emptied.
                bannerInteractor.loadBanners()
                customMenuInteractor.cleanAll()
            }
        }
    }

    private fun updateAccounts() {
        viewModelScope.launch(Dispatchers.IO) {
            // On each sign-in, not only at creation: a start logged out signs in later on this VM,
            // and the load returns early without a session, leaving no current account.
            userAuthorisedInteractor.isUserAuthorisedFlow().distinctUntilChanged().filter { it }.collect {
                // distinctUntilChanged plus filter limits reloads to a change to signed in, or an
                // initial signed-in value. Repeated true values do not reload.
                accountsAndWalletInteractor.updateDataRemoteWithClean()
            }
        }
    }

    fun checkAppUpdatedOnPostCreate(extras: Bundle?) {
        googlePlayUpdateInteractor.checkAppUpdatedOnPostCreate(extras)
    }

    /**
     * The checks run in order. A signed-out user or a stored PIN ends it. An expired last sign-in
     * sends a log-out event. Otherwise the user goes to PIN creation. For example, with a
     * 600-second period and a sign-in 11 minutes ago, the user is logged out.
     */
    fun checkNeedEnterPin() {
        if (!userAuthorisedInteractor.isUserAuthorised()) return
        if (preferenceStorage.pinCode().get().isNotEmpty()) return
        if (DateTime(userDataStoreInteractor.getLastTimeAuth())
                .plusSeconds(userPinInteractor.PIN_ACTUAL_PERIOD_IN_SECOND) < DateTime.now()
        ) {
            viewModelScope.launch(Dispatchers.IO) {
                AuthEventInteractor.sendAuthEvent(AuthEvent.LogOutEvent)
            }
            return
        }
        // Skips navigating when PIN creation is already the current screen, so the screen is not
        // pushed twice.
        if (coordinatorInteractor.getCurrentScreen() != ComposeScreen.PinCreateScreen)
            coordinatorInteractor.setNavigateObject(ComposeScreen.PinCreateScreen)
    }

    fun closeGoldBannerWidget() {
        // The handler logs a failed call instead of letting the exception reach the scope's
        // default handling.
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { coroutineContext, throwable ->
            Timber.e(throwable)
        }) {
            apiUserProfile.closeGoldWidget()
        }
    }

    fun getDeviceId(): String {
        return DeviceDataInteractor.getDeviceId()
    }

    fun isVerificationUserFlow(): Flow<Boolean?> {
        return userDataStoreInteractor.isVerificationUserFlow
    }

    fun navigateToRateUsBottomSheet() {
        viewModelScope.launch {
            // The sheet opens five seconds later, and only if viewModelScope has not been
            // cancelled during the wait.
            delay(5000)
            coordinatorInteractor.setNavigateObject(
                ComposeBottomSheet.RateUsBottomSheet
            )
        }
    }

    /**
     * A signed-out user only gets the verification flag cleared. Otherwise the sheet waits for
     * awaitActualPin, so it does not open before the PIN step has finished.
     */
    fun openSuccessVerificationUserBottomSheet() {
        viewModelScope.launch {
            if (!userAuthorisedInteractor.isUserAuthorised()) {
                userDataStoreInteractor.setVerificationUser(false)
                return@launch
            }
            userPinInteractor.awaitActualPin()
            coordinatorInteractor.setNavigateObject(
                ComposeBottomSheet.SuccessVerificationUserBottomSheet(
                    ::onVerificationDismissed,
                    ::onVerificationConfirmed
                )
            )
        }
    }

    /**
     * The flag is cleared in a coroutine while navigation happens at once. listOfNotNull drops a
     * null deposit destination, so in that case only the close is sent.
     */
    private fun onVerificationDismissed() {
        viewModelScope.launch {
            userDataStoreInteractor.setVerificationUser(false)
        }
        val listOfScreen = listOfNotNull(
            ComposeBottomSheet.CloseBS,
            needVerifyInteractor.checkAndGetOpenDepositNavigation()
        )
        coordinatorInteractor.setNavigateObjects(listOfScreen)
    }

    /**
     * Unlike dismissal, confirming only closes the sheet and never leads to deposit.
     */
    private fun onVerificationConfirmed() {
        viewModelScope.launch {
            userDataStoreInteractor.setVerificationUser(false)
            coordinatorInteractor.setNavigateObject(ComposeBottomSheet.CloseBS)
        }
    }

    /**
     * Any one of four triggers can allow the rating: a past verification date, the forced flag set
     * to 1, more app starts than the config count, or a reached request date. The local flag and
     * the remote voting option must both be on. For example, 6 starts against a count of 5
     * qualifies. A pending extra verification sheet then cancels the rating.
     */
    fun updateIsShowAppRatingSystem(reviewFuncName: String?) = viewModelScope.launch(Dispatchers.Main)
    {
        // The config value is read on IO, and the decision below runs on Main.
        val countOfLoginToVote = withContext(Dispatchers.IO) {
            config.configPlatform.options.countOfLoginToVote
        }
        val isShowAppRatingSystem =
            if (((preferenceStorage.dateAllVerifyUserForVotingInMillis > 0
                        && Date().time > preferenceStorage.dateAllVerifyUserForVotingInMillis)
                        || preferenceStorage.isSuperShowAvailableEstimateApp == 1
                        || preferenceStorage.appStartCountForAppSystemRating > countOfLoginToVote
                        || ((preferenceStorage.dateRequestEstimateApp != 0L && Date().time > preferenceStorage.dateRequestEstimateApp)))
                && preferenceStorage.isLocalAvailableEstimateApp
                && config.configPlatform.options.voting
            )
                // Need show app rating system
                when (isShowExtraVerificationBS()) {
                    true -> false
                    else -> true
                }
            else
                false

        if (isShowAppRatingSystem) {
            // Writing -1 fails the > 0 check and 1 the forced-flag check, and 0 starts the counter
            // again. After showing, only the new request date can trigger the next prompt.
            preferenceStorage.dateAllVerifyUserForVotingInMillis = -1
            preferenceStorage.isSuperShowAvailableEstimateApp = -1
            preferenceStorage.appStartCountForAppSystemRating = 0
            val pause = config.configPlatform.options.votingPauseDays
            updateDateRequestEstimateApp(pause)
        }
        // StateFlow skips a value equal to the current one, so a second identical (true, name)
        // pair is not collected again.
        ldIsShowAppRatingSystem.value = Pair(isShowAppRatingSystem, reviewFuncName)
        // The collector starts after the value is written, so its first read already sees this
        // decision.
        checkBottomSheetsEvaluationAvailable()
    }
}
