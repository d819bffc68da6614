/*
 * Converts API response wrappers into Notification domain objects, passing all three timestamps
 * through DateTimeInteractor.mapToDate. Paging responses map each item with mapToNotification.
 * List responses carry untyped attributes, so each item is cast first.
 */
package com.valvonix.domain.notifications.repository.remote

import com.valvonix.domain.base.data.DataItemResponse
import com.valvonix.domain.base.data.DataListResponse
import com.valvonix.domain.base.data.DataPagingResponse
import com.valvonix.domain.notifications.data.NotificationAttribute
import com.valvonix.feature.notifications.domain.entiry.Notification
import com.valvonix.domain.util.interactor.DateTimeInteractor

/**
 * The id comes from the item wrapper, and every other field comes from its attributes.
 */
fun DataItemResponse<NotificationAttribute>.mapToNotification(): Notification = Notification(
    id = id,
    title = attributes.title,
    body = attributes.body,
    created = DateTimeInteractor.mapToDate(attributes.createdAt),
    updated = DateTimeInteractor.mapToDate(attributes.updatedAt),
    read = DateTimeInteractor.mapToDate(attributes.readAt),
    actionUrl = attributes.actionUrl
)

// Items whose attributes are not notification attributes are skipped
fun DataListResponse.mapToListNotifications(): List<Notification> = data.mapNotNull {
    val notificationAttribute = it.attributes as? NotificationAttribute
    // For example, a list of three items where one has attributes of another type yields two
    // notifications.
    notificationAttribute?.let { notAttr ->
        Notification(
            id = it.id,
            title = notAttr.title,
            body = notAttr.body,
            created = DateTimeInteractor.mapToDate(notAttr.createdAt),
            updated = DateTimeInteractor.mapToDate(notAttr.updatedAt),
            read = DateTimeInteractor.mapToDate(notAttr.readAt),
            actionUrl = notAttr.actionUrl
        )
    }
}

/**
 * The output keeps the order of data, and an empty page gives an empty list.
 */
fun DataPagingResponse<NotificationAttribute>.mapToNotifications(): List<Notification> =
    data.map { it.mapToNotification() }
