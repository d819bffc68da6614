/*
 * An INavigateObjectScreen whose only payload is the whatsAppAccount string.
 */
package com.valvonix.domain.coordinator.entity

data class IntentWhatsAppScreen(val whatsAppAccount: String) : INavigateObjectScreen
