/*
 * Turns push data from Firebase messages, Intent extras and WorkManager Data into Notification
 * entities, and turns a Notification into Gson JSON bytes. Firebase data maps are read as JSON
 * into NotificationRaw, then mapped to a Notification. In that step the payload string is decoded
 * into a Payload subtype chosen by Tag. The Intent and Data readers expect Gson JSON of a
 * Notification under "notify_data_bytes_key", the same form that mapNotificationToBytes produces.
 */
package com.valvonix.domain.push.repository

import android.content.Intent
import androidx.work.Data
import com.valvonix.domain.push.entity.Notification
import com.valvonix.domain.push.entity.Payload
import com.valvonix.domain.push.repository.remote.raw.Account
import com.valvonix.domain.push.repository.remote.raw.Document
import com.valvonix.domain.push.repository.remote.raw.FinanceOperation
import com.valvonix.domain.push.repository.remote.raw.NotificationRaw
import com.valvonix.domain.push.repository.remote.raw.Tag
import com.valvonix.domain.push.repository.remote.raw.VerifyDocument
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

object NotificationDataMapper {
    /**
     * Returns null only for malformed JSON (JsonSyntaxException), so callers can fall back to
     * other sources.
     */
    private fun mapNotificationJsonToNotification(json: String): Notification? {
        try {
            return Gson().fromJson(json, Notification::class.java)
        } catch (ex: JsonSyntaxException) {
            Timber.d("mapWorkJsonToNotification error: $ex")
        }
        return null
    }

    /**
     * campaignId comes from the message's notification block, not from the data map, so it is
     * passed in separately. Null icon URLs become "".
     */
    private fun mapNotificationRawToNotification(notificationRaw: NotificationRaw, campaignId: String?): Notification {
        return Notification(
            payload = mapPayloadRawToPayload(notificationRaw.tag, notificationRaw.payloadRaw),
            title = notificationRaw.title,
            body = notificationRaw.body,
            tag = notificationRaw.tag,
            campaignId = campaignId,
            actionUrl = notificationRaw.actionUrl,
            inboxMsgUid = mapPayloadRawToInboxMsgUid(notificationRaw.payloadRaw),
            largeIconUrl = "" + (notificationRaw.largeIconUrl ?: ""),
            bigPictureUrl = "" + (notificationRaw.bigPictureUrl ?: ""),
        )
    }

    /**
     * Yields "" when the payload is null, is not a JSON object, or lacks the key. For example,
     * {"inbox_msg_uid":"a1"} gives "a1", while a bare ARTICLE payload "42" throws JSONException
     * and gives "".
     */
    private fun mapPayloadRawToInboxMsgUid(payloadRaw: String?): String {
        return if (payloadRaw != null) {
            try {
                JSONObject(payloadRaw).getString("inbox_msg_uid")
            } catch (je: JSONException) {
                Timber.d("mapPayloadRawToInboxMsgUid error: $je")
                ""
            }
        } else null ?: ""
    }

    /**
     * Each branch falls back to UnprocessedPayload when parsing fails or Gson returns null (as it
     * does for null or empty input), so a Payload is returned in every case and it carries the
     * inbox uid.
     */
    private fun mapPayloadRawToPayload(tag: Tag?, payloadJson: String?): Payload {
        val inboxMsgUid = mapPayloadRawToInboxMsgUid(payloadJson)

        return when(tag) {
            Tag.TRADE_WARNING, Tag.FINANCIAL_OPERATION -> {
                try {
                    Gson().fromJson(payloadJson, FinanceOperation::class.java)?.let {
                        Payload.FinOperation(it, inboxMsgUid)
                    } ?: Payload.UnprocessedPayload(inboxMsgUid)
                } catch (ex: JsonSyntaxException) {
                    Payload.UnprocessedPayload(inboxMsgUid)
                }
            }

            Tag.DOCUMENT -> {
                try {
                    Gson().fromJson(payloadJson, Document::class.java)?.let {
                        Payload.DocumentPayload(it, inboxMsgUid)
                    } ?: Payload.UnprocessedPayload(inboxMsgUid)
                } catch (ex: JsonSyntaxException) {
                    Payload.UnprocessedPayload(inboxMsgUid)
                }
            }
            Tag.VERIFICATION -> {
                try {
                    Gson().fromJson(payloadJson, VerifyDocument::class.java)?.let {
                        Payload.VerDoc(it, inboxMsgUid)
                    } ?: Payload.UnprocessedPayload(inboxMsgUid)
                } catch (ex: JsonSyntaxException) {
                    Payload.UnprocessedPayload(inboxMsgUid)
                }
            }

            Tag.ARTICLES -> {
                try {
                    // optString turns a numeric id into text, so {"id":42} and {"id":"42"} both
                    // give OnePost(42). A missing id gives "", which toLongOrNull turns into null.
                    payloadJson?.let { JSONObject(it) }?.optString("id")?.toLongOrNull()?.let {
                        Payload.OnePost(it, inboxMsgUid)
                    } ?: Payload.UnprocessedPayload(inboxMsgUid)
                } catch (ex: NumberFormatException) {
                    Payload.UnprocessedPayload(inboxMsgUid)
                } catch (ex: JSONException) {
                    Payload.UnprocessedPayload(inboxMsgUid)
                }
            }
            Tag.ARTICLE -> {
                try {
                    // Here the whole payload is the id, e.g. "42" becomes OnePost(42). Text that
                    // is not a number throws NumberFormatException.
                    payloadJson?.toLong()?.let {
                        Payload.OnePost(it, inboxMsgUid)
                    } ?: Payload.UnprocessedPayload(inboxMsgUid)
                } catch (ex: NumberFormatException) {
                    Payload.UnprocessedPayload(inboxMsgUid)
                }
            }
            Tag.ACCOUNT_GROUP_REQUEST -> {
                try {
                    Gson().fromJson(payloadJson, Account::class.java)?.let {
                        Payload.AccountPayload(it, inboxMsgUid)
                    } ?: Payload.UnprocessedPayload(inboxMsgUid)
                } catch (ex: JsonSyntaxException) {
                    Payload.UnprocessedPayload(inboxMsgUid)
                }
            }
            else -> {
                // Also reached for a null tag, which is what any unrecognised tag string maps to.
                Payload.UnprocessedPayload(inboxMsgUid)
            }
        }
    }

