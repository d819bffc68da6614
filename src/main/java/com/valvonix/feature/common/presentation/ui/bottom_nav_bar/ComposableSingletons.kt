package com.valvonix.feature.common.presentation.ui.bottom_nav_bar

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

// Preview content: the sample bottom bar placed inside a Surface.
object ComposableSingletons {
    /**
     * bottomNavBarPreview is read only when this lambda runs, after the object has set both
     * properties, so the declaration order does not matter.
     */
    internal val surfacePreview: @Composable () -> Unit = {
        Surface(content = bottomNavBarPreview)
    }

    internal val bottomNavBarPreview: @Composable () -> Unit = {
        BottomNavBar(testBottomNavBarOuterUiState)
    }
}
