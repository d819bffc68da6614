package com.valvonix.domain.push.repository.remote.raw

import com.google.gson.annotations.SerializedName

/**
 * uuid is read from the "account_uid" key; an unknown tag deserializes to null.
 */
data class FinanceOperation(
    @SerializedName("tag") val tag: Tag?,
    @SerializedName("account_uid") val uuid: String?,
) {
    enum class Tag {
        @SerializedName("financial_unfinished_payment") FINANCIAL_UNFINISHED_PAYMENT
    }
}
