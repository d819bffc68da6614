/*
 * Gson model of a server response whose top-level "data" array holds image records, each with a
 * type, an id and Attributes carrying owner, file, storage and read-URL details; the outer class
 * only groups the nested types.
 */
package com.valvonix.feature.common.ca.data.server.response.payment_methods

import com.google.gson.annotations.SerializedName

class PaymentMethodsImagesResponse {

    data class Data(
        @SerializedName("data")
        val data: List<Image>
    ) {
        data class Image(
            val type: String,
            val id: String,
            val attributes: Attributes
        ) {
            /**
             * Every metadata value, including content_length, is a String, so any numeric use
             * needs parsing by the caller.
             */
            data class Attributes(
                @SerializedName("owner_uuid")
                val ownerUuid: String,
                val filename: String,
                val checksum: String,
                @SerializedName("slot_id")
                val slotId: String,
                @SerializedName("content_length")
                val contentLength: String,
                @SerializedName("content_type")
                val contentType: String,
                @SerializedName("bucket_key")
                val bucketKey: String,
                @SerializedName("read_url")
                val readUrl: String
            )
        }
    }
}
