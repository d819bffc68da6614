/*
 * Navigation request carrying a callback and a permission flag that defaults to true; equality
 * compares the lambda by reference.
 */
package com.valvonix.domain.coordinator.entity

data class IntentNotificationScreen(
    val block: () -> Unit, val askPermission: Boolean = true
) : INavigateObjectScreen
