/*
 * Describes one session for display; only userAgent is nullable, and every other field is
 * required.
 */
package com.valvonix.feature.active_sessions.domain.model

data class SessionAttributesUI(
    val isCurrentSession: Boolean,
    val deviceType: DeviceType,
    val isActive: Boolean,
    val lastIp: String,
    val userAgent: String?,
    val signedIn: String,
    val lastActivity: String,
)
