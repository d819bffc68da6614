/*
 * Holds the settings for a text area: the shown text and edit callback, padding, enabled,
 * read-only, skeleton and error flags, an optional maxLength and keyboard behavior.
 */
package com.valvonix.uikit.design_system.view.text_area

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.unit.dp

/**
 * Only text and onTextChanged lack defaults, so every caller must supply both.
 */
data class TextAreaUiState(
    val text: String,
    val placeholder: String = "",
    val onTextChanged: (String) -> Unit,
    val paddingValues: PaddingValues = PaddingValues(16.dp),
    val enabled: Boolean = true,
    val readOnly: Boolean = false,
    val isSkeleton: Boolean = false,
    val maxLength: Int? = null,
    val isError: Boolean = false,
    val keyboardActions: KeyboardActions = KeyboardActions.Default,
    val keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
)
