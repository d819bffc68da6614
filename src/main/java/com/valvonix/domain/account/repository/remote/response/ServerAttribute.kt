/*
 * Decodes the nested "server" object of RealAccountAttribute, keeping only its name.
 */
package com.valvonix.domain.account.repository.remote.response

import com.google.gson.annotations.SerializedName

data class ServerAttribute(
    @SerializedName("name")
    val name: String
)
