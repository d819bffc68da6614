/*
 * Turns a user profile into a gold-loyalty banner. Gold members get a Gold banner, non-gold users
 * with enough equity get a PreGold progress banner, and everyone else gets none. Both variants
 * show equity and turnover clamped to their limits, and each limit is reported only while it is
 * still unmet.
 */
package com.valvonix.domain.banner.repository

import com.valvonix.domain.banner.model.BannerEntity
import com.valvonix.domain.user.domain.entity.UserProfile
import kotlin.math.min

class UserProfileToGoldBannerMapper {

    // Returns the value clamped to the limit, and the limit itself while it has not been reached yet
    private fun capped(limit: Int, actual: Int): Pair<Int, Int?> {
        // With limit 20000 and actual 12000 this gives 12000 to 20000; with actual 25000 it gives
        // 20000 to null, since the goal is reached.
        val displayed = min(limit, actual)
        val cap = if (limit <= actual) null else limit
        return displayed to cap
    }

    /**
     * Returns null only when a non-trial profile has no goldMaxVolume.
     */
    private fun mapToGoldBannerEntity(
        userProfile: UserProfile,
        userEquity: Int,
        userTurnover: Int
    ): BannerEntity.Gold? {
        // Trial gold ignores the profile's goldMaxVolume and uses a fixed turnover goal, 50 for
        // former gold members and 150 otherwise.
        val goldMaxVolume = if (userProfile.goldState != UserProfile.GoldStatus.TRIAL_GOLD) {
            userProfile.goldMaxVolume
        } else {
            if (userProfile.previousState == UserProfile.PreviousState.EX_GOLD) {
                TRIAL_GOLD_TURNOVER_EX_GOLD
            } else {
                TRIAL_GOLD_TURNOVER_NOT_EX_GOLD
            }
        } ?: return null

        // The equity goal is the fixed 20000 for every profile, unlike the turnover goal.
        val (displayedEquity, maxEquity) = capped(EQUITY_GOLD, userEquity)
        val (displayedTurnover, maxTurnover) = capped(goldMaxVolume, userTurnover)
        val level = userProfile.goldLevel
        val expiresAt = userProfile.goldExpiresAt
        return BannerEntity.Gold(
            expiresAt,
            level,
            displayedEquity,
            maxEquity,
            displayedTurnover,
            maxTurnover
        )
    }

    private fun mapToPreGoldBannerEntity(
        userProfile: UserProfile,
        userEquity: Int,
        userTurnover: Int
    ): BannerEntity.PreGold? {
        val goldMaxVolume = userProfile.goldMaxVolume ?: return null

        val (displayedEquity, maxEquity) = capped(EQUITY_GOLD, userEquity)
        val (displayedTurnover, maxTurnover) = capped(goldMaxVolume, userTurnover)
        return BannerEntity.PreGold(
            displayedEquity,
            maxEquity,
            displayedTurnover,
            maxTurnover
        )
    }

    /**
     * The banner is null when either goldEquity or goldVolume is missing, before any status check.
     */
    fun mapToGoldBanner(userProfile: UserProfile): BannerEntity? {
        val goldEquity = userProfile.goldEquity ?: return null
        val userEquity = goldEquity.toInt()
        val goldVolume = userProfile.goldVolume ?: return null
        val userTurnover = goldVolume.toInt()
        // Matched exactly against "gold", so any other casing falls through to the pre-gold check.
        return if (userProfile.loyaltyStatus == LOYALTY_STATUS_GOLD) {
            mapToGoldBannerEntity(userProfile, userEquity, userTurnover)
        } else if (userEquity > THRESHOLD_PRE_GOLD) {
            mapToPreGoldBannerEntity(userProfile, userEquity, userTurnover)
        } else null
    }

    private companion object {
        const val EQUITY_GOLD = 20_000
        const val THRESHOLD_PRE_GOLD = 5_000
        const val LOYALTY_STATUS_GOLD = "gold"
        const val TRIAL_GOLD_TURNOVER_EX_GOLD = 50
        const val TRIAL_GOLD_TURNOVER_NOT_EX_GOLD = 150

        const val GOLD_LEVEL_EQUITY_PRE_GOLD = 20_000
    }
}
