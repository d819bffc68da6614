package com.valvonix.auth.presentation.ui.registration

import com.valvonix.auth.presentation.ui.registration.dropdown_above.DropdownHintsUiState
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.check_box.CheckBoxType
import com.valvonix.uikit.design_system.view.chips.ChipsItemUiState
import com.valvonix.uikit.design_system.view.chips.ChipsSizeState

// Sample state shown by the registration screen preview; every action does nothing.
val testRegistrationScreenUiState = RegistrationScreenUiState(
    false,
    false,
    false,
    false,
    false,
    listOf(
        ChipsItemUiState(
            id = "1",
            title = "Demo",
            isSelected = true,
            isClickable = true,
            size = ChipsSizeState.M
        ),
        ChipsItemUiState(
            id = "2",
            title = "Real",
            isSelected = false,
            isClickable = true,
            size = ChipsSizeState.M
        )
    ),
    "",
    "",
    false,
    "",
    "",
    false,
    "",
    "",
    false,
    false,
    false,
    emptyList(),
    DropdownHintsUiState.DropdownPosition.ON_BOTTOM,
    "",
    "",
    false,
    "",
    true,
    false,
    false,
    "",
    false,
    false,
    CheckBoxType.UNCHECKED,
    ButtonState.DEFAULT,
    {},
    {},
    {},
    {},
    {},
    {},
    {},
    { _, _ -> },
    {},
    {},
    {},
    {},
    {},
    {}
)
