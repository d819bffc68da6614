/*
 * Renders a centered row of pin cells and turns each cell's edits into whole-code callbacks.
 * PinView copies uiState.pinCodeMap into a local snapshot map, swapping null or empty entries for
 * a space, and each cell reads its code from that map. When a cell reports a new code, the map is
 * updated and changePinCode joins the trimmed values. If the joined length equals the cell count,
 * focus is cleared and onPinEnter fires, and onChangePin always gets the trimmed map. While the
 * view is enabled and editable, focus moves forward each time the lifecycle resumes.
 */
package com.valvonix.uikit.design_system.view.pin_view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.view.pin_view.state.PinItemUiState
import com.valvonix.uikit.design_system.view.pin_view.state.PinViewUiState

/**
 * A single space marks an empty cell; changePinCode trims it away, so it never counts toward the
 * entered length.
 */
const val EMPTY_PIN_VALUE = " "

@Composable
fun ColumnScope.PinView(uiState: PinViewUiState) {
    val focusManager = LocalFocusManager.current
    val map = remember { mutableStateMapOf<Int, String>() }
    val lifecycleOwner = LocalLifecycleOwner.current

    // Restarts when enabled or readOnly changes; while editable, each entry into RESUMED moves
    // focus to the next focusable, and leaving RESUMED cancels that block.
    LaunchedEffect(key1 = uiState.enabled, key2 = uiState.readOnly) {
        if (uiState.enabled && !uiState.readOnly) {
            lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                focusManager.moveFocus(FocusDirection.Next)
            }
        }
    }
    // Clearing first means keys removed from the incoming map don't linger in the local copy.
    LaunchedEffect(key1 = uiState.pinCodeMap) {
        map.clear()
        uiState.pinCodeMap.entries.forEach {
            map[it.key] = if (uiState.pinCodeMap[it.key].isNullOrEmpty()) {
                EMPTY_PIN_VALUE
            } else uiState.pinCodeMap[it.key]!!
        }
    }

    // Forced left-to-right so cell 1 stays leftmost in right-to-left locales.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        Row(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Keys are treated as running from 1 to size: isFirst is key 1 and isLast is the key
            // equal to the map size, so for keys 1..4 only key 4 is last.
            uiState.pinCodeMap.entries.forEach {
                PinItem(
                    uiState = PinItemUiState(
                        code = map[it.key] ?: EMPTY_PIN_VALUE,
                        enabled = uiState.enabled,
                        readOnly = uiState.readOnly,
                        isLast = it.key == uiState.pinCodeMap.size,
                        isFirst = it.key == 1,
                        isError = uiState.isError,
                        onCodeChange = { newCode ->
                            if (map[it.key] != newCode) {
                                // The equality check above keeps callbacks from firing when a cell
                                // reports the code it already holds.
                                map[it.key] = newCode
                                changePinCode(map, uiState, focusManager)
                            }
                        }
                    )
                )
            }
        }
    }
}

private fun changePinCode(
    map: SnapshotStateMap<Int, String>,
    uiState: PinViewUiState,
    focusManager: FocusManager,
) {
    // Example with four cells holding "1", " ", "3", "4": trimming leaves three characters against
    // four cells, so onPinEnter is not called until cell 2 is filled.
    var textValue = ""
    map.values.forEach { value ->
        textValue += value.trim()
    }
    if (textValue.length == uiState.pinCodeMap.size) {
        focusManager.clearFocus()
        uiState.onPinEnter(textValue)
    }
    // onChangePin runs on every change, after onPinEnter when that fires, with spaces trimmed back
    // to empty strings.
    val pinCodeMap = mutableMapOf<Int, String>()
    map.entries.forEach { (key, value) -> pinCodeMap[key] = value.trim() }
    uiState.onChangePin(pinCodeMap)
}

/**
 * Preview of four empty, editable cells.
 */
@Preview(locale = "ru", name = "ru", group = "EmailConfirmScreen")
@Composable
private fun TestEmailConfirmScreen() {
    AppTheme {
        Column {
            PinView(
                uiState = PinViewUiState(
                    pinCodeMap = mapOf(1 to "", 2 to "", 3 to "", 4 to ""),
                    enabled = true,
                    readOnly = false,
                    isError = false,
                    onPinEnter = {},
                    onChangePin = {},
                )
            )
        }
    }
}
