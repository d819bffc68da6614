/*
 * Starts a coroutine on construction that collects the user-authorised flow for as long as the
 * process lives. It hands each value to an FcmTokenCollector, which reads preferenceStorage to
 * compare tokens and then calls back sendSubscribeNotification. That call enqueues a
 * SubscribeNotificationWorker through WorkManager.
 */
package com.valvonix.feature.push.presentation.service

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.domain.user_session.interactor.UserAuthorisedInteractor
import com.valvonix.feature.push.presentation.worker.SubscribeNotificationWorker
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class SubscribeFmcTokenService(private val applicationContext: Context) :
    KoinComponent {
    private val userAuthorisedInteractor = UserAuthorisedInteractor

    private val workManager: WorkManager by lazy {
        WorkManager.getInstance(applicationContext)
    }

    internal val preferenceStorage: PreferenceStorage by inject()

    init {
        // An exception ends the collection, and it is then recorded in Crashlytics and logged
        // rather than crashing the app.
        val handler = CoroutineExceptionHandler { _, exception ->
            FirebaseCrashlytics.getInstance().recordException(exception)
            Timber.e(exception)
        }

        // Re-check the FCM token every time the user becomes authorised
        GlobalScope.launch(Dispatchers.IO + handler) {
            userAuthorisedInteractor.isUserAuthorisedFlow().collect(FcmTokenCollector(this@SubscribeFmcTokenService))
        }
    }

    internal fun sendSubscribeNotification(fmcToken: String) {
        // KEEP drops this request while work under this unique name is still pending.
        // ValvonixFirebaseMessagingService uses the same name with REPLACE, so its newer token
        // wins.
        workManager.enqueueUniqueWork(
            "SubscriptionNotificationWorkerTag",
            ExistingWorkPolicy.KEEP,
            SubscribeNotificationWorker.builder(fmcToken)
        )
    }
}
