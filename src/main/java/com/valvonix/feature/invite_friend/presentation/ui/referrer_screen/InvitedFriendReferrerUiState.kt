/*
 * Immutable snapshot that the referrer screen view model emits; it is loading by default, and only
 * the reward text resource must be given.
 */
package com.valvonix.feature.invite_friend.presentation.ui.referrer_screen

import androidx.annotation.StringRes

data class InvitedFriendReferrerUiState(
    val promoCode: String = "",
    val promoCodeLink: String = "",
    val isExistReferralClients: Boolean = false,
    val isLoading: Boolean = true,
    @StringRes val rewardAmountResId: Int
)
