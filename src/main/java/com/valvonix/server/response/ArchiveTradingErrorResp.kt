/*
 * Carries the errors key as a single nullable string, not a list.
 */
package com.valvonix.server.response

import com.google.gson.annotations.SerializedName

data class ArchiveTradingErrorResp(
    @SerializedName("errors")
    val errors: String?
)
