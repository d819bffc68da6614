/*
 * Maps a wallet JSON object to its number, currency and balance.
 */
package com.valvonix.domain.account.repository.remote.response

import com.valvonix.domain.base.data.DataAttribute
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Unlike RealAccountAttribute, balance here is a plain BigDecimal rather than a nested object.
 */
data class WalletAttribute(
    @SerializedName("number")
    val number: Long,
    @SerializedName("balance")
    val balance: BigDecimal,
    @SerializedName("currency")
    val currency: String
) : DataAttribute
