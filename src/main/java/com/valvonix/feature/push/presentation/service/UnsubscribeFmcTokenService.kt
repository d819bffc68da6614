/*
 * Queues push unsubscription work whenever a logout is seen. Construction starts a GlobalScope
 * coroutine on the IO dispatcher that outlives this object, filters the shared auth event flow to
 * logout events and, while the user still reads as authorised, enqueues a uniquely named worker.
 */
package com.valvonix.feature.push.presentation.service

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import com.valvonix.domain.event.data.local.model.AuthEvent
import com.valvonix.domain.event.domain.interactor.AuthEventInteractor
import com.valvonix.domain.user_session.interactor.UserAuthorisedInteractor
import com.valvonix.feature.push.presentation.worker.UnsubscribeNotificationWorker
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filter
import timber.log.Timber

class UnsubscribeFmcTokenService(private val applicationContext: Context) {

    private val userAuthorisedInteractor = UserAuthorisedInteractor
    private val authEventInteractor = AuthEventInteractor

    private val workManager: WorkManager by lazy {
        WorkManager.getInstance(applicationContext)
    }

    init {
        // Any exception from the flow or the enqueue ends the collection for good; it is recorded
        // to Crashlytics and logged rather than crashing the app.
        val handler = CoroutineExceptionHandler { _, exception ->
            FirebaseCrashlytics.getInstance()
                .recordException(exception)
            Timber.e(exception)
        }
        GlobalScope.launch(Dispatchers.IO + handler) {
            authEventInteractor.authEventFlow
                .filter { event -> event is AuthEvent.LogOutEvent }
                .collect {
                    // Checked when each event arrives, so a logout seen after authorisation is
                    // already cleared schedules nothing.
                    if (userAuthorisedInteractor.isUserAuthorised()) {
                        unsubscribeNotification()
                    }
                }
        }
    }

    private fun unsubscribeNotification() {
        // KEEP ignores a new request while work under this name is still pending or running, so
        // repeated logouts do not queue duplicates.
        workManager.enqueueUniqueWork(
            "UsSubscriptionNotificationWorkerTag",
            ExistingWorkPolicy.KEEP,
            UnsubscribeNotificationWorker.builder()
        )
    }
}
