/*
 * Collects error details from the errors key, plus an optional errors_tree value kept as a plain
 * string.
 */
package com.valvonix.server.response

import com.google.gson.annotations.SerializedName

data class ErrorsResp(
    @SerializedName("errors") val errors: List<ErrorRespDetail>,
    @SerializedName("errors_tree") val errorTree: String?)
