/*
 * Builds a design-system demo screen that previews the PhoneDropDown component in its XL and L
 * sizes. Text fields and checkboxes at the top edit local Compose state that feeds the label,
 * country code, hint, supporting text, enabled flag and error flag of both dropdowns. The two
 * dropdowns also share one phone-number state, so text typed into either one appears in both.
 */
package com.valvonix.feature.design_system.presentation.phone_drop_down

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valvonix.feature.design_system.presentation.view.CheckBoxBlock
import com.valvonix.feature.design_system.presentation.view.screen_container.DesignSystemScreenContainer
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.view.phone_drop_down.PhoneDropDown
import com.valvonix.uikit.design_system.view.phone_drop_down.state.PhoneDropDownSize
import com.valvonix.uikit.design_system.view.phone_drop_down.state.PhoneDropDownUiState

/**
 * Public entry point that hands the inner content to the shared screen container under a fixed
 * title.
 */
@Composable
fun DesignSystemPhoneDropDownScreen() {
    DesignSystemScreenContainer(
        title = "Phone drop down",
        content = { DesignSystemPhoneDropDownScreenInner() }
    )
}

@Composable
internal fun DesignSystemPhoneDropDownScreenInner() {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // Padding is applied before the scroll, so the scrolling content stays inset by 16dp on each
    // side. The scroll is needed because the editors plus two dropdowns can be taller than the
    // screen.
    val modifier = Modifier
        .padding(horizontal = 16.dp)
        .fillMaxWidth()
        .verticalScroll(rememberScrollState())
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Each editor value below is held with remember, so it survives recomposition; this
        // default label is passed to both dropdowns as their label.
        var labelText by remember { mutableStateOf("Номер телефона") }
        OutlinedTextField(
            value = labelText,
            onValueChange = {
                labelText = it
            },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Label") }
        )
        // Free text that is passed as selectedKey. Any string typed here, including an empty one,
        // goes to the dropdowns without checks.
        var countryCode by remember { mutableStateOf("+7") }
        OutlinedTextField(
            value = countryCode,
            onValueChange = {
                countryCode = it
            },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Country code") }
        )
        // Edits the placeholder shown in the dropdowns' empty phone-number field.
        var phoneHint by remember { mutableStateOf("000 000 00 00") }
        OutlinedTextField(
            value = phoneHint,
            onValueChange = {
                phoneHint = it
            },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Hint") }
        )
        // Sets the supporting text shown under both dropdowns; clearing this field passes null
        // instead.
        var supportingText by remember { mutableStateOf("Supporting text") }
        OutlinedTextField(
            value = supportingText,
            onValueChange = {
                supportingText = it
            },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Supporting text") }
        )
        // Starts true, so both dropdowns are interactive until the box is unchecked.
        var isEnabled by remember { mutableStateOf(true) }
        CheckBoxBlock(
            title = "Доступность",
            checked = isEnabled,
            onCheckedChange = {
                isEnabled = it
            }
        )
        // Starts false; when checked, both dropdowns get showErrorText set to true.
        var isError by remember { mutableStateOf(false) }
        CheckBoxBlock(
            title = "Ошибка",
            checked = isError,
            onCheckedChange = {
                isError = it
            }
        )

        // Starts empty and is read and written by both dropdowns. A change from either one
        // recomposes both with the new number.
        var phoneNumber by remember { mutableStateOf("") }
        // Extra-large variant. It has no input formatting, and the Done key clears focus so the
        // keyboard can close.
        PhoneDropDown(
            uiState = PhoneDropDownUiState(
                label = labelText,
                selectedKey = countryCode,
                onDropDownClick = {
                },
                phoneNumberTextFieldValue = phoneNumber,
                onPhoneNumberChange = {
                    phoneNumber = it
                },
                phoneNumberTextFieldHint = phoneHint,
                size = PhoneDropDownSize.XL,
                visualTransformation = VisualTransformation.None,
                keyboardActions = KeyboardActions(
                    onDone = {
                        focusManager.clearFocus()
                    }
                ),
                showErrorText = isError,
                // an empty supporting text is passed as no text at all
                supportingText = if (supportingText.isNotEmpty()) supportingText else null,
                enabled = isEnabled
            )
        )
        // Large variant. It gets the same state and callbacks as the XL one and differs only in
        // size, so the two sizes can be compared side by side.
        PhoneDropDown(
            uiState = PhoneDropDownUiState(
                label = labelText,
                selectedKey = countryCode,
                onDropDownClick = {
                },
                phoneNumberTextFieldValue = phoneNumber,
                onPhoneNumberChange = {
                    phoneNumber = it
                },
                phoneNumberTextFieldHint = phoneHint,
                size = PhoneDropDownSize.L,
                visualTransformation = VisualTransformation.None,
                keyboardActions = KeyboardActions(
                    onDone = {
                        focusManager.clearFocus()
                    }
                ),
                showErrorText = isError,
                supportingText = if (supportingText.isNotEmpty()) supportingText else null,
                enabled = isEnabled
            )
        )
    }
}

/**
 * Preview that renders the full screen with the Russian locale.
 */
@Preview(group = "DesignSystemPhoneDropDownScreen", locale = "ru", name = "ru")
@Composable
private fun TestDesignSystemPhoneDropDownScreen() {
    // Wraps the screen in the app theme so the design-system components get their theme values in
    // the preview.
    AppTheme {
        DesignSystemPhoneDropDownScreen()
    }
}
