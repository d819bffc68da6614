/*
 * Builds a scrollable showcase of the Input component in many configurations.
 * DesignSystemInputScreen puts the list inside DesignSystemScreenContainer. The list has four
 * sections, one for each InputUiState template (text, password, close icon, info icon). Each
 * section takes its template through four label and supporting-text variants, and textBlockAll
 * expands each variant into six size and state samples. testBlock renders each sample with its own
 * remembered text, so every field can be typed into, and the Done action of every field clears
 * focus through one FocusManager read at the top of the list.
 */
package com.valvonix.feature.design_system.presentation.input

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valvonix.feature.design_system.presentation.account_card.DividerBlock
import com.valvonix.feature.design_system.presentation.account_card.TitleBlock
import com.valvonix.feature.design_system.presentation.view.TitleBigBlock
import com.valvonix.feature.design_system.presentation.view.screen_container.DesignSystemScreenContainer
import com.valvonix.uikit.design_system.color.ColorApp
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.input.Input
import com.valvonix.uikit.design_system.view.input.state.InputSize
import com.valvonix.uikit.design_system.view.input.state.InputUiState
import com.valvonix.uikit.design_system.view.input.state.testInputUiStateClose
import com.valvonix.uikit.design_system.view.input.state.testInputUiStateInfo
import com.valvonix.uikit.design_system.view.input.state.testInputUiStatePassword
import com.valvonix.uikit.design_system.view.input.state.testInputUiStateText

/**
 * Public entry point. It only adds the container with the "Input" title, and all list content
 * comes from DesignSystemInputScreenInner.
 */
@Composable
fun DesignSystemInputScreen() {
    DesignSystemScreenContainer(title = "Input") {
        DesignSystemInputScreenInner()
    }
}

