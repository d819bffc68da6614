/*
 * Carries one demo account URI, mapped by Gson's SerializedName rather than kotlinx.serialization.
 */
package com.valvonix.auth.domain.repository.remote.response

import com.google.gson.annotations.SerializedName

data class Registration(
    @SerializedName("demo_account_uri")
    val demoAccountUri: String,
)
