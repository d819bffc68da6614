/*
 * An INavigateObjectScreen whose only payload is one text string.
 */
package com.valvonix.domain.coordinator.entity

data class IntentShareTextScreen(val text: String) : INavigateObjectScreen
