/*
 * Nested utm object of three strings, and UTM_Defaults has CSR, CCN and CMD entries that match its
 * keys.
 */
package com.valvonix.auth.domain.repository.remote.request

import com.google.gson.annotations.SerializedName

data class Utm(
    @SerializedName("csr") val csr: String,
    @SerializedName("ccn") val ccn: String,
    @SerializedName("cmd") val cmd: String
)
