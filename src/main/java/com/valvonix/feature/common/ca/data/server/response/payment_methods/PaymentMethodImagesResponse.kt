/*
 * Models a JSON response whose data array lists image entries, each with an id, a type and a
 * nested attributes object. Every property names its snake_case JSON key through SerializedName,
 * so Gson maps the fields by those keys.
 */
package com.valvonix.feature.common.ca.data.server.response.payment_methods

import com.google.gson.annotations.SerializedName

class PaymentMethodImagesResponse {
    data class Data(
        @SerializedName("data") val data: List<Images>
    ) {
        data class Images(
            @SerializedName("id") val id: String,
            @SerializedName("type") val type: String,
            @SerializedName("attributes") val attributes: Attributes
        ) {
            data class Attributes(
                @SerializedName("owner_uuid") val ownerUuid: String,
                @SerializedName("filename") val filename: String,
                @SerializedName("checksum") val checksum: String,
                @SerializedName("slot_id") val slotId: String,
                @SerializedName("content_length") val contentLength: Long,
                @SerializedName("content_type") val contentType: String,
                @SerializedName("bucket_key") val bucketKey: String,
                @SerializedName("upload_url") val uploadUrl: String
            )
        }
    }
}
