/*
 * Holds everything one country row displays, its enabled, skeleton and selected flags, and its
 * click action.
 */
package com.valvonix.feature.phonecard.presentation.ui.dialog.item

data class PhoneCountryCodeToggleItemUiState(
    val countryCodeISO: String,
    val enabled: Boolean,
    val isSkeleton: Boolean,
    val iconUrl: String,
    val countryNameFormatted: String,
    val dialCodeFormatted: String,
    val isSelected: Boolean,
    val onClick: () -> Unit,
)
