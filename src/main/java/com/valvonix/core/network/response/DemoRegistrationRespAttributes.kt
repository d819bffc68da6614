/*
 * Attributes of a demo registration, mapped from snake_case JSON keys through SerializedName on
 * each property.
 */
package com.valvonix.core.network.response

import com.valvonix.auth.domain.repository.remote.response.AuthorizationDataAttribute
import com.google.gson.annotations.SerializedName

/**
 * The field: target puts each SerializedName on the backing field, where Gson reads names;
 * platform_link fills uri.
 */
data class DemoRegistrationRespAttributes(
        @field:SerializedName("created_at")
        val createdAt: String,
        @field:SerializedName("authorization")
        val authorization: AuthorizationDataAttribute,
        @field:SerializedName("updated_at")
        val updatedAt: String,
        @field:SerializedName("platform_link")
        val uri: String,
        @field:SerializedName("user")
        val user: User)
