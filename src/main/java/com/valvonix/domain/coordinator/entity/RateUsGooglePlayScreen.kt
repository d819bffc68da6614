/*
 * An INavigateObjectScreen carrying an email and a device id, and either one may be null.
 */
package com.valvonix.domain.coordinator.entity

data class RateUsGooglePlayScreen(
    val userEmail: String?,
    val deviceId: String?
) : INavigateObjectScreen
