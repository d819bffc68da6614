/*
 * Body of the subscription reply, with the same data and attributes nesting as the request but its
 * own fields: an id beside type, and attributes holding the device id plus user_uid, endpoint and
 * lang. Like the request, it round-trips through Parcels. Each level writes its fields and then
 * delegates, and the CREATOR reads mirror that order.
 */
package com.valvonix.feature.common.ca.data.server.request.subscriptionsNotification

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SubscriptionResponse(
    val data: SubscriptionRequestData
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        data.writeToParcel(dest, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionResponse> = object : Parcelable.Creator<SubscriptionResponse> {
            override fun createFromParcel(parcel: Parcel) = SubscriptionResponse(
                SubscriptionRequestData.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<SubscriptionResponse?> = arrayOfNulls(size)
        }
    }

    /**
     * Shares its simple name with the request's nested class, and each is reached through its own
     * outer class, as in the CREATOR above.
     */
    data class SubscriptionRequestData(
        val type: String = "subscriptions",
        val id: String,
        val attributes: SubscriptionRequestAttributes
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.run {
                // Here type and id are written before the attribute strings, the reverse of the
                // request's layout, so the parcels of the two classes are not interchangeable.
                writeString(type)
                writeString(id)
                attributes.writeToParcel(dest, flags)
            }
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<SubscriptionRequestData> = object : Parcelable.Creator<SubscriptionRequestData> {
                override fun createFromParcel(parcel: Parcel) =
                    SubscriptionRequestData(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        SubscriptionRequestAttributes.CREATOR.createFromParcel(parcel)
                    )

                override fun newArray(size: Int): Array<SubscriptionRequestData?> = arrayOfNulls(size)
            }
        }
    }

    data class SubscriptionRequestAttributes(
        @SerializedName("device_id") val deviceId: String,
        @SerializedName("user_uid") val userUid: String,
        val endpoint: String,
        val lang: String,
        val timezone: String
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.run {
                writeString(deviceId)
                writeString(userUid)
                writeString(endpoint)
                writeString(lang)
                writeString(timezone)
            }
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<SubscriptionRequestAttributes> = object : Parcelable.Creator<SubscriptionRequestAttributes> {
                // Reads the five strings in declaration order, matching writeToParcel; any null
                // string throws NullPointerException through !!.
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
