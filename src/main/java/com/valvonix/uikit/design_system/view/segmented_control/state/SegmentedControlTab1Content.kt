/*
 * Provides a fixed composable body for one tab: a full-width box 50 dp tall with a centered text
 * label, which the first sample segmented-control state uses as its first tab.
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
 * Held as a composable lambda value rather than a function, so it can be passed as tab content;
 * internal limits its use to this module.
 */
internal val SegmentedControlTab1Content: @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp),
    ) {
        // Box alignment centers the label both ways inside the 50 dp area.
        Text(
            text = "Tab content1",
            modifier = Modifier.align(Alignment.Center)
        )
    }
}
