/*
 * Gson maps the JSON keys "tag" and "account_uid" onto this nullable account model.
 */
package com.valvonix.domain.push.repository.remote.raw

import com.google.gson.annotations.SerializedName

data class Account(
    @SerializedName("tag") val tag: Tag?,
    @SerializedName("account_uid") val accountUuid: String?,
) {
    enum class Tag {
        /**
         * Read from the JSON string "islamic".
         */
        @SerializedName("islamic") ISLAMIC
    }
}
