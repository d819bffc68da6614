package com.valvonix.feature.phonecard.presentation.ui.dialog.item

/**
 * Sample state for previews and tests: loaded, selected, with a click that does nothing.
 */
val testPhoneCountryCodeToggleItemUiState: PhoneCountryCodeToggleItemUiState =
    PhoneCountryCodeToggleItemUiState(
        countryCodeISO = "RU",
        isVisible = true,
        isLoading = false,
        flagIconUrl = "",
        countryName = "Russia (Россия)",
        countryCodeFormatted = "+7",
        isSelected = true,
        onClick = { },
    )
