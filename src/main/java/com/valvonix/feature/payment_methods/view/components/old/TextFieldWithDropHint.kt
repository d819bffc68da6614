/*
 * A generic text field with a dropdown of suggestions that narrows as the user types. Typed text
 * is sent to onWriteIn, kept in local state, and opens the menu. The suggestion list is rebuilt by
 * filterItems whenever the text or the items change. Gaining focus opens the menu and losing focus
 * closes it. Picking an item calls onSelect and closes the menu. The text is reset to the label of
 * selectedItem whenever the caller passes a different selectedItem.
 */
package com.valvonix.feature.payment_methods.view.components.old

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties
import com.valvonix.feature.common.presentation.ui.old.appBlack
import com.valvonix.uikit.utils.placeholder
import com.valvonix.uikit.view.StyledTextFieldNew

@OptIn(ExperimentalMaterial3Api::class, ExperimentalAnimationApi::class, ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)
@Composable
@Deprecated("Use component from design system")
fun <T> TextFieldWithDropHint(
    onSelect: (T) -> Unit,
    onWriteIn: (String) -> Unit,
    items: List<T>,
    filterItems: (text: String, items: List<T>) -> List<T>,
    getLabel: (item: T) -> String,
    selectedItem: T? = null,
    showPlaceholder: Boolean = false,
    modifier: Modifier = Modifier,
    source: MutableInteractionSource = remember { MutableInteractionSource() },
    actions: KeyboardActions = KeyboardActions.Default,
    options: KeyboardOptions = KeyboardOptions.Default,
    placeholder: String? = "",
    filter: (text: String) -> Boolean = { false },
    onFocusChanged: (state: FocusState) -> Unit = {}
) {
    var expanded by remember { mutableStateOf(false) }
    fun setExpanded(value: Boolean) {
        expanded = value
    }

    // Keyed on selectedItem, so a new selection from the caller replaces whatever was typed, and a
    // null selection starts the field empty. Choosing an item in the menu does not change this
    // text by itself; it changes only when the caller passes the chosen item back as selectedItem.
    var text by remember(selectedItem) { mutableStateOf(selectedItem?.let { getLabel(it) } ?: "") }
    fun setText(value: String) {
        text = value
    }

    // filterItems always receives the full items list rather than the previous result. For
    // example, after typing "ab" and then deleting back to "a", the matches are computed again
    // from all items.
    val filteredItems = remember(text, items) { filterItems(text, items) }
    fun onItemSelected(item: T) {
        onSelect(item)
        setExpanded(false)
    }

    // Toggles the menu regardless of the requested value.
    fun onExpandedChange(value: Boolean) {
        setExpanded(!expanded)
    }

    // The menu is set to open after every change, so typing reopens it even after a selection has
    // closed it.
    fun onTextChanged(value: String) {
        onWriteIn(value)
        setText(value)
        setExpanded(true)
    }

    @Composable
    fun ColumnScope.DropdownMenuItems() {
        filteredItems.forEach { item ->
            DropdownMenuItem(
                text = { Text(text = getLabel(item)) },
                onClick = { onItemSelected(item) }
            )
        }
    }

    @Composable
    fun ExposedDropdownMenuBoxScope.DropdownMenuContent() {
        // The empty dismiss handler means tapping outside does not close the menu. It closes only
        // through a selection, loss of focus or the box toggle. Because the popup is not
        // focusable, keyboard focus stays in the text field while the menu is shown.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = {},
            modifier = Modifier.exposedDropdownSize(),
            properties = PopupProperties(
                focusable = false
            )
        ) {
            DropdownMenuItems()
        }
    }

    // The expanded state follows focus: it opens the menu when the field or any of its children
    // has focus and closes it otherwise. The caller's focus callback is then called with the same
    // state.
    fun onFocusChanged2(focusState: FocusState) {
        setExpanded(focusState.isFocused || focusState.hasFocus)
        onFocusChanged(focusState)
    }

    @Composable
    fun StyledTextField() {
        StyledTextFieldNew(
            modifier = Modifier
                .fillMaxWidth()
                .placeholder(
                    visible = showPlaceholder,
                    shape = RoundedCornerShape(12.dp)
                ),
            source = source,
            text = text,
            placeholder = placeholder.orEmpty(),
            validator = filter,
            actions = actions,
            options = options,
            onFocusChange = ::onFocusChanged2,
            onChange = ::onTextChanged,
            colors = TextFieldDefaults.colors(
                focusedTextColor = appBlack,
                disabledTextColor = Color.Transparent,
                focusedContainerColor = Color.White,
                cursorColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent
            )
        )
    }

    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = ::onExpandedChange,
        modifier = modifier
    ) {
        StyledTextField()

        // If nothing matches, no menu is composed even while expanded is true. Because expanded
        // stays true, the menu reappears as soon as the text matches items again.
        if (filteredItems.isNotEmpty()) {
            // The copied theme changes the medium shape only for the content composed inside this
            // block.
            MaterialTheme(
                shapes = MaterialTheme.shapes.copy(medium = RoundedCornerShape(12.dp))
            ) {
                DropdownMenuContent()
            }
        }
    }
}
