/*
 * Holds one referred client's fields, which Gson maps from snake_case JSON keys through
 * SerializedName; email has no annotation, so it matches its property name.
 */
package com.valvonix.feature.invite_friend.domain.repository.remote

import com.google.gson.annotations.SerializedName

data class ReferrerClientsDataAttrResponse(
    val email: String,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("reward_paid") val rewardPaid: Boolean,
    @SerializedName("reward_rejected") val rewardRejected: Boolean,
    @SerializedName("deposit_made") val depositMade: Boolean,
    @SerializedName("reward_amount") val rewardAmount: Int,
    @SerializedName("turnover") val turnover: Double
)
