/*
 * Carries a demo registration's uri, authorization, user and timestamps, keeping the timestamps as
 * unparsed strings.
 */
package com.valvonix.server.response

import com.google.gson.annotations.SerializedName

data class DemoRegistrationRespAttributes(
    @SerializedName("created_at")          val createdAt: String,
    val authorization: AuthorizationData,
    @SerializedName("updated_at")          val updatedAt: String,
    val uri: String,
    val user: User)
