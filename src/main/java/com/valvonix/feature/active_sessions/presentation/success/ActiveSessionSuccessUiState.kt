/*
 * Screen state whose two-factor flag is null when not supplied.
 */
package com.valvonix.feature.active_sessions.presentation.success

data class ActiveSessionSuccessUiState(
    val isTwoFactor: Boolean? = null,
)
