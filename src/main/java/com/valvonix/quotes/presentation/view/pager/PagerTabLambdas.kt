/*
 * Fixed-argument composables render one PagerTab titled "Title" in a 100dp-wide, 16dp-padded
 * column, selected or unselected; the surface lambdas reuse them as Surface content.
 */
package com.valvonix.quotes.presentation.view.pager

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val invokeSelectedPagerTab: @Composable () -> Unit = {
    Column(modifier = Modifier.width(100.dp).padding(16.dp)) {
        // True marks the tab selected; the click handler is empty.
        PagerTab("Title", true, {})
    }
}

internal val invokeSurfacePagerTab: @Composable () -> Unit = {
    Surface(content = invokeSelectedPagerTab)
}

internal val invokeUnselectedPagerTab: @Composable () -> Unit = {
    Column(modifier = Modifier.width(100.dp).padding(16.dp)) {
        PagerTab("Title", false, {})
    }
}

/**
 * Wraps the unselected tab, mirroring the selected pair above.
 */
internal val invokeSurfaceWrapper: @Composable () -> Unit = {
    Surface(content = invokeUnselectedPagerTab)
}
