/*
 * Carries user contact details, and Gson maps fullName and phoneNumber to snake_case keys while
 * email and locale keep their names.
 */
package com.valvonix.server.request

import com.google.gson.annotations.SerializedName

data class User(@SerializedName("full_name") val fullName: String,
                val email: String,
                @SerializedName("phone_number") val phoneNumber: String,
                val locale: String)
