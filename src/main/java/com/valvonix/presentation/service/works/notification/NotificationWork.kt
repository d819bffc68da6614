/*
 * Turns serialized notification bytes from WorkManager input into a posted Android notification
 * and sends analytics events along the way. The companion builder serializes a NotificationDataImp
 * into the input Data and wraps it in a one-time request that needs a connected network. doWork
 * hands that Data to showNotification, which parses the same byte array several times: once for
 * content and once per analytics check. The content intent carries the bytes and the random
 * notification id to LaunchActivity. The delete intent carries the same bytes under the dismiss
 * key to MainView.
 */
package com.valvonix.presentation.service.works.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.collection.arrayMapOf
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import com.valvonix.R
import com.valvonix.domain.analytics.data.AnalyticProvider
import com.valvonix.domain.analytics.data.AnalyticsEvent
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor
import com.valvonix.domain.app.interactor.IsAppBackgroundInteractor
import com.valvonix.feature.common.ca.data.notification.Document
import com.valvonix.feature.common.ca.data.notification.NotificationData
import com.valvonix.feature.common.ca.data.notification.NotificationDataImp
import com.valvonix.feature.common.ca.data.notification.Payload
import com.valvonix.feature.common.core.util.Utils
import com.valvonix.presentation.ui.LaunchActivity
import com.valvonix.presentation.ui.MainView
import timber.log.Timber
import java.util.concurrent.TimeUnit

