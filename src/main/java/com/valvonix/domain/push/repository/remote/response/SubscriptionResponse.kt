/*
 * Models a subscription response as nested Parcelable records that Gson maps from JSON: a data
 * wrapper holding a typed record with its id and attributes.
 */
package com.valvonix.domain.push.repository.remote.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubscriptionResponse(
    val data: SubscriptionRequestData
) : Parcelable {

    /**
     * Kotlin callers that omit type get "subscriptions".
     */
    @Parcelize
    data class SubscriptionRequestData(
        val type: String = "subscriptions",
        val id: String,
        val attributes: SubscriptionRequestAttributes
    ) : Parcelable

    /**
     * Gson reads deviceId and userUid from the device_id and user_uid keys, and the other fields
     * from keys named as the fields.
     */
    @Parcelize
    data class SubscriptionRequestAttributes(
        @SerializedName("device_id") val deviceId: String,
        @SerializedName("user_uid") val userUid: String,
        val endpoint: String,
        val lang: String,
        val timezone: String
    ) : Parcelable

}
