/*
 * Connects the Refiner survey SDK to the app's lifecycle and decides when queued forms may be
 * shown. Construction starts SDK initialization, a subscription that identifies the user once uid,
 * language and the initialized flag are all present, activity callbacks that open and close a gate
 * for the main activity, and a consumer of the form queue. isCanShowFormFlow controls whether the
 * queue is consumed, and isShowFormNowFlow is a busy flag that keeps forms to one at a time.
 * Closing a form or an SDK error clears the busy flag. All work runs on one IO scope whose
 * SupervisorJob keeps one failed child from cancelling the others.
 */
package com.valvonix.presentation.service

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.valvonix.domain.attributes.domain.interactor.AllowedFeaturesInteractor
import com.valvonix.domain.attributes.domain.model.AllowedFeatures
import com.valvonix.domain.change_language.interactor.LanguageInteractor
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import com.valvonix.domain.refiner.interactor.RefinerInteractor
import com.valvonix.domain.user.domain.interactor.UserPinInteractor
import com.valvonix.domain.user_session.interactor.UserAuthorisedInteractor

import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.refiner.Refiner

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

import timber.log.Timber

class RefinerService(
    application: Application,
    isMainActivity: (Activity) -> Boolean
) {

    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, _ -> }
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob() + coroutineExceptionHandler)
    /**
     * replay = 1 lets the queue consumer's first() see the latest busy state at once instead of
     * waiting for a new emission.
     */
    internal val isShowFormNowFlow = MutableSharedFlow<Boolean>(replay = 1)
    /**
     * True only between onResume and onPause of the main activity, and false at start.
     */
    internal val isCanShowFormFlow = MutableStateFlow(false)

    internal val userAuthorisedInteractor = UserAuthorisedInteractor
    internal val userPinInteractor = UserPinInteractor
    internal val refinerInteractor = RefinerInteractor()
    private val userDataStoreInteractor = UserDataStoreInteractor()
    private val languageInteractor = LanguageInteractor()

    /**
     * Each step only launches coroutines or registers callbacks, so the constructor returns
     * without waiting on the SDK.
     */
    init {
        initRefiner(application)
        subscribeInitUserRefiner()
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(act: Activity, outState: Bundle) = Unit
            override fun onActivityStarted(activity: Activity) {
                if (isMainActivity(activity)) {
                    showFormAfterStartApp()
                }
            }

            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivityResumed(activity: Activity) {
                if (isMainActivity(activity)) {
                    isCanShowFormFlow.update { true }
                }
            }
            override fun onActivityPaused(activity: Activity) {
                if (isMainActivity(activity)) {
                    isCanShowFormFlow.update { false }
                }
            }
        })
        subscribeHandlerOpenForm()
    }

    private fun initRefiner(application: Application) {
        scope.launch {
            // Initialization runs in a child job. The 5000 ms timeout cancels only the wait, and
            // the job keeps running.
            val job = async {
                try {
                    Refiner.initialize(application, "YOUR_REFINER_PROJECT_ID", false)
                } catch (ex: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(ex)
                    Timber.tag("Refiner").e("${ex.printStackTrace()}")
                }
            }
            withTimeoutOrNull(5000L) {
                job.await()
            }
            // The flag is set after success, after a caught exception or after the timeout alike,
            // so identification in subscribeInitUserRefiner is never held back by it.
            refinerInteractor.setInitializerRefiner(true)
        }
    }

    /**
     * This runs again each time the combined uid, language or init flow emits valid values, and
     * each run registers the close and error callbacks again.
     */
    internal fun initUserRefiner(uidUser: String, locale: String) {
        try {
            Refiner.identifyUser(
                uidUser,
                linkedMapOf(
                    "app_version" to "2.1.133"
                ),
                locale
            )
            // Closing a form clears the busy flag, which releases the next queued form.
            Refiner.onClose { uid -> onUidReceived(uid) }
            Refiner.onError { message -> onRefinerError(message) }
        } catch (ex: Exception) {
            Timber.tag("Refiner").e("${ex.printStackTrace()}")
        }
    }

    private fun onUidReceived(uid: String) {
        scope.launch {
            setIsShowFormNow(isShowForm = false)
        }
    }
    private fun onRefinerError(message: String) {
        Timber.tag("Refiner").e("Refiner error: $message")
        scope.launch {
            // After an error, the busy flag stays set for one second before it is cleared.
            delay(1000L)
            setIsShowFormNow(false)
        }
    }

    internal suspend fun setIsShowFormNow(isShowForm: Boolean) {
        isShowFormNowFlow.emit(isShowForm)
    }

    internal fun showFormAfterStartApp() {
        scope.launch {
            refinerInteractor.showFormAfterStartApp()
        }
    }

    private fun subscribeHandlerOpenForm() {
        scope.launch {
            // collectLatest cancels the running queue collection whenever the gate changes, so a
            // pause stops consumption and a resume starts it again.
            isCanShowFormFlow.collectLatest { isCanShowForm ->
                if (isCanShowForm) {
                    // Clears a busy flag that may have been left set when the activity paused, so
                    // the queue is not blocked on resume.
                    setIsShowFormNow(false)
                    if (userAuthorisedInteractor.isUserAuthorised()) {
                        // An authorised user's forms wait until the PIN step is complete.
                        userPinInteractor.awaitActualPin()
                    }
                    // receiveAsFlow hands each queued form to a single collector, so a form taken
                    // here is gone from the queue.
                    refinerInteractor.getQueueForm().receiveAsFlow().collect { formType ->
                        if (!AllowedFeaturesInteractor().isAllowedFeature(AllowedFeatures.REFINER_INITIALIZATION)) {
                            // A form received while the feature is disallowed is dropped, not put
                            // back.
                            return@collect
                        }
                        // wait until no other form is being shown
                        isShowFormNowFlow.filter { isShowForm -> !isShowForm }.first()
                        setIsShowFormNow(true)
                        Refiner.showForm(formType)
                    }
                }
            }
        }
    }

    private fun subscribeInitUserRefiner() {
        scope.launch {
            // combine emits only after all three flows have emitted at least once, and
            // filterNotNull means nulls never reach it.
            combine(
                userDataStoreInteractor.getUidFlow().filterNotNull(),
                languageInteractor.currentLanguageFlow.filterNotNull(),
                refinerInteractor.isInitializeRefinerFlow()
            ) { uid, language, isInitializeRefiner ->
                if (uid.isNotBlank() && language.isNotBlank() && isInitializeRefiner) {
                    // For example, uid "abc" with a blank language is skipped until a non-blank
                    // language arrives.
                    initUserRefiner(uid, language)
                }
            }.collectLatest { }
        }
    }
}
