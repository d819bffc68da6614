/*
 * A fixed sample state for one country code toggle item: loaded rather than skeleton, enabled,
 * selected, and with a click handler that does nothing.
 */
package com.valvonix.feature.phonecard.presentation.ui.dialog.item

val testPhoneCountryCodeToggleItemUiState: PhoneCountryCodeToggleItemUiState =
    PhoneCountryCodeToggleItemUiState(
        countryCodeISO = "RU",
        enabled = true,
        isSkeleton = false,
        iconUrl = "",
        countryNameFormatted = "Russia (Россия)",
        dialCodeFormatted = "+7",
        isSelected = true,
        onClick = { },
    )
