/*
 * Shows a scrollable gallery of the design system's Counter component in eight titled cases, with
 * each enabled case followed by its disabled twin and a divider between cases.
 * DesignSystemCounterScreen puts the inner column into DesignSystemScreenContainer under a title.
 * The inner composable builds each case by copying a sample counter state with one shared
 * modifier, and where needed sets enabled to false or a larger counter value. A preview renders
 * the whole screen inside AppTheme for two locales and two widths.
 */
package com.valvonix.feature.design_system.presentation.switch_

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valvonix.feature.design_system.presentation.account_card.DividerBlock
import com.valvonix.feature.design_system.presentation.view.TitleBigBlock
import com.valvonix.feature.design_system.presentation.view.screen_container.DesignSystemScreenContainer
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.view.counter.Counter
import com.valvonix.uikit.design_system.view.counter.testCounterEmpty
import com.valvonix.uikit.design_system.view.counter.testCounterOne
import com.valvonix.uikit.design_system.view.counter.testCounterThree

@Composable
internal fun DesignSystemCounterScreen() {
    // The container receives the title text and the inner column as its content lambda.
    DesignSystemScreenContainer(
        title = "Counter",
        content = {
            DesignSystemCounterScreenInner()
        },
    )
}

@Composable
private fun DesignSystemCounterScreenInner() {

    // Eight cases with titles and dividers can be taller than the screen, so the column scrolls;
    // rememberScrollState keeps the scroll position across recompositions.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // align comes from ColumnScope, so this modifier has to be built inside the column; it
        // centres each counter while titles keep the column's start alignment.
        val modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .padding(all = 16.dp)

        TitleBigBlock(title = "1. Счётчик пустой")

        Counter(testCounterEmpty.copy(modifier = modifier))

        DividerBlock()

        TitleBigBlock(title = "2. Счётчик пустой, недоступный")

        // Each disabled case copies the same sample as the enabled case above it, so the two
        // differ only in enabled.
        Counter(
            testCounterEmpty
                .copy(
                    modifier = modifier,
                    enabled = false,
                )
        )

        DividerBlock()

        TitleBigBlock(title = "3. Счётчик с одной цифрой")

        Counter(testCounterOne.copy(modifier = modifier))

        DividerBlock()

        TitleBigBlock(title = "4. Счётчик с одной цифрой, недоступный")

        Counter(
            testCounterOne
                .copy(
                    modifier = modifier,
                    enabled = false,
                )
        )

        DividerBlock()

        TitleBigBlock(title = "5. Счётчик с тремя цифрами")

        Counter(testCounterThree.copy(modifier = modifier))

        DividerBlock()

        TitleBigBlock(title = "6. Счётчик с тремя цифрами, недоступный")

        Counter(
            testCounterThree
                .copy(
                    modifier = modifier,
                    enabled = false,
                )
        )

        DividerBlock()

        TitleBigBlock(title = "7. Счётчик, много цифр")

        // Cases 7 and 8 reuse testCounterThree but override counter with the nine-digit value
        // 123456543, which still fits in an Int whose maximum is 2147483647.
        Counter(
            testCounterThree
                .copy(
                    modifier = modifier,
                    counter = 123456543,
                )
        )

        DividerBlock()

        TitleBigBlock(title = "8. Счётчик, много цифр, недоступный")

        Counter(
            testCounterThree
                .copy(
                    modifier = modifier,
                    enabled = false,
                    counter = 123456543,
                )
        )
    }
}

@Preview(
    name = "ru",
    group = "DesignSystemCounterScreen",
    locale = "ru",
)
/**
 * The fa locale previews the screen in a right-to-left language next to the ru previews.
 */
@Preview(
    name = "fa",
    group = "DesignSystemCounterScreen",
    locale = "fa",
)
/**
 * The 360 dp and 600 dp widths show the layout on a narrow and on a wide screen.
 */
@Preview(
    name = "small ru",
    group = "DesignSystemCounterScreen",
    locale = "ru",
    widthDp = 360,
)
@Preview(
    name = "large ru",
    group = "DesignSystemCounterScreen",
    locale = "ru",
    widthDp = 600,
)
@Composable
private fun testDesignSystemCounterScreen() {
    // AppTheme wraps the screen so the preview uses the app theme.
    AppTheme {

        DesignSystemCounterScreen()
    }
}
