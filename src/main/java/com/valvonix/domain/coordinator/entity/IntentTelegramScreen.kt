/*
 * An INavigateObjectScreen whose only payload is the telegramAccount string.
 */
package com.valvonix.domain.coordinator.entity

data class IntentTelegramScreen(val telegramAccount: String) : INavigateObjectScreen
