/*
 * Gson-mapped error body holding one nullable errors string.
 */
package com.valvonix.feature.common.ca.data.server.response

import com.google.gson.annotations.SerializedName

data class ArchiveTradingErrorResp(
    @SerializedName("errors")
    val errors: String?,
)
