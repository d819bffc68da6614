/*
 * Builds a scrollable design-system catalog screen that shows TextArea in two groups, one based on
 * testTextAreaWithMax and one on testTextArea, with six states in each group. The public entry
 * point puts the inner column inside the screen container. The column lays out section headings,
 * dividers and TestBlock rows, and each row is an optional title, a demo, then a divider. Demo
 * rows go through TextAreaDemoBlock, which copies a sample TextAreaUiState and overrides its text,
 * callback and flags. Skeleton rows only switch isSkeleton on.
 */
package com.valvonix.feature.design_system.presentation.text_area

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valvonix.feature.design_system.presentation.account_card.DividerBlock
import com.valvonix.feature.design_system.presentation.account_card.TitleBlock
import com.valvonix.feature.design_system.presentation.view.TitleBigBlock
import com.valvonix.feature.design_system.presentation.view.screen_container.DesignSystemScreenContainer
import com.valvonix.uikit.design_system.color.ColorApp
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.view.text_area.TextArea
import com.valvonix.uikit.design_system.view.text_area.TextAreaUiState
import com.valvonix.uikit.design_system.view.text_area.testTextArea
import com.valvonix.uikit.design_system.view.text_area.testTextAreaWithMax

/**
 * Public entry point: places the inner catalog inside DesignSystemScreenContainer under the header
 * "Text area".
 */
@Composable
fun DesignSystemTextAreaScreen() {
    DesignSystemScreenContainer("Text area") {
        DesignSystemTextAreaScreenInner()
    }
}

@Composable
private fun DesignSystemTextAreaScreenInner() {
    // verticalScroll lets the twelve demo rows, headings and dividers go past one screen height,
    // and fillMaxWidth lets each row span the full width.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // One padding value is shared by both section headings so they line up the same way.
        val padding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)

        DividerBlock()

        TitleBigBlock(
            "1. С ограничением на ввод",
            padding,
            ColorApp.gray600,
        )
        DividerBlock()

        // Rows 1.1 to 1.5 start with "Asd", except 1.4, which starts empty. Every onValueChange
        // here is a no-op, so typed text lives only in TextAreaDemoBlock's own state.
        TestBlock(title = "1.1. Доступный") {
            TextAreaWithLimitBlock(
                value = TextFieldValue("Asd"),
                enabled = true,
                onValueChange = {})
        }

        TestBlock(title = "1.2. Доступный, но нельзя вводить текст") {
            TextAreaWithLimitBlock(
                value = TextFieldValue("Asd"),
                enabled = true,
                readOnly = true,
                onValueChange = {})
        }

        TestBlock(title = "1.3. Ошибка") {
            TextAreaWithLimitBlock(
                value = TextFieldValue("Asd"),
                enabled = true,
                error = "Ошибка",
                onValueChange = {})
        }

        TestBlock(title = "1.4. Недоступный с пустым текстом") {
            TextAreaWithLimitBlock(
                value = TextFieldValue(),
                enabled = false,
                onValueChange = {})
        }

        TestBlock(title = "1.5. Недоступный с заполненным текстом") {
            TextAreaWithLimitBlock(
                value = TextFieldValue("Asd"),
                enabled = false,
                onValueChange = {})
        }

        TestBlock(title = "1.6. Скелетон") {
            TextAreaWithLimitSkeletonBlock()
        }

        // The last TestBlock already ended with a divider, so together with these two lines three
        // dividers sit in a row between the sections.
        DividerBlock()

        DividerBlock()

        TitleBigBlock(
            "2. Без ограничения на ввод",
            padding,
            ColorApp.gray600,
        )
        DividerBlock()

        // This group repeats the first group case for case, with testTextArea instead of
        // testTextAreaWithMax as the base sample.
        TestBlock(title = "2.1. Доступный") {
            TextAreaBlock(
                value = TextFieldValue("Asd"),
                enabled = true,
                onValueChange = {})
        }

        TestBlock(title = "2.2. Доступный, но нельзя вводить текст") {
            TextAreaBlock(
                value = TextFieldValue("Asd"),
                enabled = true,
                readOnly = true,
                onValueChange = {})
        }

        TestBlock(title = "2.3. Ошибка") {
            TextAreaBlock(
                value = TextFieldValue("Asd"),
                enabled = true,
                error = "Ошибка",
                onValueChange = {})
        }

        TestBlock(title = "2.4. Недоступный с пустым текстом") {
            TextAreaBlock(
                value = TextFieldValue(),
                enabled = false,
                onValueChange = {})
        }

        TestBlock(title = "2.5. Недоступный с заполненным текстом") {
            TextAreaBlock(
                value = TextFieldValue("Asd"),
                enabled = false,
                onValueChange = {})
        }

        TestBlock(title = "2.6. Скелетон") {
            TextAreaSkeletonBlock()
        }
    }
}

