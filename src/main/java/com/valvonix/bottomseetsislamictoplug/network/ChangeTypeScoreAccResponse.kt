/*
 * Gson model of the change-request reply, where the request details sit two levels down under
 * data.table, next to an optional error string.
 */
package com.valvonix.bottomseetsislamictoplug.network

import com.google.gson.annotations.SerializedName

data class ChangeTypeScoreAccResponse(
    @SerializedName("data") val data: Data,
    @SerializedName("error") val err: String? = null
) {
    data class Data(
        @SerializedName("table") val data: Table
    )

    /**
     * The status field keeps the server's raw string, and no values are mapped here.
     */
    data class Table(
        @SerializedName("request_id") val requestId: Long,
        @SerializedName("current_group_name") val currentGroupName: String,
        @SerializedName("requested_group_name") val requestedGroupName: String,
        @SerializedName("status") val status: String
    )
}
