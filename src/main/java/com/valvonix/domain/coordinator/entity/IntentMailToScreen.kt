/*
 * Navigation request with an email address and an optional title that defaults to null.
 */
package com.valvonix.domain.coordinator.entity

data class IntentMailToScreen(val email: String, val title: String? = null) : INavigateObjectScreen