@Composable
private fun DesignSystemInputScreenInner() {
    // This is read once during composition because a composition local cannot be read from inside
    // the onDone callbacks, which run later. Every KeyboardActions below captures this same
    // instance, so pressing Done in any sample removes focus from whichever field holds it.
    val focusManager = LocalFocusManager.current
    val modifier = Modifier.fillMaxWidth()
    // The helper calls below add sticky headers and items in call order, so the call order is the
    // order on screen. Rows are composed only when they scroll into view.
    LazyColumn(modifier = modifier) {
        // Each section follows one pattern: a sticky title, a divider, four variants of one
        // template, then a closing divider. The variants are the template as is, the label
        // blanked, the label blanked with supportingText null, and the label set to "Label" with
        // supportingText null.
        getTitleBigBlockInner(title = "1. Ввод текста")
        item {
            DividerBlock()
        }
        // Each textBlockAll call adds a sticky subtitle plus six samples. A section therefore
        // holds 4 x 6 = 24 inputs, and the screen holds 96. keyboardActions is replaced in every
        // copy, while all other fields keep the template's values.
        textBlockAll(
            title = "1.1 Заголовок + Supporting text",
            inputUiState = testInputUiStateText.copy(
                keyboardActions = KeyboardActions(onDone = {
                    focusManager.clearFocus()
                })
            )
        )
        // Only the label is emptied here, and the supporting text stays as the template has it.
        textBlockAll(
            title = "1.2 Без заголовка + Supporting text",
            inputUiState = testInputUiStateText.copy(
                label = "",
                keyboardActions = KeyboardActions(onDone = {
                    focusManager.clearFocus()
                })
            )
        )
        textBlockAll(
            title = "1.3 Без заголовка + без supporting text",
            inputUiState = testInputUiStateText.copy(
                label = "",
                supportingText = null,
                keyboardActions = KeyboardActions(onDone = {
                    focusManager.clearFocus()
                })
            )
        )
        // The label is set explicitly rather than inherited, so this variant shows "Label" even if
        // the template's label changes.
        textBlockAll(
            title = "1.4 Заголовок + без supporting text",
            inputUiState = testInputUiStateText.copy(
                label = "Label",
                supportingText = null,
                keyboardActions = KeyboardActions(onDone = {
                    focusManager.clearFocus()
                })
            )
        )
        // This divider closes section 1 before the next sticky title.
        item {
            DividerBlock()
        }
        getTitleBigBlockInner(
            title = "2. Ввод пароля"
        )
        item {
            DividerBlock()
        }
        // These are the same four variants as section 1, built from the password template.
        // keyboardActions must be set again in each copy, because copy takes the template's own
        // value for every argument that is not passed.
        textBlockAll(
            title = "2.1 Заголовок + Supporting text",
            inputUiState = testInputUiStatePassword.copy(
                keyboardActions = KeyboardActions(onDone = {
                    focusManager.clearFocus()
                })
            )
        )
        textBlockAll(
            title = "2.2 Без заголовка + Supporting text",
            inputUiState = testInputUiStatePassword.copy(
                label = "",
                keyboardActions = KeyboardActions(onDone = {
                    focusManager.clearFocus()
                })
            )
        )
        textBlockAll(
            title = "2.3 Без заголовка + без supporting text",
            inputUiState = testInputUiStatePassword.copy(
                label = "",
                supportingText = null,
                keyboardActions = KeyboardActions(onDone = {
                    focusManager.clearFocus()
                })
            )
        )
        textBlockAll(
            title = "2.4 Заголовок + без supporting text",
            inputUiState = testInputUiStatePassword.copy(
                label = "Label",
                supportingText = null,
                keyboardActions = KeyboardActions(onDone = {
                    focusManager.clearFocus()
                })
            )
        )
        item {
            DividerBlock()
        }
        getTitleBigBlockInner(
            title = "3. Ввод текста + иконка закрыть"
        )
        item {
            DividerBlock()
        }
        // The close-icon template; the trailing comma after keyboardActions has no effect.
        textBlockAll(
            title = "3.1 Заголовок + Supporting text",
            inputUiState = testInputUiStateClose.copy(
                keyboardActions = KeyboardActions(onDone = {
                    focusManager.clearFocus()
                }),
            )
        )
        textBlockAll(
            title = "3.2 Без заголовка + Supporting text",
            inputUiState = testInputUiStateClose.copy(
                label = "",
                keyboardActions = KeyboardActions(onDone = {
                    focusManager.clearFocus()
                })
            )
        )
        textBlockAll(
            title = "3.3 Без заголовка + без supporting text",
            inputUiState = testInputUiStateClose.copy(
                label = "",
                supportingText = null,
                keyboardActions = KeyboardActions(onDone = {
                    focusManager.clearFocus()
                })
            )
        )
        textBlockAll(
            title = "3.4 Заголовок + без supporting text",
            inputUiState = testInputUiStateClose.copy(
                label = "Label",
                supportingText = null,
                keyboardActions = KeyboardActions(onDone = {
                    focusManager.clearFocus()
                })
            )
        )
        item {
            DividerBlock()
        }
        getTitleBigBlockInner(
            title = "4. Ввод текста + иконка инфо"
        )
        item {
            DividerBlock()
        }
        // The info-icon template is the last section, and no divider follows it, so the list ends
        // on its final sample.
        textBlockAll(
            title = "4.1 Заголовок + Supporting text",
            inputUiState = testInputUiStateInfo.copy(
                keyboardActions = KeyboardActions(onDone = {
                    focusManager.clearFocus()
                })
            )
        )
        textBlockAll(
            title = "4.2 Без заголовка + Supporting text",
            inputUiState = testInputUiStateInfo.copy(
                label = "",
                keyboardActions = KeyboardActions(onDone = {
                    focusManager.clearFocus()
                })
            )
        )
        textBlockAll(
            title = "4.3 Без заголовка + без supporting text",
            inputUiState = testInputUiStateInfo.copy(
                label = "",
                supportingText = null,
                keyboardActions = KeyboardActions(onDone = {
                    focusManager.clearFocus()
                })
            )
        )
        textBlockAll(
            title = "4.4 Заголовок + без supporting text",
            inputUiState = testInputUiStateInfo.copy(
                label = "Label",
                supportingText = null,
                keyboardActions = KeyboardActions(onDone = {
                    focusManager.clearFocus()
                })
            )
        )
    }
}

/**
 * Adds one sticky section title. Its gray600 color and 16dp by 8dp padding set it apart from the
 * gray400, 20dp subtitles added by textBlockAll. A sticky header stays pinned while the rows after
 * it scroll, until the next header pushes it off.
 */
