/*
 * Builds a design-system demo screen where two text fields drive a segmented control. The typed
 * title and tab count are turned into a list of tab states, which is rebuilt whenever either input
 * changes and is passed to the control inside a fixed-height box. The public entry wraps this
 * content in the shared screen container, while the previews render the same inner content under
 * the app theme for several locales and widths.
 */
package com.valvonix.feature.design_system.presentation.switch_

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valvonix.feature.design_system.presentation.account_card.DividerBlock
import com.valvonix.feature.design_system.presentation.view.screen_container.DesignSystemScreenContainer
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.view.segmented_control.SegmentedControl
import com.valvonix.uikit.design_system.view.segmented_control.state.SegmentedControlUiState
import com.valvonix.uikit.design_system.view.segmented_control.state.TabUiState

/**
 * Public entry point; the heading text goes to the container and the demo content fills its
 * trailing slot.
 */
@Composable
fun DesignSystemSegmentControlScreen() {
    DesignSystemScreenContainer(
        "Segment Control",
    ) {
        DesignSystemSegmentControlScreenInner()
    }
}

/**
 * Kept separate from the container so previews can render the demo content on its own.
 */
@Composable
private fun DesignSystemSegmentControlScreenInner() {
    // The column scrolls vertically so the two fields, dividers and the 400dp box stay reachable
    // on short screens.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(
                state = rememberScrollState(),
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val textFieldPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)

        // Each keystroke updates this state, which changes the key of the tab list below and
        // forces it to be rebuilt.
        var title by remember { mutableStateOf("Title") }
        OutlinedTextField(
            value = title,
            onValueChange = { title = it },
            modifier = Modifier
                .padding(textFieldPadding)
                .fillMaxWidth(),
            label = {
                Text("Title")
            },
        )

        // The count is held as raw text, not an Int, so the field can show any input, including
        // empty; parsing happens only when the tabs are built.
        var count by remember {
            mutableStateOf("3")
        }
        OutlinedTextField(
            value = count,
            onValueChange = { count = it },
            modifier = Modifier
                .padding(textFieldPadding)
                .fillMaxWidth(),
            label = {
                Text("Tab count")
            },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        )

        val tabs by remember(title, count) {
            // Tab count is clamped to 1..5; unparsable input falls back to 3
            val countNormalized = try {
                // Examples: "7" gives 5, "0" or "-2" gives 1, and "" or "abc" throws
                // NumberFormatException and so gives 3.
                val countInt = count.toInt()
                when {
                    countInt > 5 -> {
                        5
                    }

                    countInt < 1 -> {
                        1
                    }

                    else -> {
                        countInt
                    }
                }
            } catch (exception: NumberFormatException) {
                3
            }
            // Indices start at 0, so title "Title" with count 2 yields texts "Title 0" and "Title
            // 1" with "Tab0" and "Tab1" as the second argument.
            mutableStateOf(
                List(countNormalized) { index ->
                    TabUiState(
                        "$title $index",
                        "Tab$index",
                        content = {
                            TabContent(index = index)
                        },
                    )
                }
            )
        }

        DividerBlock()

        // A scrolling column gives its children unbounded height, so this box sets a fixed 400dp
        // bound for the control.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(400.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            SegmentedControl(
                SegmentedControlUiState(
                    tabs,
                    PaddingValues(horizontal = 8.dp),
                ),
            )
        }

        DividerBlock(true)
    }
}

@Composable
private fun TabContent(index: Int) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(200.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // The child's Center alignment overrides the box's TopStart content alignment, so the
        // label sits in the middle of the 200dp area.
        Text(
            modifier = Modifier
                .align(Alignment.Center),
            text = "Tab content $index",
        )
    }
}

/**
 * Only preview tooling calls this, hence the suppression; "fa" checks a right-to-left layout, and
 * the two "ru" widths check narrow and wide screens.
 */
@Suppress("UnusedPrivateMember")
@Preview(group = "DesignSystemSegmentControlScreen", locale = "ru", name = "ru")
@Preview(group = "DesignSystemSegmentControlScreen", locale = "fa", name = "fa")
@Preview(group = "DesignSystemSegmentControlScreen", locale = "ru", name = "small ru", widthDp = 360)
@Preview(group = "DesignSystemSegmentControlScreen", locale = "ru", name = "large ru", widthDp = 600)
@Composable
private fun TestDesignSystemSegmentControlScreen() {
    AppTheme {
        DesignSystemSegmentControlScreenInner()
    }
}
