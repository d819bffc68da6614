/*
 * Builds a design-system demo screen for the custom toast: a text field and a "Show with icon"
 * checkbox feed two pieces of remembered state, and a button turns them into a ToastState handed
 * to showCustomToast. The public entry wraps the content in DesignSystemScreenContainer titled
 * "Toast", while the previews render the same inner content directly under AppTheme. State lives
 * only in the inner composable, so each caller gets its own independent copy and nothing is shared
 * between them.
 */
package com.valvonix.feature.design_system.presentation.toast

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.valvonix.feature.design_system.R
import com.valvonix.feature.design_system.presentation.view.screen_container.DesignSystemScreenContainer
import com.valvonix.uikit.theme.appBlack
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.view.toast.ToastState
import com.valvonix.uikit.design_system.view.toast.showCustomToast
import com.valvonix.uikit.utils.testTagAndId

/**
 * Public entry point; supplies the screen title to the shared container and places the inner
 * content in its slot.
 */
@Composable
fun DesignSystemToastScreen() {
    DesignSystemScreenContainer("Toast") {
        DesignSystemToastScreenInner()
    }
}

/**
 * Kept separate from the public entry so previews can render the controls without the screen
 * container.
 */
@Composable
private fun DesignSystemToastScreenInner() {
    // The outer column scrolls vertically, so the controls stay reachable on short screens or with
    // large fonts.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // Held with remember, not rememberSaveable, so the typed text and checkbox choice survive
        // recomposition but reset on configuration changes such as rotation.
        var text by remember { mutableStateOf("") }
        var showWithIcon by remember { mutableStateOf(false) }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .testTagAndId("DesignSystemToastScreen")
        ) {
            val scrollState = rememberScrollState(0)
            // The context is read during composition and captured by the button's onClick, because
            // ToastState needs it when the toast is built.
            val context = LocalContext.current
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.size(16.dp))
                // Each keystroke writes into text, and the new value is shown on the next
                // recomposition; the field starts empty.
                OutlinedTextField(value = text,
                    onValueChange = { text = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(text = "Text") })
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 0.dp, vertical = 8.dp), thickness = 0.5.dp, color = appBlack
                )
                // Tapping anywhere on the row flips showWithIcon, so the label also toggles the
                // box; the checkbox itself consumes its own taps and sets the state from its
                // callback, and both paths write the same variable.
                Row(
                    modifier = Modifier.clickable { showWithIcon = !showWithIcon },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text("Show with icon")
                    // The checked colour comes from the current MaterialTheme primary, so it
                    // follows whichever theme wraps the screen.
                    Checkbox(checked = showWithIcon,
                        onCheckedChange = {
                            showWithIcon = it
                        },
                        colors = CheckboxDefaults.colors(
                            checkedColor = MaterialTheme.colorScheme.primary
                        )
                    )
                }
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 0.dp, vertical = 8.dp), thickness = 0.5.dp, color = appBlack
                )
                // Reads text and showWithIcon at tap time, so the toast shows whatever the field
                // and checkbox hold then. The icon is passed only while the box is ticked;
                // otherwise icon is null.
                Button(
                    onClick = {
                        showCustomToast(
                            ToastState(
                                context,
                                text,
                                1,
                                icon = if (showWithIcon) R.drawable.ic_logo_round else null
                            )
                        )
                    },
                    content = { Text(text = "Show toast", textAlign = TextAlign.Center) }
                )
            }
        }
    }
}

/**
 * Four previews cover Russian, Persian and two fixed widths, 360 and 600 dp; all render only the
 * inner content under AppTheme, without the screen container.
 */
@Composable
@Preview(group = "DesignSystemToastScreen", locale = "ru", name = "ru")
@Preview(group = "DesignSystemToastScreen", locale = "fa", name = "fa")
@Preview(group = "DesignSystemToastScreen", locale = "ru", name = "small ru", widthDp = 360)
@Preview(group = "DesignSystemToastScreen", locale = "ru", name = "large ru", widthDp = 600)
private fun TestDesignSystemToastScreen() {
    AppTheme {
        DesignSystemToastScreenInner()
    }
}
