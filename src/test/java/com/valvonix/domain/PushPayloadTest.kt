/*
 * Round-trips a notification with a document payload through the WorkManager Data form the worker
 * reads: the mapper turns it into bytes under one key and back, and the result must equal the
 * original.
 */
package com.valvonix.domain

import androidx.work.Data
import com.valvonix.domain.push.entity.Notification
import com.valvonix.domain.push.entity.Payload
import com.valvonix.domain.push.repository.NotificationDataMapper
import com.valvonix.domain.push.repository.remote.raw.Document
import com.valvonix.domain.push.repository.remote.raw.Tag
import org.junit.Assert.assertEquals
import org.junit.Test

/** A push handed from the messaging service to NotificationWorker keeps its typed payload (PayloadAdapter's "type"). */
class PushPayloadTest {

    @Test
    fun documentPayloadSurvivesWorkerHandOver() {
        val notification = Notification(
            payload = Payload.DocumentPayload(Document(Document.MessageType.HOURS_72), "uid-1"),
            title = "title", body = "body", tag = Tag.DOCUMENT, campaignId = null, actionUrl = null,
            inboxMsgUid = "uid-1", largeIconUrl = "", bigPictureUrl = "",
        )
        // The key must be the one mapWorkDataToNotification reads back; under another key the
        // worker would have nothing to decode.
        val workData = Data.Builder()
            .putByteArray("notify_data_bytes_key", NotificationDataMapper.mapNotificationToBytes(notification))
            .build()

        assertEquals(notification, NotificationDataMapper.mapWorkDataToNotification(workData))
    }
}
