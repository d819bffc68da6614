/*
 * Holds one tab's title and page content. key defaults to the title, and testTag is built from
 * key.
 */
package com.valvonix.uikit.design_system.view.segmented_control.state

import androidx.compose.runtime.Composable

data class TabUiState(
    val title: String,
    val key: String = title,
    val testTag: String = "SegmentedControl.Tab.$key",
    val content: @Composable () -> Unit = {},
)
