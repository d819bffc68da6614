@file:JvmName("PhoneDropDownCardInnerUiStateKt")

package com.valvonix.feature.phonecard.presentation.ui.view

// Sample state used by the previews
internal val testPhoneDropDownCardInnerUiState = PhoneDropDownCardInnerUiState(
    outerUiState = PhoneDropDownCardOuterUiState(
        true,
        false,
        false,
        onPhoneChanged = { _, _ -> },
        onCountryCodeChanged = { },
    ),
    enabled = true,
    isSkeleton = false,
    countryCodeISO = "RU",
    dialCodeFormatted = "+7",
    dialCode = "7",
    countryFlagIconUrl = "",
    phoneFormatted = "911 123 45 67",
    placeholder = "000 000 00 00",
    phoneMask = "000 000 00 00",
    phoneMaskNumber = '0',
    onChangeOuterUiState = { },
    onClickPhoneCountryCode = { },
    onPhoneChanged = { },
)
