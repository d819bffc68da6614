/*
 * Connects the Refiner survey SDK to the app. Construction starts two concurrent coroutines on a
 * background scope: one initialises the SDK and waits at most five seconds before marking the
 * repository as initialised. The other watches the survey-check flag and the app's background
 * state, and shows queued form ids while surveys are enabled and the app is in the foreground.
 * Before showing a form it waits for PIN entry for authorised users and checks a feature flag.
 * Companion functions show fixed forms on demand behind the same feature flag.
 */
package com.valvonix.domain.analytics.trackers

import android.content.Context

import com.valvonix.domain.analytics.data.AnalyticsRepository
import com.valvonix.domain.analytics.interactor.RefinerInteractor
import com.valvonix.domain.app.interactor.IsAppBackgroundInteractor
import com.valvonix.domain.attributes.domain.interactor.AllowedFeaturesInteractor
import com.valvonix.domain.attributes.domain.model.AllowedFeatures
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
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

import timber.log.Timber

class RefinerAnalyticsLogger(
    val context: Context
) {

    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, _ -> }
    /**
     * SupervisorJob keeps a failure in one launched coroutine from cancelling the other, so
     * initialisation and the survey watcher fail independently.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob() + coroutineExceptionHandler)

    private val userAuthorisedInteractor: UserAuthorisedInteractor = UserAuthorisedInteractor
    private val userPinInteractor: UserPinInteractor = UserPinInteractor
    private val refinerInteractor = RefinerInteractor()
    private val isAppBackgroundInteractor = IsAppBackgroundInteractor()
    private val analyticsRepository = AnalyticsRepository()

    init {
        scope.launch {
            val initRefinerDeferred = async {
                try {
                    Refiner.initialize(
                        context,
                        "REFINER_PROJECT_ID",
                        true
                    )
                } catch (exception: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(exception)
                    // Errors are logged and recorded rather than rethrown, so the outer coroutine
                    // always reaches the repository update.
                    Timber.tag("Refiner").e(exception.printStackTrace().toString())
                }
            }
            // Wait for the SDK initialisation, but no longer than 5 seconds
            withTimeoutOrNull(5000) { initRefinerDeferred.await() }

            // Reached whether initialisation succeeded, threw, or timed out, because
            // withTimeoutOrNull returns null on timeout instead of throwing.
            analyticsRepository.initializedRefinerAnalytics()
        }

        // Runs straight after launching initialisation, so the watcher does not wait for the SDK
        // to be ready.
        startOpenSurveyService()
    }

    private fun startOpenSurveyService() {
        scope.launch {
            combine(
                refinerInteractor.isCheckRefinerSurveyFlow,
                isAppBackgroundInteractor.isAppBackgroundFlow
            ) { isCheckRefiner, isAppBackground ->
                isCheckRefiner && !isAppBackground
            }.collectLatest { isCheckRefiner ->
                if (isCheckRefiner) {
                    // Because the outer collector uses collectLatest, a change in the combined
                    // value, such as the app going to background, cancels this inner collection
                    // and any PIN wait or delay in progress. Null ids are filtered out, so
                    // clearing the id below does not start a new round.
                    refinerInteractor.refinerFormUuidFlow.filterNotNull().collectLatest { formUuid ->
                        val isUserAuthorised = userAuthorisedInteractor.isUserAuthorised()

                        // An authorised user must pass the PIN screen before a form is shown
                        if (isUserAuthorised) {
                            userPinInteractor.awaitActualPin()
                            // Runs only for authorised users, adding one second after the PIN step
                            // before the form check.
                            delay(1000)
                        }

                        // The flag is read for each form when it is about to be shown, after any
                        // PIN wait.
                        val isAllowed = AllowedFeaturesInteractor().isAllowedFeature(
                            AllowedFeatures.REFINER_INITIALIZATION
                        )

                        if (isAllowed) {
                            Refiner.showForm(formUuid)
                        }
                        // The id is cleared even when the form was not shown, so a form blocked by
                        // the flag is dropped rather than retried.
                        refinerInteractor.saveRefinerFormUuid(null)
                    }
                }
            }
        }
    }

    /**
     * Sends the user id and locale with a fixed app_version attribute; a failure is logged and not
     * rethrown.
     */
    fun initUserRefiner(uidUser: String, locale: String) {
        try {
            Refiner.identifyUser(
                uidUser,
                linkedMapOf(
                    "app_version" to "2.1.120"
                ),
                locale
            )
        } catch (exception: Exception) {
            Timber.tag("Refiner").e(exception.printStackTrace().toString())
        }
    }

    companion object {
        /**
         * Shows four fixed forms in order when the flag allows it, with no background-state or PIN
         * check.
         */
        fun startRefinerSurveys() {
            val isAllowed = AllowedFeaturesInteractor().isAllowedFeature(
                AllowedFeatures.REFINER_INITIALIZATION
            )

            if (isAllowed) {
                Refiner.showForm("fac68ea0-3a1c-11f0-ab06-a9dd0c9529f8")
                Refiner.showForm("abf8ab70-4110-11f0-b195-9b68398ebbd0")
                Refiner.showForm("fd70c3a0-3bbe-11f0-8b8c-f5f1671f4a70")
                Refiner.showForm("15bfc210-4112-11f0-b276-f7ec2bb0fedf")
            }
        }

        /**
         * Shows one fixed form, gated only by the feature flag.
         */
        fun showRefinerAfterSendDocument() {
            val isAllowed = AllowedFeaturesInteractor().isAllowedFeature(
                AllowedFeatures.REFINER_INITIALIZATION
            )

            if (isAllowed) {
                Refiner.showForm("765303f0-1ac9-11f0-86a2-e345b6a9621c")
            }
        }
    }
}
