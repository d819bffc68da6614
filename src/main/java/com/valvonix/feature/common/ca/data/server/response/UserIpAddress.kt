/*
 * Holds the client_ip value from JSON, or null when it is absent.
 */
package com.valvonix.feature.common.ca.data.server.response

import com.google.gson.annotations.SerializedName

data class UserIpAddress(
    @SerializedName("client_ip") val ipAddress: String? = null,
)
