/*
 * Converts notification API responses into Notification entities, for paged responses, single
 * items and untyped list responses.
 */
package com.valvonix.feature.notifications.domain.repository.remote

import com.valvonix.domain.base.data.DataItemResponse
import com.valvonix.domain.base.data.DataListResponse
import com.valvonix.domain.base.data.DataPagingResponse
import com.valvonix.domain.notifications.data.NotificationAttribute
import com.valvonix.domain.util.interactor.DateTimeInteractor
import com.valvonix.feature.notifications.domain.entiry.Notification

/**
 * Maps the page's data items in order, so the result has exactly one notification per item.
 */
fun DataPagingResponse<NotificationAttribute>.mapToNotifications() = data.map {
    it.mapToNotification()
}

/**
 * All three timestamps go through the same date mapper, and actionUrl is kept as it is.
 */
fun DataItemResponse<NotificationAttribute>.mapToNotification() = Notification(
    id = id,
    title = attributes.title,
    body = attributes.body,
    read = DateTimeInteractor.mapToDate(attributes.readAt),
    created = DateTimeInteractor.mapToDate(attributes.createdAt),
    updated = DateTimeInteractor.mapToDate(attributes.updatedAt),
    actionUrl = attributes.actionUrl,
)

// Items whose attributes are not notification attributes are skipped
fun DataListResponse.mapToListNotifications(): List<Notification> = data.mapNotNull {
    (it.attributes as? NotificationAttribute)?.let { attr ->
        Notification(
            id = it.id,
            title = attr.title,
            body = attr.body,
            read = DateTimeInteractor.mapToDate(attr.readAt),
            created = DateTimeInteractor.mapToDate(attr.createdAt),
            updated = DateTimeInteractor.mapToDate(attr.updatedAt),
            actionUrl = attr.actionUrl,
        )
    }
}
