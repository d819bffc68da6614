/*
 * Navigation request holding a single login string; as a data class, it compares by value.
 */
package com.valvonix.domain.coordinator.entity

data class IntentOpenMt4(
    val login: String
) : INavigateObjectScreen
