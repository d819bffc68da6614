/*
 * Holds a counter view's display settings as one immutable value with defaults.
 */
package com.valvonix.uikit.design_system.view.counter

import androidx.compose.ui.Modifier

/**
 * The counter defaults to null, so the count is optional.
 */
data class CounterUiState(
    val modifier: Modifier = Modifier,
    val isVisible: Boolean = true,
    val isSkeleton: Boolean = false,
    val enabled: Boolean = true,
    val counter: Int? = null,
)
