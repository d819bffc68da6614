package com.valvonix.uikit.design_system.view.radio_button.state

/** One option of a radio group; a null subtitle shows no second line. */
data class RadioOption(
    val caption: String,
    val subtitle: String? = null,
    val enabled: Boolean = true,
    val isSelected: Boolean = false,
)

/** A group of options of which one is selected; onClick gets the index of the option clicked. */
data class RadioButtonUiState(
    val enable: Boolean = true,
    val options: List<RadioOption>,
    val selectIndex: Int,
    val onClick: (Int) -> Unit,
)
