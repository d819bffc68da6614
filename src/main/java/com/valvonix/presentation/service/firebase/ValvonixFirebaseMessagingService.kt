/*
 * Handles Firebase Cloud Messaging callbacks for the app. On a new token, it stores the device id,
 * queues unique subscription work carrying the token, and passes the token to AppsFlyer for
 * uninstall tracking. On an incoming message, it skips AppsFlyer uninstall-tracking pings, turns
 * the data map into JSON, and parses that JSON into NotificationDataImp. It then fills gaps from
 * the notification part, sends an analytics event when a payload is present, and queues
 * NotificationWork. Verification messages are also emitted to the broker flow.
 */
package com.valvonix.presentation.service.firebase

import androidx.collection.arrayMapOf
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import com.valvonix.core.DeviceDataInteractor
import com.valvonix.domain.analytics.data.AnalyticProvider
import com.valvonix.domain.analytics.data.AnalyticsEvent
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor
import com.valvonix.feature.common.ca.data.notification.NotificationData
import com.valvonix.feature.common.ca.data.notification.NotificationDataImp
import com.valvonix.feature.common.works.BrokerManagerFlowNotify
import com.valvonix.feature.common.works.SubscriptionNotificationWorker
import com.valvonix.presentation.service.works.notification.NotificationWork
import com.appsflyer.AppsFlyerLib
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParseException
import org.json.JSONObject
import timber.log.Timber

class ValvonixFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * The instance is created lazily, so getInstance is first called after the service has its
     * application context.
     */
    private val workManager: WorkManager by lazy {
        WorkManager.getInstance(applicationContext)
    }

    private val deviceDataInteractor = DeviceDataInteractor

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        sendNotification(remoteMessage)
    }

    override fun onNewToken(token: String) {
        // Only IllegalArgumentException is caught here, where it is recorded and logged, so the
        // AppsFlyer token update below still runs.
        try {
            sendRegistrationToServer(token)
        } catch (illegalException: IllegalArgumentException) {
            FirebaseCrashlytics.getInstance().recordException(illegalException)
            Timber.e(illegalException)
        }
        AppsFlyerLib.getInstance()
            .updateServerUninstallToken(applicationContext, token)

        applicationContext
    }

    private fun sendRegistrationToServer(token: String) {
        Timber.d("firebaseToken received")

        // The device id is set from the context before the subscription work is queued.
        deviceDataInteractor.setDeviceId(applicationContext)

        // With REPLACE, the new token's request replaces an earlier subscription work with this
        // name that is still pending or running.
        workManager.enqueueUniqueWork(
            "SubscriptionNotificationWorkerTag",
            ExistingWorkPolicy.REPLACE,
            SubscriptionNotificationWorker.builder(token)
        )
    }

    private fun sendNotification(remoteMessage: RemoteMessage) {
        if (remoteMessage.data.containsKey("af-uinstall-tracking")) {
            // This is an uninstall tracking notification, ignore it
            return
        }
        var rawData: String? = null
        try {
            // If the conversion throws the caught exception, rawData stays null and the message is
            // dropped.
            rawData = JSONObject(remoteMessage.data).toString()
        } catch (_: JsonParseException) {
        }

        if (rawData != null) {
            // When the builder returns null, nothing is queued. Otherwise, the notification body
            // and title are used only for fields the data left null or empty. For example, a data
            // title of "" and a notification title of "Hi" give "Hi".
            NotificationDataImp.builder(rawData)?.let { notificationData ->
                remoteMessage.notification?.body?.takeIf { body ->
                    notificationData.body.isNullOrEmpty() && body.isNotEmpty()
                }?.let { notificationData.body = it }
                remoteMessage.notification?.title?.takeIf { title ->
                    notificationData.title.isNullOrEmpty() && title.isNotEmpty()
                }?.let { notificationData.title = it }
                // A non-empty notification tag is passed to parseCampaignId, and the result
                // replaces campaignId.
                remoteMessage.notification?.tag?.takeIf { tag ->
                    tag.isNotEmpty()
                }?.let {
                    notificationData.campaignId = NotificationDataImp.parseCampaignId(it)
                }
                if (remoteMessage.data["payload"] != null) {
                    // The payload must be a JSON object, or the JSONObject constructor throws. If
                    // inbox_msg_uid is missing, optString returns an empty string.
                    val inboxMessageUid = JSONObject(remoteMessage.data["payload"]).optString("inbox_msg_uid")

                    val data = arrayMapOf(
                        "inbox_message_uid" to inboxMessageUid
                    )

                    AnalyticsInteractor.sendEvent(
                        AnalyticsEvent.NOTIFICATION_RECEIVE_CUSTOM,
                        AnalyticProvider.Firebase,
                        data
                    )

                }

                // Each message gets its own work, so a newer one does not cancel an earlier one.
                workManager.enqueue(NotificationWork.builder(notificationData))

                // Verification messages are emitted to the broker only after their display work is
                // queued.
                if (notificationData.tag == NotificationData.Tag.VERIFICATION) {
                    sendToBroker(notificationData)
                }
            }
        }
    }

    private fun sendToBroker(notificationData: NotificationDataImp) {
        // The data is emitted with ProfileVM's class as the target type for the flow.
        BrokerManagerFlowNotify.create().emitData(
            notificationData,
            BrokerManagerFlowNotify.FlowNotifyClass.ProfileVM::class.java
        )
    }
}
