/*
 * Client IP details that Gson maps from the client_ip, iso_code and client_country keys onto the
 * renamed properties.
 */
package com.valvonix.domain.profile.repository.model.response

import com.google.gson.annotations.SerializedName

data class UserIpAddress(
    @SerializedName("client_ip")
    val ipAddress: String? = null,
    @SerializedName("iso_code")
    val countryCode: String? = null,
    @SerializedName("client_country")
    val countryName: String,
)