    private fun mapTagRawToTag(tagRaw: String?): Tag? {
        // Matches enum names without regard to case, so "document" finds Tag.DOCUMENT. Null or
        // unknown text gives null.
        return Tag.values().firstOrNull { it.name.lowercase() == tagRaw?.lowercase() }
    }

    private fun parseCampaignId(txt: String?): String? {
        // For example, "campaign_collapse_key_77" gives "77". Text without the prefix is returned
        // unchanged.
        return txt?.removePrefix("campaign_collapse_key_")
    }

    fun mapIntentToNotification(intent: Intent?): Notification? {
        // The serialized Notification takes priority. Separate extras are read only when this key
        // is absent or its JSON does not parse.
        val notificationBytes = intent?.extras?.getByteArray("notify_data_bytes_key")
        val ownDataNotify = notificationBytes?.let {
            mapNotificationJsonToNotification(String(it))
        }

        val notifyByRemote = if (ownDataNotify == null) {
            val tag = intent?.extras?.getString("tag")?.let { mapTagRawToTag(it) }
            val payloadJson = intent?.extras?.getString("payload")
            val campaignId = intent?.extras?.getString("gcm.n.analytics_data")
            val actionUrl = intent?.extras?.getString("action_url")
            // Extras with neither a known tag nor a non-empty action_url give null. Title and body
            // are not present in these extras, so they stay null.
            if (tag != null || !actionUrl.isNullOrEmpty()) {
                Notification(
                    payload = mapPayloadRawToPayload(tag, payloadJson),
                    tag = tag,
                    campaignId = campaignId,
                    actionUrl = actionUrl,
                    inboxMsgUid = mapPayloadRawToInboxMsgUid(payloadJson),
                    title = null,
                    body = null,
                    largeIconUrl = "",
                    bigPictureUrl = "",
                )
            } else null
        } else null

        return ownDataNotify ?: notifyByRemote
    }

    fun mapNotificationToBytes(notification: Notification): ByteArray {
        return Gson().toJson(notification).toByteArray()
    }

    fun mapRemoteMessageToNotification(remoteMessage: RemoteMessage): Notification? {
        var rawMap: String? = null
        try {
            // The data map is turned into a JSON string so Gson can fill NotificationRaw's fields
            // from its keys.
            rawMap = JSONObject(remoteMessage.data).toString()
        } catch (ex: JsonParseException) { }

        val rawNotification: NotificationRaw? = rawMap?.let {
            var raw: NotificationRaw? = null
            try {
                raw = Gson().fromJson(rawMap, NotificationRaw::class.java)
            } catch (ex: JsonSyntaxException) { }
            return@let raw
        }
        val campaignId = remoteMessage.notification?.tag?.let { parseCampaignId(it) }
        // Stays null when the data map could not be parsed. The title and body copies below then
        // also leave it null.
        var notification = rawNotification?.let { mapNotificationRawToNotification(it, campaignId) }

        val title: String? = remoteMessage.notification?.title?.let {
            // The data map's title wins. The notification block's title is used only when the data
            // title is empty and the block's title is not.
            if (rawNotification?.title.isNullOrEmpty() && it.isNotEmpty()) it
            else null
        }
        notification = title?.let { notification?.copy(title = it) } ?: notification

        val body: String? = remoteMessage.notification?.body?.let {
            if (rawNotification?.body.isNullOrEmpty() && it.isNotEmpty()) it
            else null
        }
        notification = body?.let { notification?.copy(body = it) } ?: notification

        return notification
    }

    fun mapWorkDataToNotification(workerData: Data): Notification? {
        // Null when the key is missing or the stored JSON is malformed.
        return workerData.getByteArray("notify_data_bytes_key")?.let {
            mapNotificationJsonToNotification(String(it))
        }
    }
}
