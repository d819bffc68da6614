/*
 * Renders a text field inside an exposed dropdown menu box and, when hint items exist, a dropdown
 * of those hints under it. The class keeps all inputs as constructor values, and the invoke
 * extension wires them into the field. Focus events pass through handleFocusChange, which writes
 * the shared focused state before calling the caller's onFocus. Each edit calls onValueChange,
 * then stores the text in textState and sets focused to true. The same focused state is handed to
 * the dropdown content.
 */
package com.valvonix.uikit.view

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.theme.appBlack
import com.valvonix.uikit.theme.placeholder

/**
 * Content of the exposed dropdown box: the text field and, when there are hints, the dropdown with them.
 */
internal class TextFieldWithDropHintContent(
    private val visible: Boolean,
    private val interactionSource: MutableInteractionSource,
    private val label: String,
    private val onClick: (String) -> Unit,
    private val keyboardActions: KeyboardActions,
    private val keyboardOptions: KeyboardOptions,
    private val onFocus: (FocusState) -> Unit,
    private val onValueChange: (String) -> Unit,
    private val textState: MutableState<String>,
    private val dropdownItems: List<String>,
    private val focused: MutableState<Boolean>,
    private val onDropdownClick: (String) -> Unit,
    private val onDropdownSelect: (String) -> Unit
) {

    /**
     * As an extension on ExposedDropdownMenuBoxScope, this can only be called with that scope as
     * receiver, that is, from inside an exposed dropdown menu box's content.
     */
    @Composable
    fun ExposedDropdownMenuBoxScope.invoke() {
        // The colors make the cursor, every indicator line and disabled text transparent, so the
        // field shows no underline or caret in any state.
        StyledTextFieldNew(
            modifier = Modifier
                .fillMaxWidth()
                .placeholder(
                    visible = visible,
                    shape = RoundedCornerShape(12.dp)
                ),
            interactionSource = interactionSource,
            value = textState.value,
            label = label,
            onClick = onClick,
            keyboardActions = keyboardActions,
            keyboardOptions = keyboardOptions,
            colors = TextFieldDefaults.colors(
                focusedTextColor = appBlack,
                disabledTextColor = Color.Transparent,
                focusedContainerColor = Color.White,
                cursorColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent
            ),
            onFocusChanged = remember(onFocus) {
                { focusState: FocusState ->
                    handleFocusChange(onFocus, focused, focusState)
                }
            },
            onValueChange = remember(onValueChange, textState) {
                { newValue: String ->
                    onValueChange(newValue)
                    // textState is written after the callback, so during onValueChange the new
                    // text arrives as the argument while textState still holds the previous value.
                    textState.value = newValue
                    // An edit marks the field focused even if no focus event has arrived yet.
                    focused.value = true
                }
            }
        )

        // With an empty list, no dropdown is composed at all.
        if (dropdownItems.isNotEmpty()) {
            // Only the medium shape is replaced, with 12dp corners matching the field's
            // placeholder shape; all other theme values are inherited.
            MaterialTheme(
                shapes = MaterialTheme.shapes.copy(medium = RoundedCornerShape(12.dp))
            ) {
                TextFieldWithDropHintDropdownContent(
                    focused = focused,
                    dropdownItems = dropdownItems,
                    onDropdownClick = onDropdownClick,
                    onDropdownSelect = onDropdownSelect
                )
            }
        }
    }

    companion object {
        /**
         * Takes all state as parameters, so it touches no instance fields.
         */
        private fun handleFocusChange(
            onFocus: (FocusState) -> Unit,
            focused: MutableState<Boolean>,
            focusState: FocusState
        ) {
            // This is true if this node or any child holds focus; for example, hasFocus true with
            // isFocused false still sets focused to true.
            focused.value = focusState.isFocused || focusState.hasFocus
            // This runs after the state write, so onFocus already sees the updated focused value.
            onFocus(focusState)
        }
    }
}
