/*
 * Builds a dropdown picker from a read-only outlined text field and a menu listing the given
 * strings. The menu is open exactly while the field holds focus, and it is sized to the field's
 * measured width. Choosing an entry shows its text in the field, clears focus, closes the menu and
 * passes the entry's index to the callback. Focus changes and selections set a two-value state
 * whose transitions animate the field's background and unfocused border colors.
 */
package com.valvonix.bottomseetsislamictoplug.view.components

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.toSize

import com.valvonix.bottomseetsislamictoplug.R
import com.valvonix.resource.ui.theme.GrayDark
import com.valvonix.resource.ui.theme.GrayLight

@ExperimentalMaterialApi
@Composable
fun DropdownSelect(label: String, suggestions: List<String>,
                   onChangeSelect: (Int) -> (Unit)
) {
    var expanded by remember { mutableStateOf(false) }
    var selectedText by remember { mutableStateOf("") }
    val focusManager = LocalFocusManager.current

    // Pixel size reported after each layout pass; it stays Zero until the field has been placed
    // once, and the menu converts it to dp for its width.
    var textfieldSize by remember { mutableStateOf(Size.Zero) }

    val painter = if (expanded) painterResource(R.drawable.ic_arrow_up_x24) else painterResource(
        id = R.drawable.ic_arrow_down_x24
    )

    val scope = rememberCoroutineScope()
    // Starts at SELECT, so before any focus callback changes it the field shows a white background
    // and dark border even with nothing chosen.
    var stateColor by remember { mutableStateOf(SelectViewState.SELECT) }

    val transition = updateTransition(stateColor, label = "colorBackground")

    // Background fades over 500 ms, while the border transition below uses 100 ms; both derive
    // from the same stateColor.
    val colorBackground by transition.animateColor(
        transitionSpec = { tween(500) }, label = "colorBackgroundAnim"
    ) {
        when (it) {
            SelectViewState.SELECT -> {
                Color.White
            }
            SelectViewState.NO_SELECT -> {
                GrayLight
            }
        }
    }

    val transitionBorder = updateTransition(stateColor, label = "colorBackground")

    val colorBorder by transitionBorder.animateColor(
        transitionSpec = { tween(100) }, label = "colorBackgroundAnim"
    ) {
        when (it) {
            SelectViewState.SELECT -> {
                GrayDark
            }
            SelectViewState.NO_SELECT -> {
                GrayLight
            }
        }
    }

    Column() {
        OutlinedTextField(enabled = true,
            readOnly = true,
            value = selectedText,
            onValueChange = { selectedText = it },
            modifier = Modifier
                .onFocusChanged {
                    // A kept selection holds SELECT even after focus leaves, e.g. "B" chosen then
                    // focus lost stays white; with an empty selection and no focus it goes gray.
                    stateColor = if (selectedText.isNotEmpty() || it.hasFocus) {
                        SelectViewState.SELECT
                    } else {
                        SelectViewState.NO_SELECT
                    }
                    // Opening follows focus on the field itself, so tapping the read-only field is
                    // what expands the menu.
                    expanded = it.isFocused
                }
                .onGloballyPositioned { coordinates ->
                    textfieldSize = coordinates.size.toSize()
                }
                .fillMaxWidth(),
            label = { Text(label) },
            trailingIcon = {
                Icon(painter, contentDescription = "contentDescription")
            },
            colors = TextFieldDefaults.outlinedTextFieldColors(
                backgroundColor = colorBackground,
                focusedBorderColor = GrayLight,
                unfocusedBorderColor = colorBorder,
                focusedLabelColor = Color.DarkGray
            ),
        )

        // Dismissing must also clear focus; otherwise the field stays focused and a later tap
        // causes no focus change, so the menu would not reopen.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = {
                expanded = false
                focusManager.clearFocus()
            },
            modifier = Modifier.width(
                with(LocalDensity.current) { textfieldSize.width.toDp() }
            )
        ) {
            // The reported index comes from indexOf, so when the list has duplicate strings the
            // first matching position is passed to onChangeSelect.
            suggestions.forEach { suggestion ->
                DropdownMenuItem(onClick = {
                    focusManager.clearFocus()
                    selectedText = suggestion
                    expanded = false
                    stateColor = SelectViewState.SELECT
                    onChangeSelect(suggestions.indexOf(suggestion))
                }) {
                    Text(text = suggestion)
                }
            }
        }
    }
}
