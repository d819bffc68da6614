/*
 * Lists the review states an identity document can be in.
 */
package com.valvonix.domain.user.domain.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
enum class DocumentConformState(val label: String) : Parcelable {
    /**
     * SerializedName maps each lowercase JSON string to its constant for Gson; label holds the
     * same string for use in code.
     */
    @SerializedName("accepted") Accepted(label = "accepted"),
    @SerializedName("review") Review(label = "review"),
    @SerializedName("rejected") Rejected(label = "rejected"),
    @SerializedName("revoked") Revoked(label = "revoked"),
    @SerializedName("cancelled") Cancelled(label = "cancelled")
}
