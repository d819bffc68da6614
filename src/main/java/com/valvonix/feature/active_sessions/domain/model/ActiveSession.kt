/*
 * Holds one session's type, its id and its attributes for display.
 */
package com.valvonix.feature.active_sessions.domain.model

data class ActiveSession(
    val type: String,
    val id: String,
    val attributes: SessionAttributesUI,
)
