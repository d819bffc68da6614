/*
 * Carries only the two tap callbacks that the screen wires to its controls.
 */
package com.valvonix.feature.invite_friend.presentation.ui.with_trading

data class InviteFriendWithTradingUiState(
    val onClickBack: () -> Unit,
    val onClickTrading: () -> Unit
)
