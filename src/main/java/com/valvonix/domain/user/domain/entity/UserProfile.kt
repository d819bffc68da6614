/*
 * Immutable snapshot of a user's profile: names, the gold-program state and limits, office
 * settings and deposit/withdrawal holds, with nested enums for the gold-related states.
 */
package com.valvonix.domain.user.domain.entity

import java.util.Date

data class UserProfile(
    val createdAt: String?,
    val firstName: String?,
    val lastName: String?,
    val fullName: String?,
    val loyaltyStatus: String,
    val goldState: GoldStatus,
    val goldLevel: Int?,
    val goldExpiresAt: Date?,
    val goldEquity: Long?,
    val goldVolume: Long?,
    val goldMaxVolume: Int?,
    val goldShow: Boolean,
    val officeLocale: String,
    val officeHasPayments: Boolean,
    val countryName: String?,
    val officeTotalLocked: Boolean,
    val holdDeposits: Boolean,
    val holdWithdrawals: Boolean,
    val verificationType: String,
    val officeReferFriend: OfficeReferFriend,
    val updateGoldStatus: UpdateGoldStatus?,
    val previousState: PreviousState?,
) {
    /**
     * Only two earlier states are listed, and the profile's previousState field is nullable, so it
     * may be absent.
     */
    enum class PreviousState{
        EX_GOLD,
        PRE_GOLD
    }
    enum class GoldStatus {
        GOLD,
        TRIAL_GOLD,
        PRE_GOLD,
        ORDINARY
    }

    /**
     * Used by the nullable updateGoldStatus field, so no change may be present.
     */
    enum class UpdateGoldStatus {
        LEVEL_UP,
        EXTEND,
        RECEIVE
    }

}
