/*
 * Provides a fixed composable body for one tab: a full-width box 100 dp tall with a centered text
 * label, used by the first sample state as its third tab.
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
 * This is the tallest of the three shared sample bodies, at 100 dp against 50 and 80 dp.
 */
internal val SegmentedControlTab3Content: @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(100.dp),
    ) {
        // Box alignment centers the label inside the 100 dp area.
        Text(
            text = "Tab content3",
            modifier = Modifier.align(Alignment.Center)
        )
    }
}
