/*
 * Two genders whose Gson names match their value strings; isMale is true only for MALE.
 */
package com.valvonix.server.request

import com.google.gson.annotations.SerializedName

enum class Gender(val isMale: Boolean, val value: String) {
    @SerializedName("male") MALE(true, "male"),
    @SerializedName("female") FEMALE(false, "female")
}
