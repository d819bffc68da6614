/*
 * Holds the 2FA screen's toggle state, loading flag and button label.
 */
package com.valvonix.feature.two_fa.presentation.ui.auth2fa

data class TwoFaUiState(
    val is2FaTurnOn: Boolean,
    val isLoading: Boolean,
    val buttonText: String,
)
