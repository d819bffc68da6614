package com.valvonix.uikit.design_system.view.phone_drop_down.state

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation

/**
 * selectedKey is the dial code shown in the drop-down part; tapping it calls onDropDownClick.
 * The label goes above the number once there is text or focus, else it stands in the field.
 * supportingText shows under the field, in the error colour when showErrorText.
 */
data class PhoneDropDownUiState(
    val label: String,
    val selectedKey: String,
    val countryFlagIconUrl: String? = null,
    val onDropDownClick: () -> Unit,
    val phoneNumberTextFieldValue: String,
    val onPhoneNumberChange: (String) -> Unit,
    val phoneNumberTextFieldHint: String = "",
    val size: PhoneDropDownSize = PhoneDropDownSize.XL,
    val visualTransformation: VisualTransformation = VisualTransformation.None,
    val keyboardActions: KeyboardActions = KeyboardActions.Default,
    val keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
    val showErrorText: Boolean = false,
    val supportingText: String? = null,
    val enabled: Boolean = true,
    val onFocusChange: (Boolean) -> Unit = {},
)
