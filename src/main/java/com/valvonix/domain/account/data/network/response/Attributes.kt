/*
 * Holds one transaction record's fields as Gson parses them from a JSON response. Properties
 * marked with SerializedName read the matching snake_case key, and the rest read keys spelled like
 * their own names. Amounts and commission arrive as strings, not numbers.
 */
package com.valvonix.domain.account.data.network.response

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

/**
 * uuid and confirmedAt are typed Any?, so Gson fills them with whatever JSON value appears there,
 * such as a string, number, map or null.
 */
@StabilityInferred(parameters = 0)
data class Attributes(
    val id: Long,
    val uuid: Any?,
    val currency: String,
    val comment: String,
    val status: String,
    @SerializedName("transaction_type")
    val transactionType: String,
    @SerializedName("transaction_type_raw")
    val transactionTypeRaw: String,
    @SerializedName("payment_method")
    val paymentMethod: String,
    @SerializedName("payment_method_icon")
    val paymentMethodIcon: String?,
    @SerializedName("human_status")
    val humanStatus: String,
    @SerializedName("group_name")
    val groupName: String?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("confirmed_at")
    val confirmedAt: Any?,
    @SerializedName("request_number")
    val requestNumber: String,
    @SerializedName("request_number_raw")
    val requestNumberRaw: String,
    val receiver: String,
    @SerializedName("receiver_raw")
    val receiverRaw: String,
    val amount: String,
    val commission: String,
    @SerializedName("amount_with_commission")
    val amountWithCommission: String
)