private fun LazyListScope.getTitleBigBlockInner(
    title: String
) {
    stickyHeader {
        TitleBigBlock(
            title = title,
            boxModifier = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
            textColor = ColorApp.gray600
        )
    }
}

/**
 * Expands one template into a sticky subtitle followed by six samples: sizes XL and L, each shown
 * as available, error and unavailable, in that order.
 */
private fun LazyListScope.textBlockAll(
    title: String,
    inputUiState: InputUiState,
) {
    stickyHeader {
        TitleBlock(
            title = title,
            padding = PaddingValues(horizontal = 20.dp),
            style = AppThemeParam.typography.subhead.copy(color = ColorApp.gray400)
        )
    }
    // The branches build the same samples. A separate branch is needed for each subtype because
    // the smart cast gives access to that subtype's copy with the size, isError, enabled and value
    // parameters.
    when (inputUiState) {
        is InputUiState.InputText -> {
            // Every sample overrides size. isError and enabled keep the template's values unless a
            // sample overrides them. For example, "XL Ошибка" is the template with size XL and
            // isError true, and enabled stays whatever the template had.
            val modifierSize = InputSize.XL
            testBlock(
                title = "XL Доступный",
                inputUiState = inputUiState.copy(
                    size = modifierSize,
                )
            )
            testBlock(
                title = "XL Ошибка",
                inputUiState = inputUiState.copy(
                    size = modifierSize,
                    isError = true
                )
            )
            testBlock(
                title = "XL Недоступный",
                inputUiState = inputUiState.copy(
                    size = modifierSize,
                    enabled = false
                )
            )
            val modifierSizeL = InputSize.L
            testBlock(
                title = "L Доступный",
                inputUiState = inputUiState.copy(
                    size = modifierSizeL,
                )
            )
            testBlock(
                title = "L Ошибка",
                inputUiState = inputUiState.copy(
                    size = modifierSizeL,
                    isError = true
                )
            )
            // Only the L unavailable sample overrides value, so that field starts with "Bod",
            // while the XL unavailable field keeps the template's value. testBlock seeds its
            // remembered text from this value.
            testBlock(
                title = "L Недоступный",
                inputUiState = inputUiState.copy(
                    value = "Bod",
                    size = modifierSizeL,
                    enabled = false
                )
            )
        }

        is InputUiState.InputPassword -> {
            // This branch mirrors the InputText branch step for step. Any change to the sample set
            // has to be made in all four branches to keep the sections comparable.
            val modifierSize = InputSize.XL
            testBlock(
                title = "XL Доступный",
                inputUiState = inputUiState.copy(
                    size = modifierSize,
                )
            )
            testBlock(
                title = "XL Ошибка",
                inputUiState = inputUiState.copy(
                    size = modifierSize,
                    isError = true
                )
            )
            testBlock(
                title = "XL Недоступный",
                inputUiState = inputUiState.copy(
                    size = modifierSize,
                    enabled = false
                )
            )
            val modifierSizeL = InputSize.L
            testBlock(
                title = "L Доступный",
                inputUiState = inputUiState.copy(
                    size = modifierSizeL,
                )
            )
            testBlock(
                title = "L Ошибка",
                inputUiState = inputUiState.copy(
                    size = modifierSizeL,
                    isError = true
                )
            )
            testBlock(
                title = "L Недоступный",
                inputUiState = inputUiState.copy(
                    value = "Bod",
                    size = modifierSizeL,
                    enabled = false
                )
            )
        }

        is InputUiState.InputTextClose -> {
            // The same six samples for the close-icon subtype, including the "Bod" value on the L
            // unavailable sample.
            val modifierSize = InputSize.XL
            testBlock(
                title = "XL Доступный",
                inputUiState = inputUiState.copy(
                    size = modifierSize,
                )
            )
            testBlock(
                title = "XL Ошибка",
                inputUiState = inputUiState.copy(
                    size = modifierSize,
                    isError = true
                )
            )
            testBlock(
                title = "XL Недоступный",
                inputUiState = inputUiState.copy(
                    size = modifierSize,
                    enabled = false
                )
            )
            val modifierSizeL = InputSize.L
            testBlock(
                title = "L Доступный",
                inputUiState = inputUiState.copy(
                    size = modifierSizeL,
                )
            )
            testBlock(
                title = "L Ошибка",
                inputUiState = inputUiState.copy(
                    size = modifierSizeL,
                    isError = true
                )
            )
            testBlock(
                title = "L Недоступный",
                inputUiState = inputUiState.copy(
                    value = "Bod",
                    size = modifierSizeL,
                    enabled = false
                )
            )
        }
        is InputUiState.InputTextInfo -> {
            // The same six samples for the info-icon subtype, the last case handled here.
            val modifierSize = InputSize.XL
            testBlock(
                title = "XL Доступный",
                inputUiState = inputUiState.copy(
                    size = modifierSize,
                )
            )
            testBlock(
                title = "XL Ошибка",
                inputUiState = inputUiState.copy(
                    size = modifierSize,
                    isError = true
                )
            )
            testBlock(
                title = "XL Недоступный",
                inputUiState = inputUiState.copy(
                    size = modifierSize,
                    enabled = false
                )
            )
            val modifierSizeL = InputSize.L
            testBlock(
                title = "L Доступный",
                inputUiState = inputUiState.copy(
                    size = modifierSizeL,
                )
            )
            testBlock(
                title = "L Ошибка",
                inputUiState = inputUiState.copy(
                    size = modifierSizeL,
                    isError = true
                )
            )
            testBlock(
                title = "L Недоступный",
                inputUiState = inputUiState.copy(
                    value = "Bod",
                    size = modifierSizeL,
                    enabled = false
                )
            )
        }
    }
}

