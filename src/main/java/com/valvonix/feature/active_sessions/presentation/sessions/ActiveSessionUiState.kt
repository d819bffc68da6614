/*
 * Sessions screen state: loading starts true, with no current session and no other sessions until
 * set.
 */
package com.valvonix.feature.active_sessions.presentation.sessions

import com.valvonix.feature.active_sessions.domain.model.ActiveSession

data class ActiveSessionUiState(
    val isLoading: Boolean = true,
    val currentSession: ActiveSession? = null,
    val otherSessions: List<ActiveSession> = emptyList()
)
