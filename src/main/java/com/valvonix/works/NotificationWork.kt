/*
 * Turns serialized notification data into a system notification from a background job. The
 * companion's builder serializes a NotificationDataImp to bytes and puts them in a one-time
 * request that needs a network connection. When WorkManager runs the job, showNotification parses
 * the bytes back, builds a tap intent to MainView that carries the same bytes and a random id, and
 * posts the notification under that id. The job reports success whether or not anything was
 * posted.
 */
package com.valvonix.works

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.ExperimentalComposeUiApi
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
import com.valvonix.app.MainView
import com.valvonix.feature.common.ca.data.notification.Document
import com.valvonix.feature.common.ca.data.notification.NotificationData
import com.valvonix.feature.common.ca.data.notification.NotificationDataImp
import com.valvonix.feature.common.ca.data.notification.Payload
import com.valvonix.feature.common.util.Utils
import java.util.concurrent.TimeUnit
import timber.log.Timber

@ExperimentalAnimationApi
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
class NotificationWork(
    context: Context,
    parameters: WorkerParameters
) : CoroutineWorker(context, parameters) {
    companion object {
        const val WORK_NAME_NOTIFICATION = "work_name_notification"
        const val WORK_TAG = "tag_work_notification"
        const val KEY_NOTIFY_DATA_BYTES = "notify_data_bytes_key"
        const val KEY_NOTIFY_ID = "notify_id"

        /**
         * Builds the request that the caller enqueues; the data round-trips through
         * NotificationDataImp.toBytes here and NotificationDataImp.builder in showNotification.
         */
        fun builder(
            notificationData: NotificationDataImp
        ): OneTimeWorkRequest {

            val constraints =
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
            val data = Data.Builder()
                .putByteArray(
                    KEY_NOTIFY_DATA_BYTES,
                    NotificationDataImp.toBytes(notificationData)
                )

            // With a linear backoff the retry delays grow by 30 s steps: 30 s, 60 s, 90 s and so
            // on. WorkManager uses them only when a run returns retry.
            return OneTimeWorkRequest.Builder(NotificationWork::class.java)
                .addTag(WORK_TAG)
                .setConstraints(constraints.build())
                .setInputData(data.build())
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    30000L,
                    TimeUnit.MILLISECONDS
                )
                .build()
        }
    }

    /**
     * Returns the input unchanged as output data, even when the bytes were missing or could not be
     * parsed.
     */
    override suspend fun doWork(): Result {
        val data = inputData
        showNotification(data)
        return Result.success(inputData)
    }

    private fun showNotification(
        data: Data
    ) {
        // If the key is absent, getByteArray gives null and no notification is posted.
        data.getByteArray(KEY_NOTIFY_DATA_BYTES)?.let { byteArray ->
            val s = byteArray.toString(Charsets.UTF_8)
            Timber.e("inputData = $s")
            // A null from the parser also skips posting, without an error.
            NotificationDataImp.builder(byteArray)?.also { notifyDataImp ->
                val notifyId = (Math.random() * 10000).toInt()
                val intent = Intent(applicationContext, MainView::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                // The extras reuse the worker's own input keys, so the activity receives the
                // untouched original bytes plus the id of the notification that was tapped.
                intent.putExtras(
                    bundleOf(
                        KEY_NOTIFY_DATA_BYTES
                                to data.getByteArray(KEY_NOTIFY_DATA_BYTES),
                        KEY_NOTIFY_ID
                                to notifyId
                    )
                )
                // If a PendingIntent with the same request code already exists, its extras are
                // replaced by this intent's.
                val flagUpdateCurrent = PendingIntent.FLAG_UPDATE_CURRENT

                // The notification id is the request code, so each notification resolves to its
                // own PendingIntent and tapping it delivers its own payload.
                val pendingIntent = PendingIntent
                    .getActivity(
                        applicationContext,
                        notifyId,
                        intent,
                        flagUpdateCurrent
                    )
                val channelId =
                    applicationContext.getString(R.string.fcm_notification_channel_id)
                // Prefers the app's bundled message sound and falls back to the system default
                // notification sound when that lookup returns null.
                val ringtoneUri =
                    Utils.getRingtoneUri(applicationContext, R.raw.message)
                        ?: RingtoneManager.getDefaultUri(
                            RingtoneManager.TYPE_NOTIFICATION
                        )

                // Because of auto-cancel, tapping the notification removes it. BigTextStyle lets
                // the full body show when the notification is expanded, while the content text
                // shows a single collapsed line.
                val builder = NotificationCompat
                    .Builder(applicationContext, channelId)
                    .setAutoCancel(true)
                    .setShowWhen(true)
                    .setColor(
                        ContextCompat.getColor(applicationContext, R.color.orange3)
                    )
                    .setSmallIcon(R.drawable.ic_tool_bar_logo)
                    .setContentTitle(notifyDataImp.title)
                    .setStyle(
                        NotificationCompat.BigTextStyle().bigText(notifyDataImp.body)
                    )
                    .setContentText(notifyDataImp.body)
                    .setSound(ringtoneUri)
                    .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                    .setContentIntent(pendingIntent)


                // Only DOCUMENT-tagged data whose payload really is a DocumentPayload gets a
                // button. A failed cast yields null and skips it, as do message types other than
                // the two below.
                if (notifyDataImp.tag == NotificationData.Tag.DOCUMENT) {
                    (notifyDataImp.payload as? Payload.DocumentPayload)?.also { documentPayload ->
                        when (documentPayload.document.messageType) {
                            Document.MessageType.HOURS_24 -> {
                                // Both buttons fire the same PendingIntent as the notification
                                // body, so they open MainView with the same extras. Only their
                                // label and icon differ.
                                builder.addAction(
                                    -1,
                                    applicationContext.getString(R.string.push_verification_24_btn),
                                    pendingIntent
                                )
                            }
                            Document.MessageType.HOURS_72 -> {
                                builder.addAction(
                                    R.drawable.ic_contact_bottom_menu,
                                    applicationContext.getString(R.string.push_verification_72_btn),
                                    pendingIntent
                                )
                            }
                            else -> Unit
                        }
                    }
                }
                // Posting with an id that is already shown replaces that notification instead of
                // adding a new one.
                NotificationManagerCompat.from(applicationContext)
                    .notify(notifyId, builder.build())
            }
        }
    }
}
