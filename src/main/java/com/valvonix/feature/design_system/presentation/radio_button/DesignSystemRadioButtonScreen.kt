/*
 * Builds a design-system demo screen where a radio button group is configured live through text
 * fields and a checkbox and then drawn below a divider. Each control writes into remembered
 * Compose state. The selected index is worked out again whenever the count or index text changes,
 * and the option list is rebuilt from every input plus the current selection. Clicking an option
 * changes the selected index, which rebuilds the list with the new selection. Count or index text
 * that is not a number falls back to a default.
 */
package com.valvonix.feature.design_system.presentation.radio_button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valvonix.feature.design_system.presentation.account_card.DividerBlock
import com.valvonix.feature.design_system.presentation.view.CheckBoxBlock
import com.valvonix.feature.design_system.presentation.view.screen_container.DesignSystemScreenContainer
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.view.radio_button.RadioButton
import com.valvonix.uikit.design_system.view.radio_button.state.RadioButtonUiState
import com.valvonix.uikit.design_system.view.radio_button.state.RadioOption

/**
 * Public entry point that places the inner content inside the shared screen container under the
 * "Radio button" title.
 */
@Composable
fun DesignSystemRadioButtonScreen() {
    DesignSystemScreenContainer(
        "Radio button",
        content = { DesignSystemRadioButtonScreenInner() }
    )
}

/**
 * All editable state is kept locally with remember rather than rememberSaveable, so the inputs go
 * back to their defaults when this composable leaves composition.
 */
@Composable
internal fun DesignSystemRadioButtonScreenInner() {
    // Each field's Done action uses this focus manager to clear focus.
    val focusManager = LocalFocusManager.current
    // Vertical scrolling is needed because the controls plus a large option count can be taller
    // than the screen.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Default title text; each option caption adds its own index after it.
        var titleText by remember { mutableStateOf("Радиокнопка с текстом в одну строку") }
        OutlinedTextField(
            value = titleText,
            onValueChange = { titleText = it },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            label = {
                Text(
                    text = "title"
                )
            },
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = { focusManager.clearFocus() }
            )
        )

        // Default subtitle containing a non-breaking space; an empty subtitle makes every option's
        // subtitle null.
        var subtitleText by remember { mutableStateOf("Подпись к радиокнопке, которая поясняет или\u00A0раскрывает суть") }
        OutlinedTextField(
            value = subtitleText,
            onValueChange = { subtitleText = it },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            label = {
                Text(
                    text = "subtitle"
                )
            },
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = { focusManager.clearFocus() }
            )
        )

        // This one flag controls both the group's enable flag and each option's enabled flag.
        var checkedState by remember { mutableStateOf(true) }
        Box(
            modifier = Modifier.padding(horizontal = 16.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            CheckBoxBlock(
                title = "Доступный",
                checked = checkedState,
                onCheckedChange = { checkedState = it },
            )
        }

        // KeyboardType.Number only asks for a numeric keyboard and does not filter what is typed,
        // so the parsing below must cope with text that is not a number.
        var countText by remember { mutableStateOf("3") }
        OutlinedTextField(
            value = countText,
            onValueChange = { countText = it },
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            label = {
                Text(
                    text = "Количество"
                )
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = { focusManager.clearFocus() }
            )
        )

        var indexText by remember { mutableStateOf("0") }
        OutlinedTextField(
            value = indexText,
            onValueChange = { indexText = it },
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            label = {
                Text(
                    text = "Выбрать"
                )
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = { focusManager.clearFocus() }
            )
        )

        // Keyed on both texts, so editing either one throws away any selection made by clicking.
        // For example, count "3" and index "5" give 0 because 5 >= 3, while "abc" for the count is
        // treated as 3. A negative index such as "-1" is kept as is, so no option matches it.
        var selectedIndex by remember(indexText, countText) {
            val count = try {
                countText.toInt()
            } catch (e: NumberFormatException) {
                3
            }
            val index = try {
                indexText.toInt().let {
                    if (it >= count) 0
                    else it
                }
            } catch (e: NumberFormatException) {
                0
            }
            mutableIntStateOf(index)
        }

        // selectedIndex is one of the keys, so a click rebuilds the list with updated isSelected
        // flags.
        val radioOptions by remember(
            titleText,
            subtitleText,
            countText,
            selectedIndex,
            checkedState,
        ) {
            // A negative count becomes 0 and gives an empty list, because List(size) throws on a
            // negative size. Text that is not a number gives 3 options.
            val count = try {
                countText.toInt().coerceAtLeast(0)
            } catch (e: NumberFormatException) {
                3
            }
            mutableStateOf(
                List(count) {
                    // With an empty title and index 1 the caption is "Title1", and a subtitle
                    // "Sub" gives "Sub1".
                    RadioOption(
                        caption = "${titleText.ifEmpty { "Title" }}$it",
                        subtitle = if (subtitleText.isNotEmpty()) "${subtitleText}$it" else null,
                        enabled = checkedState,
                        isSelected = it == selectedIndex
                    )
                }
            )
        }

        DividerBlock()

        // The selection is passed twice, as selectIndex and through each option's isSelected.
        // onClick writes selectedIndex, which updates both.
        RadioButton(
            RadioButtonUiState(
                enable = checkedState,
                options = radioOptions,
                selectIndex = selectedIndex,
                onClick = { selectedIndex = it }
            )
        )
    }
}

/**
 * Preview of the full screen under AppTheme with the Russian locale.
 */
@Preview(group = "DesignSystemRadioButtonScreen", locale = "ru", name = "ru")
@Composable
private fun TestDesignSystemRadioButtonScreen() {
    AppTheme {
        DesignSystemRadioButtonScreen()
    }
}
