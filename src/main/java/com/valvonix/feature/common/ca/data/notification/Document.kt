/*
 * Gson model for a document notification payload; unknown tag or message_type strings become null.
 */
package com.valvonix.feature.common.ca.data.notification

import com.google.gson.annotations.SerializedName

data class Document(

  @SerializedName("tag")
  val tag: Tag?,

  @SerializedName("message_type")
  val messageType: MessageType?
) {

  enum class Tag(val value: String) {
    @SerializedName("unstarted")
    UNSTARTED("unstarted")
  }

  /**
   * The wire names start with digits, so SerializedName supplies them.
   */
  enum class MessageType(val value: String) {
    @SerializedName("24_hours")
    HOURS_24("24_hours"),

    @SerializedName("72_hours")
    HOURS_72("72_hours")
  }
}
