/*
 * Gson model for payment types returned by the server, grouped under an otherwise empty outer
 * class.
 */
package com.valvonix.feature.common.ca.data.server.response.payment_methods

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

class PaymentTypesResponse {

    /**
     * Parcelize lets a Type travel through Android Bundles; iconsUrl is nullable, so callers must
     * handle absent icons.
     */
    @Parcelize
    data class Type(
        @SerializedName("id") val id: String,
        @SerializedName("label") val label: String,
        @SerializedName("icons") val iconsUrl: List<String>?,
        @SerializedName("verification_required") val verificationRequired: Boolean,
    ) : Parcelable

}
