/*
 * Maps a nested JSON error body, read by Gson, to per-field validation messages for a user.
 */
package com.valvonix.core.network.response

import com.google.gson.annotations.SerializedName

data class ErrorsRespModel2(val errors: ErrorsData) {
    data class ErrorsData(val data: ErrorData) {
        data class ErrorData(val attributes: ErrorAttributes) {
            data class ErrorAttributes(val user: ErrorUser) {
                /**
                 * The JSON key phone_number fills phone, and either list stays null when its key
                 * is absent.
                 */
                data class ErrorUser(val email: List<String>?, @SerializedName("phone_number") val phone: List<String>?)
            }
        }
    }
}
