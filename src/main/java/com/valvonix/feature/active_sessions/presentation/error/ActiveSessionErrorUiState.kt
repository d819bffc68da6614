/*
 * Immutable screen state holding one optional Telegram contact, null by default.
 */
package com.valvonix.feature.active_sessions.presentation.error

data class ActiveSessionErrorUiState(
    val telegramContact: String? = null,
)