class NotificationWork(
    context: Context,
    parameters: WorkerParameters,
) : CoroutineWorker(context, parameters) {

    /**
     * Created per worker instance; its isAppBackground may be null, and null counts as not
     * foreground in showNotification.
     */
    private val isAppBackgroundInteractor = IsAppBackgroundInteractor()

    /**
     * Returns success with the input echoed as output in every case, including when
     * showNotification posted nothing.
     */
    override suspend fun doWork(): Result {
        val inputData = inputData
        showNotification(inputData)
        return Result.success(inputData)
    }

    private fun showNotification(inputData: Data) {

        // Without bytes under this key the method does nothing at all.
        inputData.getByteArray(KEY_NOTIFY_DATA_BYTES)?.let {
            Timber.e("inputData = ${String(it)}")

            // A parse failure exits showNotification, so no analytics event or notification
            // follows.
            val notificationData = NotificationDataImp.builder(it) ?: return

            // The dismiss branch runs only when the input also holds KEY_DISMISS, which the
            // companion builder never writes.
            inputData.getByteArray(KEY_NOTIFY_DATA_BYTES)?.let { notifyDataBytesKeyNotification ->
                inputData.getByteArray(KEY_DISMISS)?.let { dismissNotification ->
                    NotificationDataImp.builder(dismissNotification)?.payload?.inboxMsgUid
                        ?.let { inboxMsgUid ->
                            AnalyticsInteractor.sendEvent(
                                AnalyticsEvent.NOTIFICATION_DISMISS_CUSTOM,
                                AnalyticProvider.Firebase, arrayMapOf("inbox_message_uid" to inboxMsgUid)
                            )
                        }
                }
                // The open event is sent when the notification is posted, for any parsed payload
                // that carries an inboxMsgUid.
                NotificationDataImp.builder(notifyDataBytesKeyNotification)?.payload?.inboxMsgUid?.let { inboxMsgUid ->
                    AnalyticsInteractor.sendEvent(
                        AnalyticsEvent.NOTIFICATION_OPEN_CUSTOM,
                        AnalyticProvider.Firebase, arrayMapOf("inbox_message_uid" to inboxMsgUid)
                    )
                }
            }


            // Yields an id from 0 to 9999, for example 0.12345 * 10_000 = 1234.5 → 1234. It serves
            // as both the notification id and the PendingIntent request code, so two posts that
            // draw the same number replace each other.
            val notifyId = (Math.random() * 10_000).toInt()

            // A null background state leaves this null, and only a true value sends the foreground
            // event.
            val notBackground = isAppBackgroundInteractor.isAppBackground?.not()
            val bytesNotify = inputData.getByteArray(KEY_NOTIFY_DATA_BYTES)
            bytesNotify?.let { bytes -> NotificationDataImp.builder(bytes) }?.payload?.inboxMsgUid?.let { inboxMsgUid ->
                if (notBackground == true) {
                    AnalyticsInteractor.sendEvent(
                        AnalyticsEvent.NOTIFICATION_FOREGROUND_CUSTOM,
                        AnalyticProvider.Firebase, arrayMapOf("inbox_message_uid" to inboxMsgUid)
                    )
                }
            }


            // With SINGLE_TOP, a LaunchActivity already on top receives the extras through
            // onNewIntent instead of a new instance.
            val resultIntent = Intent(applicationContext, LaunchActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                putExtras(
                    bundleOf(
                        KEY_NOTIFY_DATA_BYTES to inputData.getByteArray(KEY_NOTIFY_DATA_BYTES),
                        KEY_NOTIFY_ID to notifyId
                    )
                )
            }
            // Android 12 and later require an explicit mutability flag, so FLAG_MUTABLE is added
            // only there. FLAG_UPDATE_CURRENT refreshes the extras of an existing PendingIntent
            // with the same request code.
            val resultPendingIntent: PendingIntent =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.getActivity(
                        applicationContext,
                        notifyId,
                        resultIntent,
                        PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                } else {
                    PendingIntent.getActivity(
                        applicationContext,
                        notifyId,
                        resultIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                }

            // The notification bytes are stored under KEY_DISMISS, so the receiver can tell a
            // swipe-away from a tap.
            val deleteIntent = Intent(applicationContext, MainView::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                putExtras(
                    bundleOf(
                        KEY_DISMISS to inputData.getByteArray(KEY_NOTIFY_DATA_BYTES)
                    )
                )
            }
            // A request code one above the content intent's, for example 1234 → 1235, keeps the
            // two PendingIntents from overwriting each other's extras.
            val deletePendingIntent: PendingIntent = PendingIntent.getActivity(
                applicationContext, notifyId + 1,
                deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            val channelId: String = applicationContext.getString(R.string.fcm_notification_channel_id)
            // Falls back to the system default notification sound when the bundled raw resource
            // gives no URI.
            var channelSound = Utils.getRingtoneUri(applicationContext, R.raw.message)
            if (channelSound == null) {
                channelSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            }

            // On Android 8 and later the channel's own settings govern sound and importance. The
            // builder's sound and priority take effect only on older versions.
            val notificationBuilder =
                androidx.core.app.NotificationCompat.Builder(applicationContext, channelId)
                    .setAutoCancel(true)
                    .setShowWhen(true)
                    .setColor(ContextCompat.getColor(applicationContext, R.color.orange3))
                    .setSmallIcon(R.drawable.ic_tool_bar_logo)
                    .setContentTitle(notificationData.title)
                    .setStyle(
                        NotificationCompat.BigTextStyle().bigText(
                            notificationData.body
                        )
                    )
                    .setContentText(notificationData.body)
                    .setSound(channelSound)
                    .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                    .setContentIntent(resultPendingIntent)
                    .setDeleteIntent(deletePendingIntent)

            notificationBuilder.run {
                // Only DOCUMENT-tagged notifications with a DocumentPayload get an action button.
                // Other tags and message types show the plain notification.
                if (notificationData.tag == NotificationData.Tag.DOCUMENT) {
                    val payload = notificationData.payload
                    (payload as? Payload.DocumentPayload)?.let { paylod ->
                        when (paylod.document.messageType) {
                            // Uses icon id -1 with the content PendingIntent, so the button opens
                            // the same screen as tapping the body.
                            Document.MessageType.HOURS_24 -> {
                                addAction(
                                    -1,
                                    applicationContext.getString(R.string.push_verification_24_btn),
                                    resultPendingIntent
                                )
                            }
                            // Shows a drawable icon and also reuses the content PendingIntent.
                            Document.MessageType.HOURS_72 -> {
                                addAction(
                                    R.drawable.ic_contact_bottom_menu,
                                    applicationContext.getString(R.string.push_verification_72_btn),
                                    resultPendingIntent
                                )
                            }
                            else -> {}
                        }
                    }
                }
            }

            val notificationManager = NotificationManagerCompat.from(applicationContext)
            // Posting with an id that is already shown replaces that notification instead of
            // adding another.
            notificationManager.notify(notifyId, notificationBuilder.build())

        }
    }

    companion object {
        /**
         * The same key names the worker input, the LaunchActivity extra and the source that the
         * delete intent copies from.
         */
        const val KEY_NOTIFY_DATA_BYTES = "notify_data_bytes_key"
        const val KEY_PAYLOAD = "payload"
        const val KEY_TAG = "tag"
        /**
         * Read from worker input in showNotification and written as an extra on the delete intent.
         */
        const val KEY_DISMISS = "notify_dismiss"
        const val WORK_TAG = "tag_work_notification"
        const val WORK_NAME_NOTIFICATION = "work_name_notification"
        const val ACTION_URL = "action_url"

        const val TITLE = "title"
        /**
         * Extra that tells LaunchActivity which notification id it was opened from.
         */
        const val KEY_NOTIFY_ID = "notify_id"

        /**
         * Builds the request that feeds doWork: the serialized data goes in as input, WORK_TAG
         * lets callers query or cancel the request, and the worker waits for a connected network.
         */
        fun builder(notificationData: NotificationDataImp): OneTimeWorkRequest {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)

            // WorkManager caps Data at 10240 bytes, so a larger serialized notification makes
            // build() throw.
            val data = Data.Builder()
            data.putByteArray(KEY_NOTIFY_DATA_BYTES, NotificationDataImp.toBytes(notificationData))

            // Linear backoff starts at 30 seconds and grows by that amount on each retry.
            val notificationWork = OneTimeWorkRequest.Builder(NotificationWork::class.java)
                .addTag(WORK_TAG)
                .setConstraints(constraints.build())
                .setInputData(data.build())
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    30_000L, TimeUnit.MILLISECONDS
                )

            return notificationWork.build()
        }
    }
}
