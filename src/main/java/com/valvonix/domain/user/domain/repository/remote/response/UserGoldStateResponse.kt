/*
 * Gson model of a gold-state response: nullable data holding type, id, attributes and a self link,
 * with snake_case state strings mapped to enums.
 */
package com.valvonix.domain.user.domain.repository.remote.response

import com.google.gson.annotations.SerializedName
import java.util.Date

data class UserGoldStateResponse(
    val data: UserGoldStateData?
) {
    data class UserGoldStateData(
        val type: String,
        val id: String,
        val attributes: UserGoldStateAttributes,
        val links: UserGoldStateLinks,
    ) {
        /**
         * assigned_at and expires_at are parsed into Date by Gson's date format, while
         * lvl_updated_at stays a raw String.
         */
        data class UserGoldStateAttributes(
            val state: UserGoldStateEnum,
            val lvl: Int,
            @SerializedName("assigned_at") val assignedAt: Date,
            @SerializedName("lvl_updated_at") val lvlUpdatedAt: String,
            @SerializedName("previous_state") val previousState: PreviousStateEnum?,
            @SerializedName("expires_at") val expiresAt: Date?
        ) {
            enum class UserGoldStateEnum {
                @SerializedName("gold") GOLD,
                @SerializedName("trial_gold") TRIAL_GOLD,
                @SerializedName("pre_gold") PRE_GOLD
            }

            enum class PreviousStateEnum {
                @SerializedName("ex_gold") EX_GOLD,
                @SerializedName("pre_gold") PRE_GOLD
            }
        }

        data class UserGoldStateLinks(
            val self: String
        )
    }
}
