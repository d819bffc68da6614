package com.valvonix.feature.push.presentation.service

import androidx.collection.arrayMapOf
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import com.valvonix.core.DeviceDataInteractor
import com.valvonix.domain.analytics.data.AnalyticProvider
import com.valvonix.domain.analytics.data.AnalyticsEvent
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor
import com.valvonix.domain.app.interactor.IsAppBackgroundInteractor
import com.valvonix.domain.push.entity.Notification
import com.valvonix.domain.push.repository.NotificationDataMapper
import com.valvonix.feature.push.presentation.worker.NotificationWorker
import com.valvonix.feature.push.presentation.worker.SubscribeNotificationWorker
import com.appsflyer.AppsFlyerLib
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.ExperimentalCoroutinesApi
import timber.log.Timber

/**
 * Receives FCM pushes and token refreshes. Display and server subscription are handed off to
 * WorkManager workers.
 */
class ValvonixFirebaseMessagingService : FirebaseMessagingService() {
    private val deviceDataInteractor = DeviceDataInteractor

    private val isAppBackgroundInteractor = IsAppBackgroundInteractor()

    /**
     * Lazy, so applicationContext is read only on first use, after the service has been attached
     * to its context.
     */
    private val workManager: WorkManager by lazy {
        WorkManager.getInstance(applicationContext)
    }


    private fun sendAuditEvent(notification: Notification) {
        // The receive event is always sent. The foreground event is skipped when the background
        // state is unknown (null).
        with(AnalyticsInteractor) {
            sendEvent(
                AnalyticsEvent.NOTIFICATION_RECEIVE_CUSTOM,
                AnalyticProvider.Firebase,
                arrayMapOf(
                    Pair("inbox_message_uid", notification.inboxMsgUid),
                )
            )
            // Additionally report notifications that arrive while the app is in the foreground
            if (isAppBackgroundInteractor.isAppBackground?.not() == true) {
                sendEvent(
                    event = AnalyticsEvent.NOTIFICATION_FOREGROUND_CUSTOM,
                    params = arrayMapOf(
                        Pair("inbox_message_uid", notification.inboxMsgUid),
                    )
                )
            }
        }
    }

    @ExperimentalCoroutinesApi
    private fun sendNotification(remoteMessage: RemoteMessage) {
        // AppsFlyer uninstall-tracking pushes are silent and must not be shown
        if (!remoteMessage.data.contains("af-uinstall-tracking")) {
            val notification =
                NotificationDataMapper.mapRemoteMessageToNotification(remoteMessage)
            // Messages the mapper cannot turn into a Notification are dropped without an audit
            // event.
            if (notification != null) {
                sendAuditEvent(notification)
                // Each push gets its own work, so a newer push neither cancels an earlier one nor
                // (as a chained work would) receives the earlier one's output as its input.
                workManager.enqueue(NotificationWorker.builder(notification = notification))
            }
        }
    }

    @Throws(IllegalArgumentException::class)
    private fun sendRegistrationToServer(token: String) {
        Timber.d("firebaseToken: $token")
        // The device id is set before the subscription work is queued.
        deviceDataInteractor.setDeviceId(applicationContext)
        // This uses the same unique name as SubscribeFmcTokenService. While a subscription is
        // pending, a request with a newer token replaces it.
        workManager.enqueueUniqueWork(
            "SubscriptionNotificationWorkerTag",
            ExistingWorkPolicy.REPLACE,
            SubscribeNotificationWorker.builder(token)
        )
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        sendNotification(remoteMessage)
    }

    override fun onNewToken(token: String) {
        // Only IllegalArgumentException is caught and reported. The AppsFlyer uninstall token is
        // updated afterwards even when registration failed.
        try {
            sendRegistrationToServer(token)
        } catch (exception: IllegalArgumentException) {
            FirebaseCrashlytics.getInstance().recordException(exception)
            Timber.e(exception)
        }
        AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, token)
    }
}
