/*
 * Maps numeric image upload error codes to string resources, where only 422 has a specific
 * message.
 */
package com.valvonix.feature.payment_methods.domain.model

import androidx.annotation.StringRes
import com.valvonix.resource.R

enum class ErrorUploadImageList(
    val errorCode: Int,
    @StringRes val errorText: Int
) {
    LIMIT_EXCEEDED(422, R.string.pm_error_limit_20_pictures);

    companion object {
        /**
         * Unknown codes, such as 500, fall back to the generic no-server-message string.
         */
        fun map(code: Int): Int {
            return values().find { it.errorCode == code }?.errorText
                ?: com.valvonix.feature.payment_methods.R.string.error_no_server_message
        }
    }
}
