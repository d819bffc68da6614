/*
 * Holds immutable metadata for a payment method image, plus optional downloaded bytes and an added
 * flag.
 */
package com.valvonix.feature.payment_methods.domain.model

import androidx.compose.runtime.Immutable

@Immutable
data class PaymentMethodImage(
    val type: String? = null,
    val id: String? = null,
    val ownerUuid: String? = null,
    val filename: String? = null,
    val checksum: String? = null,
    val slotId: String? = null,
    val contentLength: String? = null,
    val contentType: String? = null,
    val bucketKey: String? = null,
    val readUrl: String? = null,
    val bytes: ByteArray? = null,
    val isAdded: Boolean? = null,
) {
    /**
     * The data class default would print the byte array by identity; contentToString prints its
     * contents instead, or "null" when absent.
     */
    override fun toString(): String =
        "PaymentMethodImage(type=$type, id=$id, ownerUuid=$ownerUuid, filename=$filename," +
                " checksum=$checksum, slotId=$slotId, contentLength=$contentLength," +
                " contentType=$contentType, bucketKey=$bucketKey, readUrl=$readUrl, bytes=${bytes.contentToString()}," +
                " isAdded=$isAdded)"
}
