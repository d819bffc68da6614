/*
 * Gender enum that Gson reads and writes as male or female, with a male flag.
 */
package com.valvonix.core.network.request

import com.google.gson.annotations.SerializedName

enum class Gender(val isMale: Boolean, val value: String) {
  @SerializedName("male")
  MALE(true, "male"),

  @SerializedName("female")
  FEMALE(false, "female");
}
