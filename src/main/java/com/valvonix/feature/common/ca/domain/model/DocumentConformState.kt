/*
 * Lists document states, where Gson maps each JSON string to a constant via SerializedName and
 * label repeats that same string.
 */
package com.valvonix.feature.common.ca.domain.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize lets a state travel inside Bundles and Intents.
 */
@Parcelize
enum class DocumentConformState(val label: String) : Parcelable {
    @SerializedName("accepted")
    Accepted("accepted"),

    @SerializedName("review")
    Review("review"),

    @SerializedName("rejected")
    Rejected("rejected"),

    @SerializedName("revoked")
    Revoked("revoked"),

    @SerializedName("cancelled")
    Cancelled("cancelled");
}
