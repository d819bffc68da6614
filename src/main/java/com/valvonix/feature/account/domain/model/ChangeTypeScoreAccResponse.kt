/*
 * Describes the JSON reply to an account group change request. Gson maps it into a wrapper holding
 * an optional error string and a data object whose "table" carries the request id, the current and
 * requested group names, and the status.
 */
package com.valvonix.feature.account.domain.model

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 1)
data class ChangeTypeScoreAccResponse(
    @SerializedName("data") val data: Data,
    @SerializedName("error") val err: String? = null,
) {
    @StabilityInferred(parameters = 1)
    data class Data(
        @SerializedName("table") val data: Table
    )

    @StabilityInferred(parameters = 1)
    data class Table(
        @SerializedName("request_id")           val requestId: Long,
        @SerializedName("current_group_name")   val currentGroupName: String,
        @SerializedName("requested_group_name") val requestedGroupName: String,
        @SerializedName("status")               val status: String
    )
}
