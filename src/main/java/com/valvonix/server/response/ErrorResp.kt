/*
 * Maps the error and error_description JSON keys onto two required strings.
 */
package com.valvonix.server.response

import com.google.gson.annotations.SerializedName

data class ErrorResp(
    @SerializedName("error") val error: String,
    @SerializedName("error_description") val errorDescription: String)
