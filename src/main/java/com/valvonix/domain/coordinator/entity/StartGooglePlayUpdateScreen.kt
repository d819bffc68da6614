/*
 * A singleton navigation target whose toString returns its fixed name.
 */
package com.valvonix.domain.coordinator.entity

data object StartGooglePlayUpdateScreen : INavigateObjectScreen {
    override fun toString(): String = "StartGooglePlayUpdateScreen"
}
