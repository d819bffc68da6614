package com.valvonix.hint.view

import androidx.lifecycle.MutableLiveData
import com.valvonix.core.service.analytics.AnalyticsEvent
import com.valvonix.core.service.analytics.AnalyticsPropertyScreen
import com.valvonix.core.util.HintUtil
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.feature.common.presentation.base.BaseViewModelParams
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull

/**
 * Dialog view model for Hint showing status
 *
 * @param baseViewModelParams - base view model parameters
 */
class DialogHintVM(
    val preferenceStorage: PreferenceStorage,
    baseViewModelParams: BaseViewModelParams)
    : BaseViewModel(baseViewModelParams) {

    companion object {
        /**
         * Interval after the hint was shown during which a click is reported to analytics
         */
        const val INTERVAL_AFTER_HINT_CLICK = 10_000L
    }

    /**
     * Job verification
     */
    private var jobHintVerification: Job? = null

    /**
     * Liveness show hint registered
     */
    val isShowHintRegistered = MutableLiveData<Boolean>()

    /**
     * Liveness show hint make deposit
     */
    val isShowHintMakeDeposit = MutableLiveData<Boolean>()

    /**
     * Liveness show hint verification
     */
    val isShowHintVerification = MutableLiveData<Boolean>()

    /**
     * Liveness show hint accounts make deposit
     */
    val isShowHintAccountMakeDeposit = MutableLiveData<Boolean>()

    /**
     * Liveness show hint demo account
     */
    val isShowHintDemoBottomToolbar = MutableLiveData<Boolean>()

    /**
     * Liveness show hint chat from bottom toolbar
     */
    val isShowHintChatBottomToolbar = MutableLiveData<Boolean>()

    /**
     * Liveness show hint registered demo
     */
    val isShowHintRegisteredDemo = MutableLiveData<Boolean>()

    /**
     * Liveness show hint demo trading lessons start
     */
    val isShowHintLessonsStart = MutableLiveData(false)

    /**
     * Run hint functions for views
     */
    /**
     * Actions before showing Home View
     */
    fun startHintHomeView() {
        // show 1st hint
        startShowHintRegistered(2000)

        // show hint make deposit
        startShowHintMakeDeposit(4000)

        // On Home, the verification hint is only scheduled once the make-deposit flag reads
        // exactly false. If that flag is unset (null), the deposit hint still counts as active and
        // verification is skipped.
        launchIO {
            // the verification hint is shown only after the make deposit hint has been switched off
            if (params.dataStore.dataStorageHint.isHintMakeDeposit().get().firstOrNull() != false) return@launchIO

            // show hint verification
            if (params.dataStore.dataStorageHint.isHintVerification().get().firstOrNull() != false) {
                // Verification is delayed 15000 ms, well after the 2000 ms registered hint and the
                // 4000 ms deposit hint on the same screen.
                startShowHintVerification(15000)
            }
        }
    }

    /**
     * Actions before showing Accounts Container View
     */
    fun startHintAccountsContainerView() {
        // make verification hint
        startShowHintVerification(5000)

        // make deposit accounts hint
        startShowHintAccountsMakeDeposit(2000)
    }

    /**
     * Actions before showing Main View
     */
    fun startHintMainView() {
        HintUtil.resetLastRunDialogHint()

        // hint demo bottom toolbar
        startShowHintDemo(3000)

        // hint chat view
        startShowHintChat(14000)
    }

    /**
     * Actions before showing Demo Registration View
     */
    fun startHintDemoRegistrationView() {
        startShowHintRegisteredDemo(1000)
    }

    /**
     * Actions before showing Demo View
     */
    fun startHintDemoView() {
        startShowHintLessonsStart(10000)
    }

    /**
     * Hint registered functions
     */
    /**
     * Starting animation toolbar (hint higlight home "Registered" button)
     * Animation starts with delay
     *
     * @param delay - delay in ms, 0 by default
     */
    private fun startShowHintRegistered(delay: Long = 0L) {
        launchIO {
            // This early check skips the delay entirely once the hint has been switched off. A
            // null or empty flow is treated like true, so a fresh install still shows the hint.
            if (params.dataStore.dataStorageHint.isHintRegistered().get().firstOrNull() == false) return@launchIO

            delay(delay)
            // The flag is read again after the delay because a switch-off during the wait must
            // cancel the hint. A missing value counts as "not switched off", so the hint is shown.
            // The registered hint is only for users with an empty userId.
            if (params.dataStore.dataStorageHint.isHintRegistered().get().firstOrNull() != false
                && preferenceStorage.userId.isEmpty()) {
                // postValue can be called from a background coroutine. The observer receives the
                // value later on the main thread.
                isShowHintRegistered.postValue(true)
            }
        }
    }

    /**
     * Switch off showing hint registered
     */
    fun switchOffShowHintRegistered() {
        launchIO {
            // The flag is persisted before posting false, so a start coroutine still waiting in
            // its delay reads false on its recheck and does not post true again.
            params.dataStore.dataStorageHint.isHintRegistered().set(false)
            isShowHintRegistered.postValue(false)
        }
    }

    /**
     * Repeat showing hint registered
     */
    fun repeatShowHintRegistered() {
        // A repeat uses a fixed 2000 ms delay instead of the screen-specific one. The same
        // persisted flag checks still apply, so a switched-off hint does not return.
        startShowHintRegistered(2000)
    }

    /**
     * Sending Firebase Analytics registered open after hint event checking
     */
    fun checkSendRegisteredOpenAfterHintEvent() = launchIO {
        val curTimeMills = System.currentTimeMillis()
        val lastShowTime = params.dataStore.dataStorageHint.hintRegisteredShowTime().get().firstOrNull() ?: 0L
        // The show time falls back to 0 when missing, and the reset methods also write 0. In both
        // cases the difference is far above the interval, so no event is sent. Example: a hint
        // shown at t=100000 and clicked at t=107500 gives 7500 < 10000, so the event is sent. A
        // click at t=111000 gives 11000, so no event.
        if (curTimeMills - lastShowTime < INTERVAL_AFTER_HINT_CLICK) {
            onFirebaseEvent(AnalyticsEvent.HINT_OPEN_ACCOUNT_CLICK, AnalyticsPropertyScreen.HOME_VIEW)
        }
    }

    /**
     * Reset hint registered show time
     */
    fun resetHintRegisteredShowTime() {
        launchIO {
            // Writing 0 makes a later click fall outside the interval, so it is no longer reported
            // as a hint click.
            params.dataStore.dataStorageHint.hintRegisteredShowTime().set(0)
        }
    }

    /**
     * Hint make deposit functions
     */
    /**
     * Show hint make deposit
     * Animation starts with delay
     *
     * @param delay - delay in ms, 0 by default
     */
    private fun startShowHintMakeDeposit(delay: Long = 0L) {
        launchIO {
            if (params.dataStore.dataStorageHint.isHintMakeDeposit().get().firstOrNull() == false) return@launchIO

            delay(delay)
            // The hint also returns early for an empty userId, because a deposit hint needs a
            // signed-in user.
            if (params.dataStore.dataStorageHint.isHintMakeDeposit().get().firstOrNull() == false
                || preferenceStorage.userId.isEmpty()) return@launchIO

            // open demo account
            if (preferenceStorage.lastAccountNumberMt == -1L) {
                val demoUrl = preferenceStorage.demoUrl
                if (!demoUrl.isNullOrEmpty()) {
                    if (params.dataStore.dataStorageHint.isHintDemoBottomToolbar().get().firstOrNull() == false) {
                        isShowHintMakeDeposit.postValue(true)
                        return@launchIO
                    }
                }
            }

            // With a real account the hint is always posted. When the account is -1 and the branch
            // above did not post, nothing is shown.
            if (preferenceStorage.lastAccountNumberMt != -1L) {
                // open deposit
                isShowHintMakeDeposit.postValue(true)
            }
        }
    }

    /**
     * Switch off showing hint make deposit
     */
    fun switchOffShowHintMakeDeposit() {
        launchIO {
            params.dataStore.dataStorageHint.isHintMakeDeposit().set(false)
            isShowHintMakeDeposit.postValue(false)
        }
    }

    /**
     * Repeat showing hint make deposit
     */
    fun repeatShowHintMakeDeposit() {
        startShowHintMakeDeposit(2000)
    }

    /**
     * Sending Firebase Analytics make deposit after hint event checking
     */
    fun checkSendMakeDepositAfterHintEvent() = launchIO {
        val curTimeMills = System.currentTimeMillis()
        val lastShowTime = params.dataStore.dataStorageHint.hintMakeDepositShowTime().get().firstOrNull() ?: 0L
        if (curTimeMills - lastShowTime < INTERVAL_AFTER_HINT_CLICK) {
            onFirebaseEvent(AnalyticsEvent.HINT_MAKE_DEPOSIT_CLICK, AnalyticsPropertyScreen.HOME_VIEW)
        }
    }

    /**
     * Reset hint make deposit show time
     */
    fun resetHintMakeDepositShowTime() {
        launchIO {
            params.dataStore.dataStorageHint.hintMakeDepositShowTime().set(0)
        }
    }

    /**
     * Hint verification functions
     */
    /**
     * Show hint verification
     * Animation starts with delay
     *
     * @param delay - delay in ms, 0 by default
     */
    fun startShowHintVerification(delay: Long = 0L) {
        // Only one pending verification hint may exist, because both Home and Accounts Container
        // start it. Each new call cancels the previous wait, so the latest delay wins and the hint
        // is posted at most once per call sequence.
        jobHintVerification?.apply { if (isActive) cancel() }
        jobHintVerification = launchIO {
            if (params.dataStore.dataStorageHint.isHintVerification().get().firstOrNull() == false) return@launchIO
            delay(delay)

            // Unlike the registered hint, this one needs a non-empty userId, so it only appears
            // for signed-in users.
            if (params.dataStore.dataStorageHint.isHintVerification().get().firstOrNull() != false
                && preferenceStorage.userId.isNotEmpty()) {
                isShowHintVerification.postValue(true)
            }
        }
    }

    /**
     * Switch off showing hint verification
     */
    fun switchOffShowHintVerification() {
        launchIO {
            params.dataStore.dataStorageHint.isHintVerification().set(false)
            isShowHintVerification.postValue(false)
        }
    }

    /**
     * Repeat showing hint verification
     */
    fun repeatShowHintVerification() {
        startShowHintVerification(2000)
    }

    /**
     * Sending Firebase Analytics verification after hint event checking
     */
    fun checkSendVerificationAfterHintEvent(screen: AnalyticsPropertyScreen = AnalyticsPropertyScreen.HOME_VIEW): Job {
        return launchIO {
            val curTimeMills = System.currentTimeMillis()
            val lastShowTime = params.dataStore.dataStorageHint.hintVerificationShowTime().get().firstOrNull() ?: 0L
            if (curTimeMills - lastShowTime < INTERVAL_AFTER_HINT_CLICK) {
                // ACCOUNTS_CONTAINER_VIEW gets its own event. Every other screen, including the
                // default HOME_VIEW, reports HINT_VERIFICATION_CLICK with the given screen.
                when (screen) {
                    AnalyticsPropertyScreen.HOME_VIEW -> {
                        onFirebaseEvent(AnalyticsEvent.HINT_VERIFICATION_CLICK, screen)
                    }
                    AnalyticsPropertyScreen.ACCOUNTS_CONTAINER_VIEW -> {
                        onFirebaseEvent(AnalyticsEvent.HINT_ACCOUNTS_VERIFICATION_CLICK, screen)
                    }
                    else -> {
                        onFirebaseEvent(AnalyticsEvent.HINT_VERIFICATION_CLICK, screen)
                    }
                }
            }
        }
    }

    /**
     * Reset hint verification show time
     */
    fun resetHintVerificationShowTime() {
        launchIO {
            params.dataStore.dataStorageHint.hintVerificationShowTime().set(0)
        }
    }

    /**
     * Hint accounts make deposit functions
     */
    /**
     * Show hint make deposit
     * Animation starts with delay
     *
     * @param delay - delay in ms, 0 by default
     */
    private fun startShowHintAccountsMakeDeposit(delay: Long = 0L) {
        launchIO {
            if (params.dataStore.dataStorageHint.isHintAccountsMakeDeposit().get().firstOrNull() == false) return@launchIO

            delay(delay)
            if (params.dataStore.dataStorageHint.isHintAccountsMakeDeposit().get().firstOrNull() != false
                && preferenceStorage.userId.isNotEmpty()) {
                isShowHintAccountMakeDeposit.postValue(true)
            }
        }
    }

    /**
     * Switch off showing hint accounts make deposit
     */
    fun switchOffShowHintAccountsMakeDeposit() {
        launchIO {
            params.dataStore.dataStorageHint.isHintAccountsMakeDeposit().set(false)
            isShowHintAccountMakeDeposit.postValue(false)
        }
    }

    /**
     * Repeat showing hint accounts make deposit
     */
    fun repeatShowHintAccountsMakeDeposit() {
        startShowHintAccountsMakeDeposit(2000)
    }

    /**
     * Sending Firebase Analytics accounts make deposit after hint event checking
     */
    fun checkSendAccountsMakeDepositAfterHintEvent() = launchIO {
        val curTimeMills = System.currentTimeMillis()
        val lastShowTime = params.dataStore.dataStorageHint.hintAccountsMakeDepositShowTime().get().firstOrNull() ?: 0L
        if (curTimeMills - lastShowTime < INTERVAL_AFTER_HINT_CLICK) {
            onFirebaseEvent(AnalyticsEvent.HINT_ACCOUNTS_MAKE_DEPOSIT_CLICK, AnalyticsPropertyScreen.ACCOUNTS_CONTAINER_VIEW)
        }
    }

    /**
     * Reset hint accounts make deposit show time
     */
    fun resetHintAccountsMakeDepositShowTime() {
        launchIO {
            params.dataStore.dataStorageHint.hintAccountsMakeDepositShowTime().set(0)
        }
    }

    /**
     * Hint demo functions
     */
    /**
     * Show hint for demo bottom toolbar item
     * Animation starts with delay
     *
     * @param delay - delay in ms, 2000 by default
     */
    private fun startShowHintDemo(delay: Long = 2000L) {
        launchIO {
            if (params.dataStore.dataStorageHint.isHintDemoBottomToolbar().get().firstOrNull() == false) return@launchIO

            delay(delay)
            // The demo hint requires a signed-in user with no MT account (-1) and a non-empty demo
            // URL. This mirrors the make-deposit branch, so the two hints never both apply to the
            // same state.
            if (params.dataStore.dataStorageHint.isHintDemoBottomToolbar().get().firstOrNull() != false
                && preferenceStorage.userId.isNotEmpty()
                && preferenceStorage.lastAccountNumberMt == -1L) {
                val demoUrl = preferenceStorage.demoUrl
                if (!demoUrl.isNullOrEmpty()) {
                    isShowHintDemoBottomToolbar.postValue(true)
                }
            }
        }
    }

    /**
     * Switch off showing hint demo account
     */
    fun switchOffShowHintDemo() {
        launchIO {
            params.dataStore.dataStorageHint.isHintDemoBottomToolbar().set(false)
            isShowHintDemoBottomToolbar.postValue(false)
        }
    }

    /**
     * Repeat showing hint demo account
     */
    fun repeatShowHintDemo() {
        // The demo hint repeats after 3000 ms, unlike the other repeats, which use 2000 ms.
        startShowHintDemo(3000)
    }

    /**
     * Sending Firebase Analytics demo after hint event checking
     */
    fun checkSendDemoAfterHintEvent() = launchIO {
        val curTimeMills = System.currentTimeMillis()
        val lastShowTime = params.dataStore.dataStorageHint.hintDemoBottomToolbarShowTime().get().firstOrNull() ?: 0L
        if (curTimeMills - lastShowTime < INTERVAL_AFTER_HINT_CLICK) {
            onFirebaseEvent(AnalyticsEvent.HINT_BOTTOM_TOOLBAR_DEMO_CLICK, AnalyticsPropertyScreen.MAIN_VIEW)
        }
    }

    /**
     * Reset hint demo show time
     */
    fun resetHintDemoShowTime() {
        launchIO {
            params.dataStore.dataStorageHint.hintDemoBottomToolbarShowTime().set(0)
        }
    }

    /**
     * Hint chat functions
     */
    /**
     * Show hint for chat bottom toolbar item
     * Animation starts with delay
     *
     * @param delay - delay in ms, 2000 by default
     */
    private fun startShowHintChat(delay: Long = 2000L) {
        launchIO {
            if (params.dataStore.dataStorageHint.isHintChatBottomToolbar().get().firstOrNull() == false) return@launchIO

            delay(delay)
            if (params.dataStore.dataStorageHint.isHintChatBottomToolbar().get().firstOrNull() != false
                && preferenceStorage.appStartCount >= 5) {
                isShowHintChatBottomToolbar.postValue(true)
            }
        }
    }

    /**
     * Switch off showing hint chat button
     */
    fun switchOffShowHintChat() {
        launchIO {
            params.dataStore.dataStorageHint.isHintChatBottomToolbar().set(false)
            isShowHintChatBottomToolbar.postValue(false)
        }
    }

    /**
     * Repeat showing hint chat button
     */
    fun repeatShowHintChat() {
        startShowHintChat(2000)
    }

    /**
     * Sending Firebase Analytics chat after hint event checking
     */
    fun checkSendChatAfterHintEvent() = launchIO {
        val curTimeMills = System.currentTimeMillis()
        val lastShowTime = params.dataStore.dataStorageHint.hintChatBottomToolbarShowTime().get().firstOrNull() ?: 0L
        if (curTimeMills - lastShowTime < INTERVAL_AFTER_HINT_CLICK) {
            onFirebaseEvent(AnalyticsEvent.HINT_BOTTOM_TOOLBAR_CHAT_CLICK, AnalyticsPropertyScreen.MAIN_VIEW)
        }
    }

    /**
     * Reset hint chat show time
     */
    fun resetHintChatShowTime() {
        launchIO {
            params.dataStore.dataStorageHint.hintChatBottomToolbarShowTime().set(0)
        }
    }

    /**
     * Hint registered demo functions
     */
    /**
     * Show hint Registered on Demo Registration View
     * Animation starts with delay
     *
     * @param delay - delay in ms, 0 by default
     */
    private fun startShowHintRegisteredDemo(delay: Long = 0L) {
        launchIO {
            if (params.dataStore.dataStorageHint.isHintRegisteredDemo().get().firstOrNull() == false) return@launchIO

            delay(delay)

            if (params.dataStore.dataStorageHint.isHintRegisteredDemo().get().firstOrNull() != false
                && preferenceStorage.userId.isEmpty()) {
                isShowHintRegisteredDemo.postValue(true)
            }
        }
    }

    /**
     * Switch off showing hint registered button on Demo Registration View
     */
    fun switchOffShowHintRegisteredDemo() {
        launchIO {
            params.dataStore.dataStorageHint.isHintRegisteredDemo().set(false)
            isShowHintRegisteredDemo.postValue(false)
        }
    }

    /**
     * Repeat showing hint registered button on Demo Registration View
     */
    fun repeatShowHintRegisteredDemo() {
        startShowHintRegisteredDemo(2000)
    }

    /**
     * Hint Demo Trading Lessons Start functions
     */
    /**
     * Show hint Demo Trading Lessons Start on Demo View
     * Animation starts with delay
     *
     * @param delay - delay in ms, 0 by default
     */
    private fun startShowHintLessonsStart(delay: Long = 0L) {
        launchIO {
            if (params.dataStore.dataStorageHint.isHintLessonsStart().get().firstOrNull() == false) return@launchIO

            delay(delay)

            // Apart from its own flag, this hint has no user or account condition.
            if (params.dataStore.dataStorageHint.isHintLessonsStart().get().firstOrNull() != false) {
                isShowHintLessonsStart.postValue(true)
            }
        }
    }

    /**
     * Switch off showing hint trading lessons start button on Demo View
     */
    fun switchOffShowHintLessonsStart() {
        launchIO {
            params.dataStore.dataStorageHint.isHintLessonsStart().set(false)
            isShowHintLessonsStart.postValue(false)
        }
    }

    /**
     * Repeat showing hint trading lessons start button on Demo View
     */
    fun repeatShowHintLessonsStart() {
        startShowHintLessonsStart(2000)
    }

    /**
     * Sending Firebase Analytics demo trading lessons start after hint event checking
     */
    fun checkSendLessonsStartAfterHintEvent() = launchIO {
        val curTimeMills = System.currentTimeMillis()
        val lastShowTime = params.dataStore.dataStorageHint.hintLessonsStartShowTime().get().firstOrNull() ?: 0L
        if (curTimeMills - lastShowTime < INTERVAL_AFTER_HINT_CLICK) {
            onFirebaseEvent(AnalyticsEvent.HINT_DEMO_TRADING_LESSONS_CLICK, AnalyticsPropertyScreen.DEMO_TRADING_VIEW)
        }
    }

    /**
     * Reset hint demo trading lessons start show time
     */
    fun resetHintLessonsStartShowTime() {
        launchIO {
            params.dataStore.dataStorageHint.hintLessonsStartShowTime().set(0)
        }
    }
}
