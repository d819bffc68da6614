package com.valvonix.uikit.design_system.view.check_box

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

/**
 * The caller owns the checked state: onClick reports a tap, and the new type comes back in the
 * next state.
 */
data class CheckBoxStateUI(
    val state: CheckBoxState,
    val type: CheckBoxType,
    val text: AnnotatedString,
    val onClick: () -> Unit,
    val maxLines: Int = Int.MAX_VALUE,
    val paddingValues: PaddingValues = PaddingValues(0.dp),
)

enum class CheckBoxType {
    CHECKED,
    UNCHECKED,
    INDETERMINATE,
}

enum class CheckBoxState(val isEnabled: Boolean, val isError: Boolean) {
    DEFAULT(true, false),
    DEFAULT_ERROR(true, true),
    DISABLED(false, false),
    DISABLED_ERROR(false, true),
}
