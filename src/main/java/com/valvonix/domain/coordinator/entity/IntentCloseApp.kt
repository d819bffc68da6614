/*
 * Singleton navigation request with no fields; data object gives it a readable toString.
 */
package com.valvonix.domain.coordinator.entity

data object IntentCloseApp : INavigateObjectScreen
