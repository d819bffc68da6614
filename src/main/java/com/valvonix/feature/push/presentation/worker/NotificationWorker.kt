/*
 * Turns a serialized push notification into a posted system notification through WorkManager. The
 * companion builds a one-time request that carries the notification as bytes under
 * "notify_data_bytes_key", needs a network connection and uses linear backoff. When the work runs,
 * it decodes those bytes, stores the notification through the interactor, builds click and dismiss
 * pending intents that carry the same bytes, then posts the notification only if
 * POST_NOTIFICATIONS is granted. Images are fetched with blocking Glide calls on the worker's
 * background thread.
 */
package com.valvonix.feature.push.presentation.worker

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.os.Build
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
import com.valvonix.core.ext.getRingtoneUri
import com.valvonix.domain.push.entity.Notification
import com.valvonix.domain.push.entity.Payload
import com.valvonix.domain.push.interactor.PushNotificationInteractor
import com.valvonix.domain.push.repository.NotificationDataMapper
import com.valvonix.domain.push.repository.remote.raw.Document
import com.valvonix.domain.push.repository.remote.raw.Tag
import com.valvonix.feature.push.presentation.receiver.NotificationDismissReceiver
import com.valvonix.resource.R
import com.bumptech.glide.Glide
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Each run handles the single notification held in its input data.
 */
