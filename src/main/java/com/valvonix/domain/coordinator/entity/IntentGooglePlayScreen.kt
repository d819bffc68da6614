/*
 * Navigation request holding one app id string; as a data class, it compares by value.
 */
package com.valvonix.domain.coordinator.entity

data class IntentGooglePlayScreen(val appId: String) : INavigateObjectScreen
