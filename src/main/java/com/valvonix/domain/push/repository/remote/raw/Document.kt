/*
 * Document data of a push. Gson maps "24_hours" and "72_hours" to the enum and reads any other
 * value as null.
 */
package com.valvonix.domain.push.repository.remote.raw

import com.google.gson.annotations.SerializedName

data class Document(
    @SerializedName("message_type") val messageType: MessageType?,
) {
    enum class MessageType {
        @SerializedName("24_hours") HOURS_24,
        @SerializedName("72_hours") HOURS_72,
    }
}
