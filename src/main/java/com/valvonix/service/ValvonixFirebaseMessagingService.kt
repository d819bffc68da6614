/*
 * Firebase messaging service that turns push messages into background notification work and
 * registers new tokens with the server. A message's data map becomes JSON parsed into
 * NotificationDataImp. The notification block only fills in a body or title the data left empty,
 * and its tag sets the campaign id. Each message is then enqueued as NotificationWork, and
 * verification messages also go to the broker. A new token is sent, with the advertising id, UTC
 * offset and language, by a uniquely named SubscriptionNotificationWorker.
 */
package com.valvonix.service

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import com.valvonix.R
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.feature.common.ca.data.notification.NotificationData
import com.valvonix.feature.common.ca.data.notification.NotificationDataImp
import com.valvonix.feature.common.ca.data.server.request.subscriptionsNotification.SubscriptionRequest
import com.valvonix.feature.common.works.BrokerManagerFlowNotify
import com.valvonix.works.NotificationWork
import com.valvonix.works.SubscriptionNotificationWorker
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParseException
import org.json.JSONObject
import org.koin.android.ext.android.getKoin
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@ExperimentalAnimationApi
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
class ValvonixFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Resolved lazily from the Koin root scope on first use, so Koin must be started before a
     * message or token arrives.
     */
    private val workManager: WorkManager by lazy {
        getKoin().rootScope.get<WorkManager>()
    }

    private val preferenceStorage: PreferenceStorage by lazy {
        getKoin().rootScope.get<PreferenceStorage>()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        sendNotification(remoteMessage)
    }

    /**
     * A missing advertising id arrives as IllegalArgumentException and is only logged, so this
     * token is not registered.
     */
    override fun onNewToken(token: String) {
        try {
            sendRegistrationToServer(token)
        } catch (exc: IllegalArgumentException) {
            Timber.e(exc)
        }
    }

    private fun sendRegistrationToServer(token: String) {
        Timber.d("firebaseToken: $token")
        // Every failure to read the advertising id, including a null id, is rethrown as
        // IllegalArgumentException so that onNewToken's catch handles it.
        val deviceId: String = try {
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(this.applicationContext)
            adInfo?.id ?: throw IllegalArgumentException("DeviceID in null")
        } catch (exc: Exception) {
            throw IllegalArgumentException("DeviceID in null")
        }

        // Gives the device's current offset from UTC, prefixed with the literal text UTC.
        val timezone = SimpleDateFormat("'UTC'ZZZZZ", Locale.ENGLISH).format(Date())
        SubscriptionRequest(
            SubscriptionRequest.SubscriptionRequestData(
                SubscriptionRequest.SubscriptionRequestAttributes(
                    token,
                    deviceId,
                    timezone = timezone,
                    language = getString(R.string.language)
                )
            )
        ).let {
            // The fixed unique name with REPLACE means that a newer token's registration
            // supersedes a pending one, so only the latest token is sent.
            workManager
                .enqueueUniqueWork(
                    "SubscriptionNotificationWorkerTag",
                    ExistingWorkPolicy.REPLACE,
                    SubscriptionNotificationWorker.builder(it)
                )
        }
    }

    private fun sendNotification(remoteMessage: RemoteMessage) {
        try {
            // The data payload is turned into a JSON string for NotificationDataImp.builder, and a
            // null builder result drops the message.
            remoteMessage.data.let { JSONObject(it).toString() }
        } catch (e: JsonParseException) {
            null
        }?.let { json ->
            NotificationDataImp.builder(json)?.let { notificationData ->

                remoteMessage.notification?.body?.takeIf {
                    // The data payload wins. With a data body of "A" and a notification body of
                    // "B", the body stays "A", and "B" is used only when the data body is null or
                    // empty.
                    notificationData.body.isNullOrEmpty().and(it.isNotEmpty())
                }?.also {
                    notificationData.body = it
                }

                // Follows the same rule as the body, so a non-empty title from the data is never
                // overwritten.
                remoteMessage.notification?.title?.takeIf {
                    notificationData.title.isNullOrEmpty().and(it.isNotEmpty())
                }?.also {
                    notificationData.title = it
                }

                // A non-empty tag always overrides any campaign id that came from the data.
                remoteMessage.notification?.tag?.takeIf { it.isNotEmpty() }?.also {
                    notificationData.campaignId = NotificationDataImp.parseCampaignId(it)
                }

                // Each message gets its own work, so a new message does not cancel a notification
                // work that has not finished yet.
                workManager.enqueue(NotificationWork.builder(notificationData))

                // Verification messages get both the queued notification and a direct emission to
                // the broker.
                if (notificationData.tag == NotificationData.Tag.VERIFICATION) {
                    sendToBroker(notificationData)
                }
            }
        }
    }

    /**
     * Emits the notification through a newly created broker, addressed to the ProfileVM flow
     * class.
     */
    private fun sendToBroker(notificationData: NotificationDataImp) {
        BrokerManagerFlowNotify.create()
            .emitData(
                notificationData,
                BrokerManagerFlowNotify.FlowNotifyClass.ProfileVM::class.java
            )
    }
}
