/*
 * Holds one immutable snapshot of the referral screen: an empty enabled code field, a disabled
 * button and no section by default.
 */
package com.valvonix.feature.invite_friend.presentation.ui.referral_screen

import com.valvonix.uikit.design_system.view.button.ButtonState

data class InvitedFriendReferralUiState(
    val textCode: String = "",
    val error: String? = null,
    val isError: Boolean = false,
    val btnState: ButtonState = ButtonState.DISABLE,
    val isInputCodeEnabled: Boolean = true,
    val referralState: ReferralState? = null,
)
