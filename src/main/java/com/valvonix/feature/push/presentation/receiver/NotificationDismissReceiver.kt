/*
 * Receives the broadcast sent when a push notification is dismissed, maps its intent back into
 * notification data, and reports a dismiss analytics event keyed by the inbox message UID.
 */
package com.valvonix.feature.push.presentation.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.collection.arrayMapOf
import com.valvonix.domain.analytics.data.AnalyticsEvent
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor
import com.valvonix.domain.push.repository.NotificationDataMapper

/**
 * Action string the receiver matches; intents carrying any other action, or a null intent, are
 * ignored.
 */
const val ACTION_FOR_DISMISS_PUSH = "com.valvonix.NOTIFICATION_DISMISS"

internal class NotificationDismissReceiver : BroadcastReceiver(){
    override fun onReceive(context: Context?, intent: Intent?) {
        if (ACTION_FOR_DISMISS_PUSH == intent?.action) {
            val notification = NotificationDataMapper.mapIntentToNotification(intent)

            // No event is sent when mapping yields null or the notification has no inbox UID, so
            // such dismissals go unrecorded.
            notification?.inboxMsgUid?.let {
                AnalyticsInteractor.sendEvent(
                    AnalyticsEvent.NOTIFICATION_DISMISS_CUSTOM,
                    params = arrayMapOf("inbox_message_uid" to it)
                )
            }
        }
    }
}
