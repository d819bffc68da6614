/*
 * Holds the promo banner's button label and its back and button callbacks.
 */
package com.valvonix.feature.home.presentation.ui.banner48

data class BannerPromoUiState(
    val buttonText: String,
    val onNavigateOnBack: () -> Unit,
    val onNavigateButtonClick: () -> Unit
)
