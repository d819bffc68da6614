/*
 * Gson model for an account notification payload; an unrecognised tag string deserialises to null.
 */
package com.valvonix.feature.common.ca.data.notification

import com.google.gson.annotations.SerializedName

data class Account(

  @SerializedName("tag")
  val tag: Tag?,

  @SerializedName("account_uid")
  val accountUuid: String?
) {

  enum class Tag(val value: String) {
    @SerializedName("islamic")
    ISLAMIC("islamic")
  }
}