/**
 * Renders one sample as a single lazy item: an optional title, the input, then a divider. A null
 * title skips the heading, although every caller here passes one.
 */
private fun LazyListScope.testBlock(
    title: String?,
    inputUiState: InputUiState,
) {
    item {
        // With no title, the item starts directly with the input.
        if (title != null) {
            TitleBlock(
                title = title,
                padding = PaddingValues(horizontal = 24.dp, vertical = 8.dp)
            )
        }
        // remember has no key, so the text is seeded from inputUiState.value only on the item's
        // first composition and then keeps what the user typed. This is plain remember rather than
        // saveable state, so once a row scrolls far enough to leave composition, coming back
        // reseeds it from the template value.
        var text by remember {
            mutableStateOf(inputUiState.value)
        }
        // The state is rebuilt on every recomposition with the current text and a callback that
        // writes back into it; this is what makes the field editable. Without this step, Input
        // would get the template's fixed value and onValueChange. For example, if Input reports
        // "Boda" after a key press in the "Bod" field, text becomes "Boda" and the next
        // composition copies it into state. The when is an expression with no else branch, so
        // every subtype needs a branch here.
        val state = when (inputUiState) {
            is InputUiState.InputText -> {
                inputUiState.copy(
                    value = text,
                    onValueChange = { inputText ->
                        text = inputText
                    })

            }

            is InputUiState.InputPassword -> {
                inputUiState.copy(
                    value = text,
                    onValueChange = { inputText ->
                        text = inputText
                    }
                )
            }

            is InputUiState.InputTextClose -> {
                inputUiState.copy(
                    value = text,
                    onValueChange = { inputText ->
                        text = inputText
                    }
                )
            }

            is InputUiState.InputTextInfo -> {
                inputUiState.copy(
                    value = text,
                    onValueChange = { inputText ->
                        text = inputText
                    }
                )
            }
        }
        // Input receives only this item's state, so typing in one sample never changes another.
        Input(state)
        // The divider sits inside the same item as the input, so it scrolls together with it.
        DividerBlock()
    }
}

/**
 * The preview renders the whole screen in the ru locale, which matches the Russian titles.
 */
@Preview(name = "ru", locale = "ru", group = "DesignSystemInputScreen")
@Composable
private fun TestDesignSystemInputScreen() {
    // AppTheme wraps the screen so that the theme is in place around every block the list renders.
    AppTheme {
        DesignSystemInputScreen()
    }
}
