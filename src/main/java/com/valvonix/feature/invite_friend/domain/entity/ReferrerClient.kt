/*
 * Holds one referred client's identity, reward status and deposit flag as plain immutable values.
 */
package com.valvonix.feature.invite_friend.domain.entity

data class ReferrerClient(
    val id: String,
    val email: String,
    val createdAt: String,
    val rewardPaid: Boolean,
    val rewardReject: Boolean,
    val depositMade: Boolean,
    val rewardAmount: Int,
    val lots: String
)