class NotificationWorker(
    context: Context,
    parameters: WorkerParameters,
) : CoroutineWorker(context, parameters) {

    companion object {
        private const val WORK_TAG = "tag_work_notification"
        const val WORK_NAME_NOTIFICATION = "work_name_notification"

        /**
         * The CONNECTED constraint keeps the work from starting offline, so the image URLs can be
         * fetched. With LINEAR backoff and a 30000 ms base, any retry waits 30 s more each time:
         * 30 s, then 60 s, then 90 s.
         */
        fun builder(
            notification: Notification,
        ): OneTimeWorkRequest {
            val builder = OneTimeWorkRequest.Builder(NotificationWorker::class.java)
            builder.addTag(WORK_TAG)
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
            builder.setConstraints(constraints.build())

            val data = Data.Builder()
            // The same key is read back below when the click and dismiss intents are filled, so
            // the names must stay in step.
            val bytes = NotificationDataMapper.mapNotificationToBytes(notification)
            data.putByteArray("notify_data_bytes_key", bytes)

            builder.setInputData(data.build())
            builder.setBackoffCriteria(
                BackoffPolicy.LINEAR,
                30000L,
                TimeUnit.MILLISECONDS
            )
            return builder.build()
        }
    }

    /**
     * The worker creates the interactor itself, one per worker instance.
     */
    private val pushNotificationInteractor: PushNotificationInteractor = PushNotificationInteractor()

    override suspend fun doWork(): Result {
        handelNotification(inputData)
        // Success, with the input echoed as output, is returned even when decoding failed or the
        // permission was missing.
        return Result.success(inputData)
    }

    private suspend fun handelNotification(inputData: Data) {
        // If the bytes can't be mapped back to a notification, nothing is stored or shown.
        val notification = NotificationDataMapper.mapWorkDataToNotification(inputData) ?: return
        pushNotificationInteractor.addPushNotification(notification)

        // The id lies in 0..9999 and also serves as the click intent's request code, while the
        // dismiss intent gets id + 1. For example, a random value of 0.12345 gives 1234 for the
        // click intent and 1235 for the dismiss intent.
        val notifyId = (Math.random() * 10000).toInt()
        val pendingIntentForClickPush = getPendingIntentForClick(inputData, notifyId)
        val pendingIntentForDismissPush = getPendingIntentForDismissPush(inputData, notifyId + 1)
        val builder = buildNotificationUi(
            notification = notification,
            pendingIntentForClickPush,
            pendingIntentForDismissPush
        )

        val notificationManager =
            NotificationManagerCompat.from(applicationContext)

        // The notification was already stored by the interactor above, so it stays recorded even
        // when this check stops it from being shown.
        if (ContextCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Timber.d("Missing permission POST_NOTIFICATIONS")
            return
        } else {
            notificationManager.notify(
                notifyId,
                builder.build()
            )
        }
    }

    private fun buildNotificationUi(
        notification: Notification,
        pendingIntentForClickPush: PendingIntent?,
        pendingIntentForDismissPush: PendingIntent?
    ): NotificationCompat.Builder {
        val notifyChannelId =
            applicationContext.getString(R.string.fcm_notification_channel_id)

        // If the bundled message sound has no URI, the system default notification sound is used
        // instead.
        var soundUri = applicationContext.getRingtoneUri(R.raw.message)
        if (soundUri == null) {
            soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        }

        // On Android 8 and later, the channel named by this resource controls sound and
        // importance, so the sound and priority set here mainly matter on older versions.
        val builder: NotificationCompat.Builder =
            NotificationCompat.Builder(applicationContext, notifyChannelId)
                .setAutoCancel(true)
                .setShowWhen(true)
                .setColor(ContextCompat.getColor(applicationContext, R.color.orange3))
                .setSmallIcon(R.drawable.ic_tool_bar_logo)
                .setContentTitle(notification.title)
                .setStyle(NotificationCompat.BigTextStyle().bigText(notification.body))
                .setContentText(notification.body)
                .setSound(soundUri)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setContentIntent(
                    pendingIntentForClickPush
                )
                .setDeleteIntent(pendingIntentForDismissPush)

        // An empty URL skips the network fetch, and a failed fetch just leaves the large icon
        // unset.
        if (notification.largeIconUrl.isNotEmpty()) {
            val bitmap = loadBitmapSync(applicationContext, notification.largeIconUrl)
            if (bitmap != null) {
                builder.setLargeIcon(bitmap)
            }
        }

        // A builder holds one style, so this picture style replaces the BigTextStyle set above.
        if (notification.bigPictureUrl.isNotEmpty()) {
            val bitmap = loadBitmapSync(applicationContext, notification.bigPictureUrl)
            builder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(bitmap))
        }
        // Action buttons are added only for DOCUMENT notifications whose payload is a
        // DocumentPayload. Both buttons reuse the click intent, so pressing one opens the app the
        // same way as tapping the notification.
        if (notification.tag == Tag.DOCUMENT) {
            (notification.payload as? Payload.DocumentPayload)?.let {
                when (it.document.messageType) {
                    Document.MessageType.HOURS_24 -> {
                        builder.addAction(
                            -1,
                            applicationContext.getString(R.string.push_verification_24_btn),
                            pendingIntentForClickPush
                        )
                    }
                    Document.MessageType.HOURS_72 -> {
                        builder.addAction(
                            R.drawable.ic_contact_bottom_menu,
                            applicationContext.getString(R.string.push_verification_72_btn),
                            pendingIntentForClickPush
                        )
                    }
                    else -> {}
                }
            }
        }
        return builder
    }

    private fun getPendingIntentForClick(inputData: Data, id: Int): PendingIntent {
        // This is the launcher intent of the package "com.valvonix", and it receives the raw
        // notification bytes plus the id the notification was posted with.
        val rocketIntent: Intent? =
            applicationContext.packageManager.getLaunchIntentForPackage("com.valvonix")

        rocketIntent?.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        rocketIntent?.putExtras(
            bundleOf(
                "notify_data_bytes_key" to inputData.getByteArray(
                    "notify_data_bytes_key"
                ),
                "notify_id" to id
            )
        )
        // From Android 12 (S) a PendingIntent must declare its mutability, and here it is created
        // mutable. Older versions get FLAG_UPDATE_CURRENT alone.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                applicationContext,
                id,
                rocketIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
        } else {
            PendingIntent.getActivity(
                applicationContext,
                id,
                rocketIntent, PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    /**
     * The delete intent is an explicit broadcast to NotificationDismissReceiver. It carries the
     * same bytes so the receiver can tell which notification was swiped away.
     */
    private fun getPendingIntentForDismissPush(inputData: Data, id: Int): PendingIntent {
        val deleteIntent =
            Intent(
                applicationContext,
                NotificationDismissReceiver::class.java
            ).also { intent ->
                intent.action = "com.valvonix.NOTIFICATION_DISMISS"
                intent.putExtras(
                    bundleOf(
                        "notify_data_bytes_key" to inputData.getByteArray(
                            "notify_data_bytes_key"
                        )
                    )
                )
            }

        // FLAG_UPDATE_CURRENT refreshes the extras when a pending intent with the same request
        // code and intent already exists.
        return PendingIntent.getBroadcast(
            applicationContext, id, deleteIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * submit().get() blocks until Glide has the bitmap. That is allowed here because the call runs
     * on the worker's background thread and not the main thread.
     */
    private fun loadBitmapSync(context: Context, url: String): Bitmap? {
        return try {
            Glide.with(context)
                .asBitmap()
                .load(url)
                .submit()
                .get()
        } catch (e: Exception) {
            // Any load failure, such as a bad URL or a network error, is logged and turned into a
            // null bitmap, so the notification is still built.
            Timber.d("loadBitmapSync error: $e")
            null
        }
    }
}
