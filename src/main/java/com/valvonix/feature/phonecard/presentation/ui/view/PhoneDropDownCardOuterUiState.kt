/*
 * Holds what a host passes to PhoneDropDownCard: enable and error flags, keyboard and size
 * choices, and callbacks. The card forwards each changed instance to its view model.
 */
package com.valvonix.feature.phonecard.presentation.ui.view

import com.valvonix.uikit.design_system.view.phone_drop_down.state.PhoneDropDownSize

data class PhoneDropDownCardOuterUiState(
    val enabled: Boolean,
    val isShowInvalidPhoneNumberError: Boolean,
    val isShowPhoneNumberError: Boolean,
    val isShowNextFocus: Boolean = false,
    val size: PhoneDropDownSize = PhoneDropDownSize.XL,
    val onPhoneChanged: (String, Boolean) -> Unit,
    val onCountryCodeChanged: (String) -> Unit,
    val onFocusChange: (Boolean) -> Unit = {}
)
