/*
 * Builds a request body that lists file metadata for payment-method images, one type-tagged data
 * entry per UploadUrl, kept in input order.
 */
package com.valvonix.feature.common.ca.data.server.request.payment_methods

import com.google.gson.annotations.SerializedName

data class PaymentCreateUploadUrlsRequest(
    val data: List<Data>
) {

    data class Data(
        val type: String = "payment_method_images",
        val attributes: UploadUrl
    ) {

        data class UploadUrl(
            @SerializedName("slot_id") val slotId: String,
            @SerializedName("checksum") val checksum: String,
            @SerializedName("content_type") val contentType: String = "application/octet-stream",
            @SerializedName("filename") val fileName: String,
            @SerializedName("content_length") val contentLength: Long,
            @Transient val bytes: ByteArray
        )
    }

    /**
     * An empty input list maps to a request whose data list is empty.
     */
    companion object {
        // The file bytes are replaced with a single zero byte in the request
        fun List<Data.UploadUrl>.map() = PaymentCreateUploadUrlsRequest(
            map { uploadUrl -> Data(attributes = uploadUrl.copy(bytes = byteArrayOf(0))) }
        )
    }
}
