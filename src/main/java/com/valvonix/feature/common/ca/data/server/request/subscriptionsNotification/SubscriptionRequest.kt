/*
 * Request body for a notification subscription, nested as data and then attributes, so Gson
 * produces JSON shaped like {data:{attributes:{...},type}}. The same object can also cross Android
 * Parcels. Each level writes its own fields and delegates to the level below, and each CREATOR
 * reads them back in exactly that order, so a writer and its reader must change together.
 */
package com.valvonix.feature.common.ca.data.server.request.subscriptionsNotification

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class SubscriptionRequest(
    val data: SubscriptionRequestData
) : Parcelable {
    fun toJson(): String = Gson().toJson(this, SubscriptionRequest::class.java)

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes nothing of its own, so the parcel holds only the data fields, which
        // createFromParcel below reads straight back.
        data.writeToParcel(parcel, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionRequest> = object : Parcelable.Creator<SubscriptionRequest> {
            override fun createFromParcel(parcel: Parcel) = SubscriptionRequest(
                SubscriptionRequestData.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<SubscriptionRequest?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun fromJson(json: String): SubscriptionRequest = Gson().fromJson(json, SubscriptionRequest::class.java)
    }


    data class SubscriptionRequestData(
        val attributes: SubscriptionRequestAttributes,
        val type: String = "subscriptions"
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            attributes.writeToParcel(dest, flags)
            // Written after the five attribute strings and read back from that same position.
            dest.writeString(type)
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<SubscriptionRequestData> {
                override fun createFromParcel(parcel: Parcel) =
                    SubscriptionRequestData(
                        SubscriptionRequestAttributes.CREATOR.createFromParcel(parcel),
                        parcel.readString()!!
                    )

                override fun newArray(size: Int): Array<SubscriptionRequestData?> = arrayOfNulls(size)
            }
        }
    }

    data class SubscriptionRequestAttributes(
        @SerializedName("device_token") val fcmToken: String,
        @SerializedName("device_id") val deviceId: String,
        val platform: String = "GCM",
        val timezone: String = "UTC+03:00",
        val locale: String
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.run {
                writeString(fcmToken)
                writeString(deviceId)
                writeString(platform)
                writeString(timezone)
                writeString(locale)
            }
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<SubscriptionRequestAttributes> = object : Parcelable.Creator<SubscriptionRequestAttributes> {
                override fun createFromParcel(parcel: Parcel) =
                    SubscriptionRequestAttributes(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!
                    )

                override fun newArray(size: Int): Array<SubscriptionRequestAttributes?> = arrayOfNulls(size)
            }
        }
    }
}
