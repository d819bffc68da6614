/*
 * Converts a server image entry into the domain PaymentMethodImage, copying its metadata and
 * attaching the bytes and added flag that the caller supplies.
 */
@file:JvmName("PaymentMethodImageKt")

package com.valvonix.feature.payment_methods.domain.model

import com.valvonix.feature.common.ca.data.server.response.payment_methods.PaymentMethodsImagesResponse

/**
 * Type and id come from the entry itself; every other metadata field is read from its attributes.
 */
fun PaymentMethodsImagesResponse.Data.Image.map(bytes: ByteArray, isAdded: Boolean?): PaymentMethodImage {
    return PaymentMethodImage(
        type = type,
        id = id,
        ownerUuid = attributes.ownerUuid,
        filename = attributes.filename,
        checksum = attributes.checksum,
        slotId = attributes.slotId,
        contentLength = attributes.contentLength,
        contentType = attributes.contentType,
        bucketKey = attributes.bucketKey,
        readUrl = attributes.readUrl,
        bytes = bytes,
        isAdded = isAdded
    )
}