/**
 * Declared on ColumnScope, so it can only be called inside a Column, and it adds its children to
 * that column in order. A null title skips the heading, but the closing divider is still added.
 */
@Composable
private fun ColumnScope.TestBlock(
    title: String? = null,
    content: @Composable () -> Unit
) {
    if (title != null) {
        TitleBlock(title, PaddingValues(horizontal = 20.dp))
    }

    content()

    DividerBlock()
}

/**
 * Renders the whole screen inside AppTheme with the ru locale, grouped as
 * DesignSystemTextAreaScreen.
 */
@Composable
@Preview(group = "DesignSystemTextAreaScreen", name = "ru", locale = "ru")
private fun testDesignSystemTextAreaScreen() {
    AppTheme {
        DesignSystemTextAreaScreen()
    }
}

// The demo blocks: a TextArea over the sample states (with and without a length limit) that keeps
// the text typed into it.
@Composable
private fun TextAreaWithLimitBlock(
    value: TextFieldValue, enabled: Boolean, readOnly: Boolean = false, error: String? = null,
    onValueChange: (TextFieldValue) -> Unit,
) = TextAreaDemoBlock(testTextAreaWithMax, value, enabled, readOnly, error, onValueChange)

/**
 * Same wiring as TextAreaWithLimitBlock, but with testTextArea as the sample.
 */
@Composable
private fun TextAreaBlock(
    value: TextFieldValue, enabled: Boolean, readOnly: Boolean = false, error: String? = null,
    onValueChange: (TextFieldValue) -> Unit,
) = TextAreaDemoBlock(testTextArea, value, enabled, readOnly, error, onValueChange)

/**
 * Skeleton rows skip TextAreaDemoBlock: only isSkeleton changes, so the text, callback and flags
 * come from the sample unchanged.
 */
@Composable
private fun TextAreaWithLimitSkeletonBlock() = TextArea(testTextAreaWithMax.copy(isSkeleton = true))

@Composable
private fun TextAreaSkeletonBlock() = TextArea(testTextArea.copy(isSkeleton = true))

@Composable
private fun TextAreaDemoBlock(
    sample: TextAreaUiState, value: TextFieldValue, enabled: Boolean, readOnly: Boolean, error: String?,
    onValueChange: (TextFieldValue) -> Unit,
) {
    // remember has no keys, so value is read only on first composition, and a different value
    // passed later does not reset the text. For example, row 1.4 starts at an empty string and
    // then keeps whatever is typed.
    var text by remember { mutableStateOf(value.text) }
    // The callback stores the new string first, so the next recomposition shows it, and then
    // forwards it as a new TextFieldValue with default selection. The error string is reduced to
    // isError = error != null, so only whether it is present reaches TextArea.
    TextArea(
        sample.copy(
            text = text,
            onTextChanged = { text = it; onValueChange(TextFieldValue(it)) },
            enabled = enabled,
            readOnly = readOnly,
            isError = error != null,
        )
    )
}
