/*
 * Lists the referral section modes the screen switches its lower part on.
 */
package com.valvonix.feature.invite_friend.presentation.ui.referral_screen

enum class ReferralState {
    INPUT_CODE,
    GO_DEPOSIT,
    BONUS_PROCESSING,
    GO_TRADE,
    VERIFY_CODE,
    LOADING,
}
