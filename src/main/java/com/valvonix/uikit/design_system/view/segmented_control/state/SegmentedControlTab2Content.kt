/*
 * Provides a fixed composable body for one tab: a full-width box 80 dp tall with a centered text
 * label, used by the first sample state as its second tab.
 */
package com.valvonix.uikit.design_system.view.segmented_control.state

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The 80 dp height differs from the sibling bodies (50 and 100 dp), so the three sample tabs have
 * unequal heights.
 */
internal val SegmentedControlTab2Content: @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(80.dp),
    ) {
        // Box alignment centers the label inside the 80 dp area.
        Text(
            text = "Tab content2",
            modifier = Modifier.align(Alignment.Center)
        )
    }
}
