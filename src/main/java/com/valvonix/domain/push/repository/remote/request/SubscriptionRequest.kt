/*
 * Models a push-subscription request body as nested Parcelable data classes, with Gson field names
 * mapping the token and device id to snake_case keys.
 */
package com.valvonix.domain.push.repository.remote.request

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubscriptionRequest(val data: SubscriptionRequestData) : Parcelable {

    @Parcelize
    data class SubscriptionRequestData(
            val attributes: SubscriptionRequestAttributes,
            val type: String = "subscriptions"
    ) : Parcelable

    /**
     * Platform and timezone fall back to fixed strings unless the caller passes others; locale has
     * no default and must be supplied.
     */
    @Parcelize
    data class SubscriptionRequestAttributes(
            @SerializedName("device_token") val fcmToken: String,
            @SerializedName("device_id") val deviceId: String,
            val platform: String = "GCM",
            val timezone: String = "UTC+03:00",
            val locale: String
    ) : Parcelable
}
