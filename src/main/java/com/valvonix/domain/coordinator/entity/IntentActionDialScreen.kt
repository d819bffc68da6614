/*
 * Navigation request holding one phone number string; as a data class, it compares by value.
 */
package com.valvonix.domain.coordinator.entity

data class IntentActionDialScreen(val phoneNumber: String) : INavigateObjectScreen
