/*
 * Immutable state for the phone drop-down card: country, dial code, flag, formatted number, mask,
 * skeleton and enabled flags, and callbacks for input and outer-state changes.
 */
package com.valvonix.feature.phonecard.presentation.ui.view

data class PhoneDropDownCardInnerUiState(
    val outerUiState: PhoneDropDownCardOuterUiState,
    val enabled: Boolean,
    val isSkeleton: Boolean,
    val countryCodeISO: String,
    val dialCodeFormatted: String,
    val dialCode: String,
    val countryFlagIconUrl: String,
    val phoneFormatted: String,
    val placeholder: String,
    val phoneMask: String,
    val phoneMaskNumber: Char,
    val onChangeOuterUiState: (PhoneDropDownCardOuterUiState) -> Unit,
    val onClickPhoneCountryCode: () -> Unit,
    val onPhoneChanged: (String) -> Unit,
)
