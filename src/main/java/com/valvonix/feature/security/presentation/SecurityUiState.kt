/*
 * Holds the security rows and a 2FA update callback, both empty by default.
 */
package com.valvonix.feature.security.presentation

data class SecurityUiState(
    val items: List<SecurityItemUiState> = emptyList(),
    val onUpdate2Fa: () -> Unit = {}
)
