/*
 * Builds a scrollable showcase screen of the Title component in its states.
 * DesignSystemTitleScreen passes DesignSystemScreenContainer a header string and the inner column
 * as content. The column lays out two sections, each headed by a TitleBigBlock: plain titles, and
 * titles with isShowIcon set. Every variant goes through TestBlock, which puts a label above the
 * sample and a DividerBlock below it, and the previews render the whole screen inside AppTheme.
 */
package com.valvonix.feature.design_system.presentation.switch_

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.valvonix.feature.design_system.presentation.account_card.DividerBlock
import com.valvonix.feature.design_system.presentation.account_card.TitleBlock
import com.valvonix.feature.design_system.presentation.view.TitleBigBlock
import com.valvonix.feature.design_system.presentation.view.screen_container.DesignSystemScreenContainer
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.view.title.Title
import com.valvonix.uikit.design_system.view.title.state.TitleUiState

@Composable
fun DesignSystemTitleScreen() {
    DesignSystemScreenContainer(
        title = "Title"
    ) { DesignSystemTitleScreenInner() }
}

@Composable
private fun DesignSystemTitleScreenInner() = Column(
    modifier = Modifier
        .fillMaxWidth()
        .verticalScroll(rememberScrollState()),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
) {
    // One padding value, 16dp horizontal and 8dp vertical, is shared by both section headers so
    // they line up.
    val paddingValues = PaddingValues(16.dp, 8.dp)

    TitleBigBlock(
        title = "1. Один заголовок",
        boxModifier = paddingValues
    )

    TestBlock(
        text = "1.1 Кликабельный"
    ) {
        // This case differs from 1.2 only by the empty onClick lambda.
        Title(TitleUiState(title = "Название актива", onClick = {}))
    }

    TestBlock(
        text = "1.2 Некликабельный"
    ) {
        Title(TitleUiState(title = "Название актива"))
    }

    TestBlock(
        text = "1.3 Недоступный"
    ) {
        // The disabled case still supplies onClick, so it differs from 1.1 only by enabled =
        // false.
        Title(TitleUiState(title = "Название актива", enabled = false, onClick = {}))
    }

    TestBlock(
        text = "1.4 Скелетон"
    ) {
        // An empty title is used for the skeleton case, here and in 2.4.
        Title(TitleUiState(title = "", isSkeleton = true))
    }

    TestBlock(
        text = "1.5 Длинный текст"
    ) {
        // The title is lengthened by appending a trend label's name, to exercise the long-text case.
        Title(TitleUiState(title = "Steakhouse Prime" + "TREND_DOWN", onClick = {}))
    }

    TitleBigBlock(
        title = "2. Заголовок и стрелка",
        boxModifier = paddingValues,
    )

    // Section 2 repeats the five cases of section 1, with isShowIcon = true added to each state.
    TestBlock(
        text = "2.1 Кликабельный"
    ) {
        Title(TitleUiState(title = "Название актива", isShowIcon = true, onClick = {}))
    }

    TestBlock(
        text = "2.2 Некликабельный"
    ) {
        Title(TitleUiState(title = "Название актива", isShowIcon = true))
    }

    TestBlock(
        text = "2.3 Недоступный"
    ) {
        Title(TitleUiState(title = "Название актива", isShowIcon = true, enabled = false, onClick = {}))
    }

    TestBlock(
        text = "2.4 Скелетон"
    ) {
        Title(TitleUiState(title = "", isShowIcon = true, isSkeleton = true))
    }

    TestBlock(
        text = "2.5 Длинный текст"
    ) {
        Title(TitleUiState(title = "Steakhouse Prime" + "TREND_DOWN", isShowIcon = true, onClick = {}))
    }
}

/**
 * Declared on ColumnScope, so it can only be called inside a Column such as the one above.
 */
@Composable
private fun ColumnScope.TestBlock(
    text: String? = null,
    content: @Composable () -> Unit,
) {
    // With text left at its null default, no label is drawn and only the sample and its divider
    // appear; every call here passes a label.
    if (text != null)
        TitleBlock(
            title = text,
            padding = PaddingValues(20.dp, 0.dp)
        )
    content()
    // The divider follows every sample, including the last one in the column.
    DividerBlock()
}

/**
 * The fa locale renders the screen right-to-left, and the two sized ru previews fix the width at
 * 360dp and 600dp.
 */
@Preview(group = "DesignSystemTitleScreen", locale = "ru", name = "ru")
@Preview(group = "DesignSystemTitleScreen", locale = "fa", name = "fa")
@Preview(group = "DesignSystemTitleScreen", locale = "ru", name = "small ru",
    widthDp = 360)
@Preview(group = "DesignSystemTitleScreen", locale = "ru", name = "large ru",
    widthDp = 600)
@Composable
private fun testDesignSystemTitleScreen() = AppTheme {
    DesignSystemTitleScreen()
}
