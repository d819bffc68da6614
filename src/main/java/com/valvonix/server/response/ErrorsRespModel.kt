/*
 * Reads the errors key as one nullable string rather than a list.
 */
package com.valvonix.server.response

import com.google.gson.annotations.SerializedName

data class ErrorsRespModel(
    @SerializedName("errors") val errors: String?
)
