/*
 * Gson model read for both financial_operation and trade_warning payloads, holding an account uid,
 * its type and an open or close tag; unknown enum strings become null.
 */
package com.valvonix.feature.common.ca.data.notification

import com.google.gson.annotations.SerializedName

data class FinanceOperation(
  @SerializedName("tag")
  val tag: Tag?,

  @SerializedName("account_uid")
  val uuid: String?,

  @SerializedName("account_type")
  val type: Type?
) {
  enum class Type(val value: String) {
    @SerializedName("standard")
    STANDARD("standard"),

    @SerializedName("x")
    X("x")
  }

  enum class Tag(val value: String) {
    @SerializedName("close")
    CLOSE("close"),

    @SerializedName("open")
    OPEN("open"),
  }
}
